/*
 * Pairs a DayTime string with a Float duration, both mapped from capitalized JSON keys.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class StudyTime(
    @SerializedName("DayTime") val dayTime: String,
    //学习时长
    @SerializedName("PerTime") val perTime: Float
)
