/*
 * Holds one word slot: the text that is filled in, the expected answer, an extra text, and fill
 * and pass flags, all through plain accessors.
 */
package com.zenreren.klgcourseware.entity.newKlg.trainData;

public class KlgTrainWordUnitBean {
    /**
     * Starts empty rather than null, so reads before any fill return an empty string;
     * answerContent has no such default and starts null.
     */
    private String fillContent = "";
    private String answerContent;
    private boolean isFill;
    // 判断是否是other词，如果是那么此处有意义。其他的无意义
    private String otherContent = "";
    /**
     * Set from outside; nothing here compares fillContent with answerContent.
     */
    private boolean isPass;

    public boolean isFill() {
        return isFill;
    }

    public void setFill(boolean fill) {
        isFill = fill;
    }

    public String getFillContent() {
        return fillContent;
    }

    public void setFillContent(String fillContent) {
        this.fillContent = fillContent;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getOtherContent() {
        return otherContent;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }

    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }
}
