/*
 * Mutable result record for a video action: type, quese and child positions, a success flag, a
 * list of video strings, a duration held as a long and a thumb string. isSuccess starts false, so
 * an instance reads as failed until setSuccess(true) is called.
 */
package com.zenreren.answer.model.eventBean;

import java.util.List;

public class VideoCallBackEventBean {
    private int typeIndex;
    private int queseIndex;
    private int childIndex;
    private boolean isSuccess;
    /**
     * The list reference is kept as given, not copied, so later edits by the caller show through
     * getVideoList.
     */
    private List<String> videoList;
    /**
     * The duration is a long here but an int in VideoEventBean, so copying a value from here to
     * there needs a cast and can lose range.
     */
    private  long duration;
    private String thumb;

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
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

    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
    }


    public List<String> getVideoList() {
        return videoList;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
