/*
 * Immutable record pairing an audio Path and Article text with an integer TimeLength.
 */
package com.zenreren.aikfc.testreview.aiPhotoPick

data class QuesAudio(
    val Article: String,
    val Path: String,
    val TimeLength: Int
)
