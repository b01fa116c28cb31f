/*
 * Immutable pair of a path string and an integer time length.
 */
package com.zenreren.aikfc.module

data class TotalAudio(
    val Path: String,
    val TimeLength: Int
)
