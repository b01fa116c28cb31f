/*
 * Reduced option record holding text, index, Rate and StuCount, with no ShowType.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class ItemOptionSame(
    val Option: String,
    val OptionIndex: String,
    val Rate:String,
    val StuCount:String
)
