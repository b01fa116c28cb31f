/*
 * Describes one answer option, with its correctness flag and display type. Its rate and count are
 * held as strings.
 */
package com.zenreren.znbkxx.module

data class ChildOption(
    val IsRight: Boolean,
    val Option: String,
    val OptionIndex: String,
    val Rate: String,
    val ShowType: Int,
    val StuCount: String
)
