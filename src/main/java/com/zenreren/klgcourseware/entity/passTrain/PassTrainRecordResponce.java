/*
 * Response holder that pairs an int Status with a boolean Data, both set and read through plain
 * accessors.
 */
package com.zenreren.klgcourseware.entity.passTrain;

public class PassTrainRecordResponce {
    /**
     * Status : 0
     * Data : true
     */

    private int Status;
    private boolean Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    /**
     * Named getData rather than isData; Data starts false.
     */
    public boolean getData() {
        return Data;
    }

    public void setData(boolean Data) {
        this.Data = Data;
    }
}
