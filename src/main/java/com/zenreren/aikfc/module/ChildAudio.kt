/*
 * Pairs an audio file path with its time length.
 */
package com.zenreren.aikfc.module

data class ChildAudio(
    val Path: String,
    val TimeLength: Int
)
