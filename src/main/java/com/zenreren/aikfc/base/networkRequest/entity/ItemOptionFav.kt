/*
 * Same option fields as ItemOptionAnalysis, but with no IsRight flag.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class ItemOptionFav(
    val Option: String,
    val OptionIndex: String,
    val Rate: String,
    val ShowType: Int,
    val StuCount:String
)
