/*
 * Immutable option record holding text, index, rate and count, all kept as strings.
 */
package com.zenreren.answer.model.bean

data class ChildOptionSa(
    val Option: String,
    val OptionIndex: String,
    val Rate: String,
    val StuCount: String
)
