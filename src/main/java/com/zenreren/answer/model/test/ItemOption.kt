/*
 * One option's text, string index and integer show type, listed by ItemX.
 */
package com.zenreren.answer.model.test

data class ItemOption(
    val Option: String,
    val OptionIndex: String,
    val ShowType: Int
)
