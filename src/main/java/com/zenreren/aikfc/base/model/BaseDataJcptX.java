package com.zenreren.aikfc.base.model;

/**
 * Envelope of the personal-information service: error ("0" = success) and data.
 */
public class BaseDataJcptX<T> {

    private String error;
    private T data;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
