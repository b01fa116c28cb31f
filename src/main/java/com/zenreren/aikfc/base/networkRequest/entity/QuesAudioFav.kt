package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Same fields as QuesAudioAnalysis but a separate type, so the two are not interchangeable.
 */
data class QuesAudioFav(
    val Article: String,
    val Path: String,
    val TimeLength: Int
)
