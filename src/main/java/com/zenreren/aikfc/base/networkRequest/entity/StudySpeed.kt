package com.zenreren.aikfc.base.networkRequest.entity

/**
 * DayTime is kept as an unparsed String, paired with one PerSpeed value.
 */
data class StudySpeed(
    val DayTime: String,
    //学习速度
    val PerSpeed: Float
)
