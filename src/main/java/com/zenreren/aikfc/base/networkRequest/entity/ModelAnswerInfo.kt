/*
 * Holds one answer string read from JSON key Answer, plus its Index, and can travel between
 * Android components as a Parcelable.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModelAnswerInfo(
    @SerializedName("Answer") val answer: String,
    val Index: Int
) : Parcelable
