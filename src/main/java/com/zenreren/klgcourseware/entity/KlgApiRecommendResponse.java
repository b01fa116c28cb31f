/*
 * Holds the recommend service's status code, message and payload of type T; it has no setters or
 * constructor taking values.
 */
package com.zenreren.klgcourseware.entity;

/**
 * 推荐服务的响应包装类,code 为 10000 时成功
 */
public class KlgApiRecommendResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
