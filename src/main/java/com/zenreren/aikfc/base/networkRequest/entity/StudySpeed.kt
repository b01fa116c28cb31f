/*
 * Pairs a DayTime string with a Float value, both mapped from capitalized JSON keys.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class StudySpeed(
    @SerializedName("DayTime") val dayTime: String,
    //学习速度
    @SerializedName("PerSpeed") val perSpeed: Float
)
