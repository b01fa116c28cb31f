package com.zenreren.aikfc.base.model

import com.google.gson.annotations.SerializedName

/*当前认知等级*/
data class CurrCognitiveGrade(
    val CognitiveGradeID: String,
    @SerializedName("CognitiveGradeName") val cognitiveGradeName: String,
    val Level: Int,
    val StageName: String,
    val StageNo: String
)
