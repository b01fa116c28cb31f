/*
 * Immutable record with the same fields and types as QuesAudioSa, so values convert field by
 * field.
 */
package com.zenreren.answer.model.bean

data class QuesAudioSame(
    val Article: String,
    val Path: String,
    val TimeLength: Int
)
