package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Student fields default to empty, so an item can be built from question fields alone.
 */
data class ItemAskXPractice(
    var StuAudioPath: String = "",// 用于ai评测的音频地址
    var  StuAudioAnswer: String = "",// 语音答案
    var StuAnswer: String = "",// 选择答案
    val AskTip: String, // 题目的提示内容   即当前题目显示
    val Answer: String,// 当前题目的参考答案
    val Ask: String, // 当前题目  title
)
