/*
 * Data holder for one fill-in answer popup: the answered item, its order label, a voice-answer
 * switch and the four indices (type, question, child, item) that locate it in the exam. It has no
 * logic; each getter returns what its setter stored.
 */
package com.zenreren.answer.helper.answer;

import com.zenreren.answer.model.bean.Item;

public class PopupAnswerBean {
    /**
     * The setter stores the given reference, so changes to the item are seen by every holder.
     */
    private Item           item;
    private String         orderIndex;
    /**
     * Starts as true, so voice answering stays on unless it is turned off.
     */
    private boolean        enableAudioAnswer = true;
    private int            typeIndex;         //题型索引
    private int            quesIndex;         //题目索引
    private int            childIndex;        //小题索引
    private int            itemIndex;         //填空索引

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public String getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    public boolean isEnableAudioAnswer() {
        return enableAudioAnswer;
    }

    public void setEnableAudioAnswer(boolean enableAudioAnswer) {
        this.enableAudioAnswer = enableAudioAnswer;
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
