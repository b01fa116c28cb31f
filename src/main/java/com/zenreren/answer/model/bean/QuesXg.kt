/*
 * Holds one question's position, its ID and its list of sort-index entries.
 */
package com.zenreren.answer.model.bean

data class QuesXg(
    val Index: Int,
    val QuesID: String,
    val SortIndexList: List<SortIndexXg>
)
