/*
 * Pairs an answer-area string with an integer index as an immutable value.
 */
package com.zenreren.aikfc.module

data class ModelAnswerArea(
    val AnswerArea: String,
    val Index: Int
)
