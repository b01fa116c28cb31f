/*
 * Mutable result record for an audio upload: type, quese, child and item positions, a success
 * flag, a duration held as a long and the audio path. isSuccess starts false, so an instance reads
 * as failed until setSuccess(true) is called.
 */
package com.zenreren.answer.model.eventBean;

public class AudioUpLoadCallBackEventBean {
    private int typeIndex;
    private int queseIndex;
    private int childIndex;
    private boolean isSuccess;
    /**
     * The duration is a long with no unit fixed by this class, so senders and readers must agree
     * on one.
     */
    private  long audioDuration;

    //录音路径
    private String audioPath;
    //子题位置
    private int itemIndex;

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public long getAudioDuration() {
        return audioDuration;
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

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * The setter is named setSuccess rather than setIsSuccess, matching the isSuccess getter under
     * JavaBean rules.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }
}
