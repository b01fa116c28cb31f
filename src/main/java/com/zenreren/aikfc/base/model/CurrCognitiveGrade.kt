package com.zenreren.aikfc.base.model

/*当前认知等级*/
data class CurrCognitiveGrade(
    val CognitiveGradeID: String,
    val CognitiveGradeName: String,
    val Level: Int,
    val StageName: String,
    val StageNo: String
)
