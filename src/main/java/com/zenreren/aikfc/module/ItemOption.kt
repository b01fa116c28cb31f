/*
 * Immutable answer option whose fields match ChildOption's, with the same names and types.
 */
package com.zenreren.aikfc.module

data class ItemOption(
    val IsRight: Boolean,
    val Option: String,
    val OptionIndex: String,
    val Rate: String,
    val ShowType: Int,
    val StuCount: String
)
