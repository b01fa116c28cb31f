/*
 * Immutable pair of an audio Path and an integer TimeLength.
 */
package com.zenreren.answer.model.bean

data class ChildAudioAnalysis(
    val Path: String,
    val TimeLength: Int
)
