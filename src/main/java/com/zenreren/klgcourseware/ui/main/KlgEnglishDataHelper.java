/*
 * Builds a KlgCommonBean from an EnglishCardSource. Name, code and type are copied directly, then
 * the word, expression and syntax sections are passed to their own builders along with the same
 * bean.
 */
package com.zenreren.klgcourseware.ui.main;

import com.zenreren.klgcourseware.entity.EnglishCardSource;
import com.zenreren.klgcourseware.entity.ExpressionKnowledgeModel;
import com.zenreren.klgcourseware.entity.SyntaxKnowledgeModel;
import com.zenreren.klgcourseware.entity.WordKnowledgeModel;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;

public class KlgEnglishDataHelper {

    /**
     * data must not be null, because its getters are called directly. A new bean is created on
     * every call.
     */
    public static KlgCommonBean buildNormalKlgData(EnglishCardSource data) {

        KlgCommonBean klgCommonBean = new KlgCommonBean();
        klgCommonBean.setKlgName(data.getKlgName());
        klgCommonBean.setKlgCode(data.getKlgCode());
        klgCommonBean.setKlgType(data.getKlgType());

        // Sections are passed in word, expression, syntax order, all onto the same bean.
        buildWordKlgData(klgCommonBean, data.getWordData());
        buildExpressionKlgData(klgCommonBean, data.getExpressionData());
        buildSyntaxKlgData(klgCommonBean, data.getSyntaxData());

        return klgCommonBean;
    }

    private static void buildWordKlgData(KlgCommonBean klgCommonBean, WordKnowledgeModel wordData) {


    }

    private static void buildExpressionKlgData(KlgCommonBean klgCommonBean, ExpressionKnowledgeModel expressionData) {
    }

    private static void buildSyntaxKlgData(KlgCommonBean klgCommonBean, SyntaxKnowledgeModel syntaxData) {
    }
}
