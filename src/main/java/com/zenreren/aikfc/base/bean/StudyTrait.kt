package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 * 学习习惯
 */
data class StudyTrait(
    @SerializedName("DayTime") val dayTime: String,
    @SerializedName("ExcellentSpeed") val excellentSpeed: Double,
    @SerializedName("ExcellentTime") val excellentTime: Double,
    @SerializedName("PerSpeed") val perSpeed: Double,
    @SerializedName("PerTime") val perTime: Double
)
