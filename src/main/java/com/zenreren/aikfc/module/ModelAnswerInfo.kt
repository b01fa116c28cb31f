/*
 * Pairs an answer string with an integer index; both are read-only.
 */
package com.zenreren.aikfc.module

data class ModelAnswerInfo(
    val Answer: String,
    val Index: Int
)
