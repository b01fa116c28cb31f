/*
 * Immutable, non-null pair of area string and index, compared by value.
 */
package com.zenreren.answer.model.bean

data class ModelAnswerAreaSame(
    val AnswerArea: String,
    val Index: Int
)
