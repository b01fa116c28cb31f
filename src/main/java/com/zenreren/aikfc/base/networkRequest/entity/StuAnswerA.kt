/*
 * Wraps a single answer string read from the StuAnswer JSON key.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class StuAnswerA(
    @SerializedName("StuAnswer") val stuAnswer: String
)
