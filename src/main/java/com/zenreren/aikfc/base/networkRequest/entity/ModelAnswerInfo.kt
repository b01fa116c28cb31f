package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModelAnswerInfo(
    val Answer: String,
    val Index: Int
) : Parcelable
