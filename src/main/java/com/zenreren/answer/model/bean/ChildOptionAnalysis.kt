/*
 * Immutable value pairing an option and its index with rate, count, correctness flag and integer
 * display type.
 */
package com.zenreren.answer.model.bean

data class ChildOptionAnalysis(
    val IsRight: Boolean,
    val Option: String,
    val OptionIndex: String,
    val Rate: String,
    val ShowType: Int,
    val StuCount: String
)
