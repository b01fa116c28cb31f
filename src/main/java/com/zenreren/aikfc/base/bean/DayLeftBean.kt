package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Remaining days of the membership.
 */
data class DayLeftBean(
    @SerializedName("DayLeft") val dayLeft: Int
)
