package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Student answer fields are var so they can be filled in later; question fields stay fixed.
 */
data class ItemAskSame(
    var StuAnswer: String,
    var StuAudioPath: String,
    var StuAudioAnswer: String,// 语音答案
    val AskTip: String,
    val Answer: String,
    val Ask: String,
)
