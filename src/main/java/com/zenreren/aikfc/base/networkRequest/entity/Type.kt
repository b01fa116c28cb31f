/*
 * Maps one question-type section of a JSON response through Gson. It groups that type's answer,
 * detail and question lists with its number, index, genre and level values.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class Type(
    @SerializedName("TypeNo") val typeNo: String,
    @SerializedName("GenreID") val genreID: Int,
    @SerializedName("GenreName") val genreName: String,
    @SerializedName("QuesAnswerList") val quesAnswerList: List<QuesAnswer>,
    @SerializedName("QuesDetailList") val quesDetailList: List<QuesDetailPractice>,
    @SerializedName("QuesList") val quesList: List<Ques>,
    @SerializedName("TypeIndex") val typeIndex: Int,
    @SerializedName("TypeName") val typeName: String,
    @SerializedName("LevelType") val levelType: Int
)
