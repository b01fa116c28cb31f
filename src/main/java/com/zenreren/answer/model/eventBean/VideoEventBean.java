/*
 * Mutable request record for a video action: type, quese and child positions, a list of video
 * strings, a URL to delete, an int duration and an operate type code. Unlike ImageEventBean, it
 * has no item or hotspot index.
 */
package com.zenreren.answer.model.eventBean;

import java.util.List;

public class VideoEventBean {
    private int typeIndex;
    private int queseIndex;
    private int childIndex;
    private  List<String> videoList;
    private String deletUrl;
    /**
     * The duration is an int, and its unit is not fixed by this class.
     */
    private int duration;
    // 录音状态 -1 删除录音 1表示开始录音， 2表示暂停录音， 3表示停止录音并生成录音文件  4表示续录
    private int operateType;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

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

    public List<String> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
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
}
