package com.zenreren.aikfc.base.networkRequest.entity

/**
 * DayTime is kept as an unparsed String, paired with one PerTime value.
 */
data class StudyTime(
    val DayTime: String,
    //学习时长
    val PerTime: Float
)
