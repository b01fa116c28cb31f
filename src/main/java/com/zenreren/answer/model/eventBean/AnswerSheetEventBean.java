/*
 * Mutable message of four int positions (type, question, child and item) plus an event type code.
 * The positions default to 0, while eventType starts at 1.
 */
package com.zenreren.answer.model.eventBean;

public class AnswerSheetEventBean {
    private int typeIndex;
    private int quesIndex;
    private int childIndex;
    //题目位置
    private int itemIndex;
    /**
     * Change this initializer with care: any sender that never calls setEventType gets 1 here, not
     * 0.
     */
    private int eventType = 1;

    public int getTypeIndex() {
        return typeIndex;
    }

    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    public int getQuesIndex() {
        return quesIndex;
    }

    public void setQuesIndex(int quesIndex) {
        this.quesIndex = quesIndex;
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

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
