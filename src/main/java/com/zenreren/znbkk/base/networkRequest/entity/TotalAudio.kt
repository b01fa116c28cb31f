/*
 * Data holder pairing an audio path with its time length.
 */
package com.zenreren.znbkk.base.networkRequest.entity

/**
 * Path has a default, so TimeLength alone is required when constructing.
 */
data class TotalAudio(
    val Path: String = "",
    val TimeLength: Int
)
