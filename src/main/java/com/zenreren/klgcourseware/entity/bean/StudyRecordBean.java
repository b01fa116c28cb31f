/*
 * Data holder for a study record: a security code, a user ID, a training system name and a
 * training time as an int.
 */
package com.zenreren.klgcourseware.entity.bean;

public class StudyRecordBean {

    /**
     * Starts with a fixed non-null default, so a record built without calling setSecCode still
     * carries this value.
     */
    private String SecCode = "123";
    private String UserID;
    private String TrainSystem;
    private int TrainTime;

    public String getSecCode() {
        return SecCode;
    }

    public void setSecCode(String SecCode) {
        this.SecCode = SecCode;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getTrainSystem() {
        return TrainSystem;
    }

    public void setTrainSystem(String TrainSystem) {
        this.TrainSystem = TrainSystem;
    }

    public int getTrainTime() {
        return TrainTime;
    }

    public void setTrainTime(int TrainTime) {
        this.TrainTime = TrainTime;
    }
}
