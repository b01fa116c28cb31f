/*
 * Value holder for Article, Path and TimeLength, all of them read-only.
 */
package com.zenreren.aikfc.module

data class QuesAudio(
    val Article: String,
    val Path: String,
    val TimeLength: Int
)
