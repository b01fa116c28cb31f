/*
 * Pairs an audio path with its integer time length, both non-null.
 */
package com.zenreren.aikfc.testreview.aiPhotoPick

data class ChildAudio(
    val Path: String,
    val TimeLength: Int
)
