/*
 * Mutable request record for an audio recording action: type, quese, child and item positions, a
 * hotspot index, the local file path, the duration and an operate type code. Unlike
 * AudioUpLoadCallBackEventBean it carries no success flag, and it names its path audioLocalPath.
 */
package com.zenreren.answer.model.eventBean;

public class AudioUpLoadEventBean {
    private int typeIndex;
    private int queseIndex;
    private int childIndex;
    /**
     * The duration is a long; this class neither checks it against the operate type nor requires
     * it to be set.
     */
    private  long audioDuration;
    //题目位置
    private int itemIndex;
    //录音路径
    private String audioLocalPath;
    //评论热点索引
    private int itemAskIndex;
    // 录音状态 -1 删除录音 1表示开始录音， 2表示暂停录音， 3表示停止录音并生成录音文件  4表示续录
    private int operateType;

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

    public String getAudioLocalPath() {
        return audioLocalPath;
    }

    public void setAudioLocalPath(String localPath) {
        this.audioLocalPath = localPath;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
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
