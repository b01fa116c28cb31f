/*
 * Carries one answer-area string with its Index, and can be passed between Android components as a
 * Parcelable.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModelAnswerArea(
    @SerializedName("AnswerArea") val answerArea: String,
    val Index: Int
) : Parcelable
