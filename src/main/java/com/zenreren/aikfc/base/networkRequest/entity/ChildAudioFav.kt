package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Same Path and Int TimeLength as ChildAudio, kept as its own type.
 */
data class ChildAudioFav(
    val Path: String,
    val TimeLength: Int
)
