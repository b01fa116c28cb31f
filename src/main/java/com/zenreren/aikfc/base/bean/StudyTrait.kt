package com.zenreren.aikfc.base.bean

/**
 * 学习习惯
 */
data class StudyTrait(
    val DayTime: String,
    val ExcellentSpeed: Double,
    val ExcellentTime: Double,
    val PerSpeed: Double,
    val PerTime: Double
)
