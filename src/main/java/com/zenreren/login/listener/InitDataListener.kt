package com.zenreren.login.listener

/**
 * 初始化结果监听
 */
interface InitDataListener {
    /**
     * 初始化失败
     */
    fun fail()
}
