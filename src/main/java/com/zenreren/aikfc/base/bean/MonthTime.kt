/*
 * Holds one month's name, numeric value and list of weekly times, filled by Gson from capitalised
 * JSON keys.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

data class MonthTime(
        //月份
        @SerializedName("MonthName") val `monthName`: String,
        //月份值
        @SerializedName("MonthValue") val `monthValue`: Int,
       //周时间集合
        @SerializedName("WeekTimeList") val `weekTimeList`: List<WeekTime>
)
