/*
 * Pairs an audio file path with its length, stored as an integer.
 */
package com.zenreren.znbkxx.module

data class ChildAudio(
    val Path: String,
    val TimeLength: Int
)
