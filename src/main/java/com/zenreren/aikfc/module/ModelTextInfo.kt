/*
 * Pairs an integer index with a text string as an immutable value.
 */
package com.zenreren.aikfc.module

data class ModelTextInfo(
    val Index: Int,
    val Text: String
)
