/*
 * Mutable message holding the current type, question, item and child positions, the last child and
 * question positions, and a msgType code. The current and last positions are stored side by side,
 * and nothing here checks whether they differ.
 */
package com.zenreren.answer.model.eventBean;

public class FillAnswerEventBean {
    private int typeIndex;
    private int quesIndex;
    //题目位置
    private int itemIndex;
    private int childIndex;
    //上一次子题位置
    private int lastChidIndex;
    private int lastQuesIndex;

    /**
     * msgType defaults to 0, and its codes are not defined in this class.
     */
    private int msgType;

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

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public int getChildIndex() {
        return childIndex;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getLastChidIndex() {
        return lastChidIndex;
    }

    public void setLastChidIndex(int lastChidIndex) {
        this.lastChidIndex = lastChidIndex;
    }

    public int getLastQuesIndex() {
        return lastQuesIndex;
    }

    public void setLastQuesIndex(int lastQuesIndex) {
        this.lastQuesIndex = lastQuesIndex;
    }
}
