/*
 * Mutable record of four int positions (type, quesINdex, child and item), the student's answer
 * text and a local image path. The fields are independent and none of them is checked.
 */
package com.zenreren.answer.model.eventBean;

public class ErrorAnswerEventBean {
    private int typeIndex;
    /**
     * The getter and setter keep the quesINdex spelling, so callers must use getQuesINdex and
     * setQuesINdex.
     */
    private int quesINdex;
    private int childIndex;
    private int itemIndex;

    private String stuAnswer;

    /**
     * The field starts with a capital letter, so setImgLocalPath assigns it directly without this;
     * the lower-case parameter does not shadow it.
     */
    private String ImgLocalPath;

    public int getTypeIndex() {
        return typeIndex;
    }

    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    public int getQuesINdex() {
        return quesINdex;
    }

    public void setQuesINdex(int quesINdex) {
        this.quesINdex = quesINdex;
    }

    public int getChildIndex() {
        return childIndex;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public String getStuAnswer() {
        return stuAnswer;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }

    public String getImgLocalPath() {
        return ImgLocalPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        ImgLocalPath = imgLocalPath;
    }
}
