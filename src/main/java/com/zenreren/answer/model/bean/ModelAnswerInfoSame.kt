/*
 * Immutable, non-null answer and index, equal only when both match.
 */
package com.zenreren.answer.model.bean

data class ModelAnswerInfoSame(
    val Answer: String,
    val Index: Int
)
