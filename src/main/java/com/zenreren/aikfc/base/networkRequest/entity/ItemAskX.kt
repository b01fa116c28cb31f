package com.zenreren.aikfc.base.networkRequest.entity

/**
 *  系统内容选择题
 * */
data class ItemAskX(
    var StuAnswer: String,// 文字答案
    val Answer: String,
    val Ask: String,
)
