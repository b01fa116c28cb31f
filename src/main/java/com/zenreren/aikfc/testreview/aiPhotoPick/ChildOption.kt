/*
 * Holds one option's text, index, rate and count, all as strings.
 */
package com.zenreren.aikfc.testreview.aiPhotoPick

data class ChildOption(
    val Option: String,
    val OptionIndex: String,
    val Rate: String,
    val StuCount: String
)
