/*
 * Holds one StuAnswer string, declared var so it can be reassigned.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class ItemAsk(
    var StuAnswer: String
)
