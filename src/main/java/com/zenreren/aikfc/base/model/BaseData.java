package com.zenreren.aikfc.base.model;

/**
 * Response envelope of most services: Code (1 = success), Message and a payload of type T.
 * getMsg reads the same Message as getMessage.
 */
public class BaseData<T> {

    private int Code;
    private String Message;
    private T Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMsg() {
        return Message;
    }

    public T getData() {
        return Data;
    }

    public void setData(T Data) {
        this.Data = Data;
    }
}
