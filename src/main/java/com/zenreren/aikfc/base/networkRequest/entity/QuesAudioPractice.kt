package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Unlike the other audio classes, TimeLength is nullable here, so readers must handle null.
 */
data class QuesAudioPractice(
    val Article: String,
    val Path: String,
    val TimeLength: Int?
)
