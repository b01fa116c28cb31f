/*
 * Mutable record for an image action: type, quese, child and item positions, a hotspot index, a
 * list of image strings, a URL to delete, an operate type and a position index for deletion. It
 * shares the hotspot and operate type fields of AudioUpLoadEventBean but carries a list where that
 * class holds a single path.
 */
package com.zenreren.answer.model.eventBean;

import java.util.List;

public class ImageEventBean {
    private int typeIndex;
    private int queseIndex;
    private int childIndex;
    /**
     * The list reference is stored and returned as given, so changes a caller makes to it after
     * setImgList show through getImgList.
     */
    private  List<String> imgList;
    private String deletUrl;
    //评论热点索引
    private int itemAskIndex;
    // 录音状态 -1 删除录音 1表示开始录音， 2表示暂停录音， 3表示停止录音并生成录音文件  4表示续录
    private int operateType;
    private int position; // 删除 录音或图片 position 索引
    //题目位置
    private int itemIndex;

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

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
    public String getDeletUrl() {
        return deletUrl;
    }

    public void setDeletUrl(String deletUrl) {
        this.deletUrl = deletUrl;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public int getItemAskIndex() {
        return itemAskIndex;
    }

    public void setItemAskIndex(int itemAskIndex) {
        this.itemAskIndex = itemAskIndex;
    }
}
