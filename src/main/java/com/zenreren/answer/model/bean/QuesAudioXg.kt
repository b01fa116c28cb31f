/*
 * Matches the other audio records except TimeLength is a String, so numeric use needs conversion
 * first.
 */
package com.zenreren.answer.model.bean

data class QuesAudioXg(
    val Article: String,
    val Path: String,
    val TimeLength: String
)
