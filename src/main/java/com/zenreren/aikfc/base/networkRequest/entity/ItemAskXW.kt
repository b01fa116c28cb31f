package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemAskXW(
    var StuAnswer: String,// 文字答案
    val AskTip: String, // 题目的提示内容   即当前题目显示
    val Answer: String,// 当前题目的参考答案
    val Ask: String, // 当前题目  title
) : Parcelable
