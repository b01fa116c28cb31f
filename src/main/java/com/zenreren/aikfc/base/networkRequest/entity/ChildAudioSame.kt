package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Fields match ChildAudio, but generated equals only matches other ChildAudioSame instances.
 */
data class ChildAudioSame(
    val Path: String,
    val TimeLength: Int
)
