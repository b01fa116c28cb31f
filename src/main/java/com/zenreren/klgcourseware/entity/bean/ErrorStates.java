package com.zenreren.klgcourseware.entity.bean;

/**
 * Tells network failure apart from bad or empty data.
 */
public enum ErrorStates {
    DATAERROR,//数据错误
    NETERROR,//网络错误
    EMPTYDATA//空数据
}
