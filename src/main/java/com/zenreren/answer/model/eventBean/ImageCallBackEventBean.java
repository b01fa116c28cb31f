/*
 * A plain holder with a getter and setter per field and no checks. The ints default to 0,
 * isSuccess to false and imgList to null until set.
 */
package com.zenreren.answer.model.eventBean;

import java.util.List;

/**
 * The result of a picture answer (taken or picked images) for one answer slot, told by type,
 * question, child and item index.
 */
public class ImageCallBackEventBean {
    private int typeIndex;
    private int queseIndex;
    private int childIndex;
    private int itemIndex;
    /**
     * Its accessors are isSuccess and setSuccess, the bean form for a boolean.
     */
    private boolean isSuccess;
    /**
     * The setter stores the caller's list itself, not a copy.
     */
    private List<String> imgList;

    public int getTypeIndex() {
        return typeIndex;
    }

    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    public int getQueseIndex() {
        return queseIndex;
    }

    public void setQueseIndex(int queseIndex) {
        this.queseIndex = queseIndex;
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

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
