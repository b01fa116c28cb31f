/*
 * Maps one analysed question-type section from JSON, keeping its evaluated and total scores as
 * strings and using analysis-specific question lists. LevelType has no SerializedName, so Gson
 * matches it to the JSON key by its own field name.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class TypeAnalysis(
    @SerializedName("EvalScore") val evalScore: String,
    @SerializedName("GenreID") val genreID: Int,
    @SerializedName("GenreName") val genreName: String,
    val LevelType: Int,
    @SerializedName("QuesAnswerList") val quesAnswerList: List<QuesAnswerAnalysis>,
    @SerializedName("QuesDetailList") val quesDetailList: List<QuesDetailAnalysis>,
    @SerializedName("QuesList") val quesList: List<QuesAnalysis>,
    @SerializedName("TotalScore") val totalScore: String,
    @SerializedName("TypeIndex") val typeIndex: Int,
    @SerializedName("TypeName") val typeName: String,
    @SerializedName("TypeNo") val typeNo: String
)
