/*
 * Generic reply wrapper: a state code and a message around a payload of type T, so each call can
 * reuse one envelope with its own data type.
 */
package com.zenreren.klgcourseware.entity;

/**
 * 英语卡片响应包装类
 */

public class KlgApiResponse<T> {
    private int State;      //状态码
    private String Msg;     //接口返回信息说明
    private T Data;

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }
}
