/*
 * Pairs an audio path, empty by default, with a required integer length.
 */
package com.zenreren.answer.model.bean

data class TotalAudio (
    val Path: String= "",
    val TimeLength: Int
)
