package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Same fields as ChildOptionAnalysis except IsRight, so this type carries no correctness flag.
 */
data class ChildOptionFav(
    val Option: String,
    val OptionIndex: String,
    val Rate: String,
    val ShowType: Int,
    val StuCount: String
)
