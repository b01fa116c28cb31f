package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Same shape as QuesAudio but a separate type, so values must be copied field by field.
 */
data class QuesAudioAnalysis(
    val Article: String,
    val Path: String,
    val TimeLength: Int
)
