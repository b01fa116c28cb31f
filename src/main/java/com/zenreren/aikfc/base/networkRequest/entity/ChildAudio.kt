/*
 * Holds an audio path and length; JSON keys must match property names.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class ChildAudio(
    val Path: String,
    val TimeLength: Int
)
