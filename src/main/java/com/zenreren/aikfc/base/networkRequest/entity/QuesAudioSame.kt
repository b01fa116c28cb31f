package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Same fields as QuesAudioW, but this type cannot be put in a Parcel.
 */
data class QuesAudioSame(
    val Article: String,
    val Path: String,
    val TimeLength: Int
)
