/*
 * Immutable record with the same three fields and types as QuesAudioAnalysis: Article, Path,
 * integer TimeLength.
 */
package com.zenreren.answer.model.bean

data class QuesAudioSa(
    val Article: String,
    val Path: String,
    val TimeLength: Int
)
