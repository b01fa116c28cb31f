/*
 * Immutable record of an Article string, a Path and an integer TimeLength, with no defaults.
 */
package com.zenreren.answer.model.bean

data class QuesAudioAnalysis(
    val Article: String,
    val Path: String,
    val TimeLength: Int
)
