/*
 * Response bean pairing an integer Status with a single String Data payload, with only getters and
 * setters and no logic.
 */
package com.zenreren.klgcourseware.entity;

public class DigitalizeCodeResponce {

    private int Status;
    private String Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
