/*
 * Groups one paper result with score, rank, class figures, duration and a type list, and nests a
 * CognitionInfo object that Gson fills from the same JSON reply.
 */
package com.zenreren.answer.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Scores and rank arrive as nullable strings, not numbers; State has no SerializedName, so Gson
 * matches it to a JSON key named exactly State.
 */
data class CognitiveBean(
        @SerializedName("ClassAverageScore") var classAverageScore: String? = "",
        @SerializedName("ClassHighestScore") var classHighestScore: String? = "",
        @SerializedName("CognitionInfo") var cognitionInfo: CognitionInfo? = null,
        @SerializedName("Duration") var duration: Int = 0,
        @SerializedName("Rank") var rank: String? = "",
        @SerializedName("FullScore") var fullScore: String? = "",
        @SerializedName("Score") var score: String? = "",
        @SerializedName("ScoreRate") var scoreRate: String? = "",
        @SerializedName("TotalStu") var totalStu: Int = 0,
        @SerializedName("TypeList") var typeList: List<Type>? = null,
        @SerializedName("PaperID") var paperID: String? = "",
        @SerializedName("PaperName") var paperName: String? = "",
        var State: Int = 1,
        @SerializedName("StuName") var stuName: String = "",
        @SerializedName("GlobalGrade") var globalGrade: String = "K9"
)
