/*
 * Same shape as ChildAudioSa: a Path with an integer TimeLength.
 */
package com.zenreren.answer.model.bean

data class ChildAudioSame(
    val Path: String,
    val TimeLength: Int
)
