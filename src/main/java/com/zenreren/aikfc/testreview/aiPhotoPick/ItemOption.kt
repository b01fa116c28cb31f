/*
 * Immutable record for one option; Rate and StuCount are kept as strings, not numbers.
 */
package com.zenreren.aikfc.testreview.aiPhotoPick

data class ItemOption(
    val Option: String,
    val OptionIndex: String,
    val Rate: String,
    val StuCount: String
)
