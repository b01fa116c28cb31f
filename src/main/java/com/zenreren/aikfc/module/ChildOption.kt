/*
 * Immutable record of one answer option: text, index, correctness, rate, display type, student
 * count.
 */
package com.zenreren.aikfc.module

data class ChildOption(
    val IsRight: Boolean,
    val Option: String,
    val OptionIndex: String,
    val Rate: String,
    val ShowType: Int,
    val StuCount: String
)
