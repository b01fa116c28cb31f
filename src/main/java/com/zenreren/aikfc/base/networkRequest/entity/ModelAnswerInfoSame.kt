/*
 * Has the same shape as ModelAnswerInfoPractice, reading Answer and Index from JSON.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class ModelAnswerInfoSame (
    @SerializedName("Answer") val answer: String,
    val Index: Int,
)
