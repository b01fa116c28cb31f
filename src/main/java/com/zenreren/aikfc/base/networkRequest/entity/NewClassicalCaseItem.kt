/*
 * Holds one student's Result score for a genre and type, with its AnswerList.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class NewClassicalCaseItem(

    val AnswerList: List<AnswerClassical>,

    val GenreID: Int,

    val GenreName: String,

    val Result: Double,

    val StuID: String,

    val StuName: String,

    val TypeName: String,

    val TypeNo: String

)
