package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Path may be omitted and defaults to empty, but TimeLength has no default.
 */
data class TotalAudio(
    val Path: String = "",
    val TimeLength: Int
)
