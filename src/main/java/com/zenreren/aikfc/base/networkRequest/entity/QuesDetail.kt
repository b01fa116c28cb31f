/*
 * Groups a question's answers, duration, ID and detail; only testQuesDetail maps from a renamed
 * JSON key.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class QuesDetail(
    val AnswerList: List<Answer>,
    val Duration: Int,
    val QuesID: String,
    @SerializedName("TestQuesDetail") val testQuesDetail: TestQuesDetail
)
