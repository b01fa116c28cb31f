/*
 * Mutable record that names a question by both a String ID and an int index, plus answer point,
 * child and item positions. Getters and setters sit between the field declarations, which does not
 * change behaviour.
 */
package com.zenreren.answer.model.eventBean;

public class CommentDetailEventBean {
    private  String quesID;

    public int getQuesIndex() {
        return quesIndex;
    }

    public void setQuesIndex(int quesIndex) {
        this.quesIndex = quesIndex;
    }

    private int quesIndex;

    public String getQuesID() {
        return quesID;
    }

    public void setQuesID(String quesID) {
        this.quesID = quesID;
    }

    public int getAnswerPointIndex() {
        return AnswerPointIndex;
    }

    public void setAnswerPointIndex(int answerPointIndex) {
        AnswerPointIndex = answerPointIndex;
    }

    /**
     * The field starts with a capital letter, so its setter assigns it without this; the
     * lower-case parameter is a different name and does not shadow it.
     */
    private int AnswerPointIndex;
    private int childIndex;
    //题目位置
    private int itemIndex;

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
}
