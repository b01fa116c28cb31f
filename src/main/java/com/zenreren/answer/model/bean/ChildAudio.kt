/*
 * Immutable value holding an audio Path, an Article string and a TimeLength string.
 */
package com.zenreren.answer.model.bean

data class ChildAudio(
    val Article: String,
    val Path: String,
    val TimeLength: String
)
