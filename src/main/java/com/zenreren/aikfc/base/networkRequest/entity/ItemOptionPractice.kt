/*
 * Field-for-field identical to ItemOptionAnalysis, yet a separate type that cannot stand in for
 * it.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class ItemOptionPractice(
    val IsRight: Boolean,
    val Option: String,
    val OptionIndex: String,
    val Rate: String,
    val ShowType: Int,
    val StuCount:String
)
