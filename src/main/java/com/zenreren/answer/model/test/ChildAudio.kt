/*
 * Immutable audio record whose TimeLength is kept as a String, not as a number.
 */
package com.zenreren.answer.model.test

data class ChildAudio(
    val Article: String,
    val Path: String,
    val TimeLength: String
)
