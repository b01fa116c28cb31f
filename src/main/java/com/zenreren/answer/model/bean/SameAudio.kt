/*
 * Describes one audio item by duration, path and an integer type code.
 */
package com.zenreren.answer.model.bean

data class SameAudio(
    val Duration: Int,
    val Path: String,
    val Type: Int
)
