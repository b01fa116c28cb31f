/*
 * Maps the JSON key Path to path; here the length is a String.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class ChildAudioPractice(
    @SerializedName("Path") val path: String,
    val TimeLength: String
)
