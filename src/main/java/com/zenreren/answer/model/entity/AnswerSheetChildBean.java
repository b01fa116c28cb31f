/*
 * Describes one cell of an answer sheet, located by four indices from type down to item, with a
 * selection flag, a display state and a sort label. It is a plain holder with no checks on any
 * value.
 */
package com.zenreren.answer.model.entity;

public class AnswerSheetChildBean {
    private int typeIndex;
    private int quesIndex;
    private int childIndex;
    private int itemIndex;
    /**
     * Starts at 0. No values for it are fixed here, so their meaning lives with the code that sets
     * and reads it.
     */
    private int showState;

    /**
     *  0 未选中
     *  1 选中
     */
    private int isSelected;
    /**
     * Kept as text, so sorting by it as a String would put "10" before "9"; numeric order needs
     * parsing first.
     */
    private String sortIndex;


    public String getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(String sortIndex) {
        this.sortIndex = sortIndex;
    }

    public int getShowState() {
        return showState;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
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

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }
}
