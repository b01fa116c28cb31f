/*
 * Same two lists as DetailComment, but untyped and without Parcelable support.
 */
package com.zenreren.answer.model.bean

data class DetailCommentA(
    val ScoreCats: List<Any>,
    val Sentences: List<Any>
)
