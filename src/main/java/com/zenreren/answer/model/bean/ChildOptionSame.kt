/*
 * Same fields as ChildOptionAnalysis but with ShowType declared last, so positional constructor
 * arguments differ.
 */
package com.zenreren.answer.model.bean

data class ChildOptionSame(
    val IsRight: Boolean,
    val Option: String,
    val OptionIndex: String,
    val Rate: String,
    val StuCount: String,
    val ShowType: Int
)
