package com.zenreren.answer.model.bean

/**
 * Scores, rank and rate are strings defaulting to empty, so parse them before any arithmetic;
 * State starts at 1, GlobalGrade at "K9".
 */
data class CognitiveBean(
        var ClassAverageScore: String? = "",
        var ClassHighestScore: String? = "",
        var CognitionInfo: CognitionInfo? = null,
        var Duration: Int = 0,
        var Rank: String? = "",
        var FullScore: String? = "",
        var Score: String? = "",
        var ScoreRate: String? = "",
        var TotalStu: Int = 0,
        var TypeList: List<Type>? = null,
        var PaperID: String? = "",
        var PaperName: String? = "",
        var State: Int = 1,
        var StuName: String = "",
        var GlobalGrade: String = "K9"
)
