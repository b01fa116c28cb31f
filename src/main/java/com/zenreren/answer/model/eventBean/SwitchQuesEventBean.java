/*
 * Mutable record of type, question and child positions, a switchType code and isLeaderPage, which
 * is an int rather than a boolean.
 */
package com.zenreren.answer.model.eventBean;

public class SwitchQuesEventBean {
    private int typeIndex;
    private int quesIndex;
    private int childIndex;
    /**
     * switchType starts at 0, and its codes are not defined here.
     */
    private int switchType;

    /**
     * As an int it can hold values other than 0 and 1; it starts at 0, and the class gives no
     * meaning to any value.
     */
    private int isLeaderPage;

    public int getSwitchType() {
        return switchType;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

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

    public int getIsLeaderPage() {
        return isLeaderPage;
    }

    public void setIsLeaderPage(int isLeaderPage) {
        this.isLeaderPage = isLeaderPage;
    }


}
