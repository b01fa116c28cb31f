/*
 * Same shape as ChildAudioAnalysis: a Path with an integer TimeLength.
 */
package com.zenreren.answer.model.bean

data class ChildAudioSa(
    val Path: String,
    val TimeLength: Int
)
