/*
 * Immutable option entry: option text, an OptionIndex held as a String, and an integer ShowType.
 */
package com.zenreren.answer.model.test

data class ChildOption(
    val Option: String,
    val OptionIndex: String,
    val ShowType: Int
)
