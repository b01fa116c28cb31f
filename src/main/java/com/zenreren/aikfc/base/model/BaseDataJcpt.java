/*
 * Generic response envelope holding an integer Status, a Msg text and a payload of type T, read
 * and written through plain getters and setters.
 */
package com.zenreren.aikfc.base.model;

public class BaseDataJcpt<T> {

    private int Status;
    private String Msg;
    private T Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public T getData() {
        return Data;
    }

    public void setData(T Data) {
        this.Data = Data;
    }
}
