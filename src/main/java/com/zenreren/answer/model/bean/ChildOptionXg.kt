/*
 * Minimal option record: option text and index as strings plus an integer ShowType.
 */
package com.zenreren.answer.model.bean

data class ChildOptionXg(
    val Option: String,
    val OptionIndex: String,
    val ShowType: Int
)
