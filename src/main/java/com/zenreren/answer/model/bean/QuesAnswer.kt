package com.zenreren.answer.model.bean

//题目答案数据
data class QuesAnswer(
    val ChildAnswerList: List<ChildAnswer>,
    val Comment: String,
    val Duration: Int,
    val Index: Int,
    val QuesID: String,
    val State: Int
)
