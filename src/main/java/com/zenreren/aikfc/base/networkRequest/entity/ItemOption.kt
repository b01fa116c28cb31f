/*
 * Holds one option's text and its index, both as strings.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class ItemOption(
    val Option: String,
    val OptionIndex: String
)
