/*
 * Holds one practice question with its tip and reference answer, plus the student's chosen answer,
 * spoken answer and the audio path used for AI evaluation.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class ItemAskXPractice(
    @SerializedName("StuAudioPath") var stuAudioPath: String = "",// 用于ai评测的音频地址
    @SerializedName("StuAudioAnswer") var  stuAudioAnswer: String = "",// 语音答案
    @SerializedName("StuAnswer") var stuAnswer: String = "",// 选择答案
    @SerializedName("AskTip") val askTip: String, // 题目的提示内容   即当前题目显示
    val Answer: String,// 当前题目的参考答案
    @SerializedName("Ask") val ask: String, // 当前题目  title
)
