/*
 * Immutable record of one option: text, index, IsRight flag, Rate, ShowType and StuCount.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class ItemOptionAnalysis(
    val IsRight: Boolean,
    val Option: String,
    val OptionIndex: String,
    val Rate: String,
    val ShowType: Int,
    val StuCount:String
)
