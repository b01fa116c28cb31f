package com.zenreren.aikfc.base.bean

/**
 * Plain holder: not Parcelable, so it cannot be put in a Bundle as is.
 */
data class PlatesInfo(
    val MonthAdd: Int,
    val MonthTimeList: List<MonthTime>,
    val OutSchoolRate: Int
)
