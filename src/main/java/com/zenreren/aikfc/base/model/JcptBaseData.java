/*
 * Generic envelope with an integer Status, a Msg text and a payload of type T; unlike the
 * capitalised Status and Msg fields, the payload field is named in lower case, data.
 */
package com.zenreren.aikfc.base.model;

public class JcptBaseData<T> {

    private int Status;
    private String Msg;
    private T data;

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
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
