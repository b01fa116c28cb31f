package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Same fields as ChildOptionFav in a different order, so positional arguments and componentN()
 * differ.
 */
data class ChildOptionSame(
    val Option: String,
    val OptionIndex: String,
    val Rate: String,
    val StuCount: String,
    val ShowType: Int,
    )
