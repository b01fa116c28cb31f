package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Same fields as ItemAsk, but never equal to one, because data class equals also checks the class.
 */
data class ItemAskPractice(
    var StuAnswer: String
)
