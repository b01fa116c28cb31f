/*
 * Immutable pairing of a question text with its correct answer.
 */
package com.zenreren.aikfc.module

data class ItemAskX(
    //正确答案
    val Answer: String,
    //题目
    val Ask: String
)
