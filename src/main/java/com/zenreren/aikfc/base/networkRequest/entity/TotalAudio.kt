/*
 * Carries one audio entry's path and TimeLength as read from JSON.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class TotalAudio(
    @SerializedName("Path") val path: String = "",
    val TimeLength: Int
)
