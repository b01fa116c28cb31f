/*
 * Response bean holding an integer Status and a list of String values as Data; the list is stored
 * and returned by reference.
 */
package com.zenreren.klgcourseware.entity;

import java.util.List;

public class WordCodeResponce {

    private int Status;
    private List<String> Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public List<String> getData() {
        return Data;
    }

    public void setData(List<String> Data) {
        this.Data = Data;
    }
}
