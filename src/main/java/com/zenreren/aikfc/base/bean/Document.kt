package com.zenreren.aikfc.base.bean

/**
 * One recognised text block of the handwriting recognition result.
 */
data class Document(
    val text: String
)
