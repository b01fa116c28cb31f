/*
 * Holds a question ID, its index and a read-only list of SortIndex entries.
 */
package com.zenreren.aikfc.module

data class Ques(
    val Index: Int,
    val QuesID: String,
    val SortIndexList: List<SortIndex>
)
