/*
 * Response holder with two int fields, Status and Data, set and read through plain accessors.
 */
package com.zenreren.klgcourseware.entity.passTrain;

/**
 * 类说明：加入单词本
 */
public class PassTrainAddResponce {
    /**
     * Status : 0
     * Data : 0
     */

    private int Status;
    /**
     * An int here, unlike PassTrainRecordResponce, whose Data is a boolean.
     */
    private int Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getData() {
        return Data;
    }

    public void setData(int Data) {
        this.Data = Data;
    }
}
