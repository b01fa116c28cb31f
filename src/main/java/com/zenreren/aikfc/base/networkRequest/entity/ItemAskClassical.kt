/*
 * Holds one StuAnswer string; unlike ItemAsk, it is read-only.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class ItemAskClassical(
    val StuAnswer: String
)
