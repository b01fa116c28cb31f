/*
 * Gson fills the time list from TimeList and TotalWord by its own name.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

data class VocabTrailInfo(
    //词轨时间
    @SerializedName("TimeList") val timeList: List<Time>,
    //总单词量
    val TotalWord: Int
)
