/*
 * Groups one child's detail, index, sort-index type and Item list.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class Answer(
    val ChildDetail: ChildDetail,
    val ChildIndex: Int,
    val ItemList: List<Item>,
    val SortIndexType: Int
)
