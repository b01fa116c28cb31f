/*
 * Gson bean for monthly plate figures; OutSchoolRate maps by its own name.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

data class PlatesInfo(
    @SerializedName("MonthAdd") val monthAdd: Int,
    @SerializedName("MonthTimeList") val monthTimeList: List<MonthTime>,
    val OutSchoolRate: Int
)
