package com.zenreren.aikfc.base.model

/**
 * State of a load: loading, then success or error.
 */
enum class DataStatus{
    //加载中
    STATE_LOADING,
    //成功
    STATE_SUCCESS,
    //失败
    STATE_ERROR
}
