/*
 * Pairs a question's brief text with its question ID string.
 */
package com.zenreren.aikfc.base.bean

data class RecQuesID(
    val QuesBrief: String,
    val QuesID: String
)
