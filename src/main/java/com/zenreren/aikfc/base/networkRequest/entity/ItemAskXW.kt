/*
 * Holds one written-answer question with its tip, reference answer and the student's text answer,
 * made Parcelable so it can be passed between Android components.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemAskXW(
    @SerializedName("StuAnswer") var stuAnswer: String,// 文字答案
    @SerializedName("AskTip") val askTip: String, // 题目的提示内容   即当前题目显示
    val Answer: String,// 当前题目的参考答案
    @SerializedName("Ask") val ask: String, // 当前题目  title
) : Parcelable
