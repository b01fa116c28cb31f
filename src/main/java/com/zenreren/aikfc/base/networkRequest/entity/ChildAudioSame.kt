/*
 * Holds an audio path and length; the JSON key Path fills path.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class ChildAudioSame(
    @SerializedName("Path") val path: String,
    val TimeLength: Int
)
