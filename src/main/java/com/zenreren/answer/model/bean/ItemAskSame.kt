package com.zenreren.answer.model.bean

/**
 * 同图换图作答情况学生
 * */
data class ItemAskSame(
        var StuAnswer: String,//学生答案
        var AskTip: String,//题号
        val Answer: String,//答案
        val Ask: String,//题号
)
