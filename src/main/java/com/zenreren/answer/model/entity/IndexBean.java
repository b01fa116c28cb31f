/*
 * Records one position: four nested indices (type, question, child, item), a lead-page flag and a
 * page index. All start at 0 or false, so an unset position cannot be told apart from the first
 * item of the first question, unlike TaskControlBean's load indices, which start at -1.
 */
package com.zenreren.answer.model.entity;

public class IndexBean {
    private int typeIndex;
    private int quesIndex;
    private int childIndex;
    private int itemIndex;
    private boolean isLeadPage;
    /**
     * Kept apart from the four indices, and nothing here keeps it consistent with them.
     */
    private int currentPageIndex;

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

    public boolean isLeadPage() {
        return isLeadPage;
    }

    public void setLeadPage(boolean leadPage) {
        isLeadPage = leadPage;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }
}
