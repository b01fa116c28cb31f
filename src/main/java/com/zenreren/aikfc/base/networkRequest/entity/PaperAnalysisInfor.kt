package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Analysis of one paper. Most scores are Strings, but the objective and subjective parts are
 * Doubles. State 0 means unanswered. isOneOnOne defaults false.
 */
data class PaperAnalysisInfor(
    var isOneOnOne:Boolean = false,
    val AverageScore: String,  //平均分
    val Duration: Int,  //答题用时
    val FullScore: String,  //试卷总分
    val HighestScore: String,  //最高分
    val ObjectiveFullScore: Double,  //客观题满分
    val ObjectiveScore: Double,  //客观题得分
    val PaperScoreRate: String,  //答题率
    val PaperID: String,
    val PaperName: String,
    val SetName: String,
    val Score: String,  //本次得分
    val State: Int,  //0 未作答， 1 已作答
    val SubjectiveFullScore: Double,  //主观题总分
    val SubjectiveScore: Double,  //主观题得分
    val TotalAudio: TotalAudio,
    val TypeList: List<TypeAnalysis>
)
