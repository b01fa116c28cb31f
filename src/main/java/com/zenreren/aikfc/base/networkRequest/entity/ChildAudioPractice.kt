package com.zenreren.aikfc.base.networkRequest.entity

/**
 * TimeLength is a String here, not an Int, so parse it before using it as a number.
 */
data class ChildAudioPractice(
    val Path: String,
    val TimeLength: String
)
