/*
 * Value class holding an Article, Path and TimeLength, all three stored as strings.
 */
package com.zenreren.answer.model.test

data class QuesAudio(
    val Article: String,
    val Path: String,
    val TimeLength: String
)
