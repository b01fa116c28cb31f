/*
 * Immutable value holding an audio item's Duration, Path and integer Type, compared by all three
 * fields.
 */
package com.zenreren.answer.model.test

data class Audio(
    val Duration: Int,
    val Path: String,
    val Type: Int
)
