/*
 * Holds the special-training sentences for one knowledge point: its code, type and name plus three
 * lists. The word and syntax lists share the WordPracticeModel element type. The expression list
 * holds ExpressPracticeModel entries, each wrapping its own WordPracticeModel list and a type
 * number. Getters return the stored lists directly, so changes made through them show up in this
 * object.
 */
package com.zenreren.klgcourseware.entity;

import java.util.List;

/**
 * 英语卡片专项训练数据--数据资源
 */

public class EnglishCardUsageTrain {
    private String KlgCode;     // 知识点Code
    private String KlgType;     // 知识点类型
    private String KlgName;     // 知识点名称
    private List<WordPracticeModel> WordSenList; // 词用法专项训练
    private List<ExpressPracticeModel> ExpressSenList; // 句型用法专项训练
    /**
     * Typed the same as WordSenList, so the same WordPracticeModel handling serves both lists.
     */
    private List<WordPracticeModel> SyntaxSenList; //句法图或修饰句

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

    public List<WordPracticeModel> getWordSenList() {
        return WordSenList;
    }

    public void setWordSenList(List<WordPracticeModel> wordSenList) {
        WordSenList = wordSenList;
    }

    public List<ExpressPracticeModel> getExpressSenList() {
        return ExpressSenList;
    }

    public void setExpressSenList(List<ExpressPracticeModel> expressSenList) {
        ExpressSenList = expressSenList;
    }

    public List<WordPracticeModel> getSyntaxSenList() {
        return SyntaxSenList;
    }

    public void setSyntaxSenList(List<WordPracticeModel> syntaxSenList) {
        SyntaxSenList = syntaxSenList;
    }
}
