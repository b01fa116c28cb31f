package com.zenreren.aikfc.base.model;

/**
 * Envelope of the file upload service: Status, Message and Data (the stored path).
 */
public class BaseDataJcptA<T> {

    private int Status;
    private String Message;
    private T Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public T getData() {
        return Data;
    }

    public void setData(T Data) {
        this.Data = Data;
    }
}
