/*
 * Response holder that pairs an int Status with a WordBookBean Data, which stays null until
 * setData is called.
 */
package com.zenreren.klgcourseware.entity.passTrain;

public class PassTrainResponce {
    private int Status;
    private WordBookBean Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public WordBookBean getData() {
        return Data;
    }

    public void setData(WordBookBean data) {
        Data = data;
    }
}
