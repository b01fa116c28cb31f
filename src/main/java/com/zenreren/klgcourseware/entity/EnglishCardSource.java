/*
 * Card for one knowledge point whose content sits in one of three typed parts: word data,
 * expression data or syntax data, each its own model. The class does no checking of its own and
 * only stores and returns what it is given.
 */
package com.zenreren.klgcourseware.entity;

/**
 * 英语卡片类型数据--数据资源
 */

public class EnglishCardSource {
    private String KlgCode; //卡片知识点code
    private String KlgType; //卡片类型
    private String KlgName; //卡片知识点名称
    /**
     * The three data fields are independent; nothing here stops more than one from being set or
     * requires any of them to be set.
     */
    private WordKnowledgeModel WordData;    //单词知识点数据
    private ExpressionKnowledgeModel ExpressionData;    //表达法知识点数据
    private SyntaxKnowledgeModel SyntaxData;    //修辞知识点数据

    public String getKlgCode() {
        return KlgCode;
    }

    public void setKlgCode(String klgCode) {
        KlgCode = klgCode;
    }

    public String getKlgType() {
        return KlgType;
    }

    public void setKlgType(String klgType) {
        KlgType = klgType;
    }

    public String getKlgName() {
        return KlgName;
    }

    public void setKlgName(String klgName) {
        KlgName = klgName;
    }

    public WordKnowledgeModel getWordData() {
        return WordData;
    }

    public void setWordData(WordKnowledgeModel wordData) {
        WordData = wordData;
    }

    public ExpressionKnowledgeModel getExpressionData() {
        return ExpressionData;
    }

    public void setExpressionData(ExpressionKnowledgeModel expressionData) {
        ExpressionData = expressionData;
    }

    public SyntaxKnowledgeModel getSyntaxData() {
        return SyntaxData;
    }

    public void setSyntaxData(SyntaxKnowledgeModel syntaxData) {
        SyntaxData = syntaxData;
    }
}
