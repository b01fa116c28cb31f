package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Same fields as ChildAudio, but a separate type, so neither converts to the other.
 */
data class ChildAudioAnalysis(
    val Path: String,
    val TimeLength: Int
)
