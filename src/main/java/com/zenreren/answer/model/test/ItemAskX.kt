/*
 * Holds an ask, its tip and its answer; ItemX lists these.
 */
package com.zenreren.answer.model.test

data class ItemAskX(
    val Answer: String,
    val Ask: String,
    val AskTip: String
)
