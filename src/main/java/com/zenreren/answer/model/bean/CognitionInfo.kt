package com.zenreren.answer.model.bean

/**
 * PassRate defaults to -1 rather than 0, so an unset rate differs from a real zero; increments are
 * strings defaulting to "0".
 */
data class CognitionInfo (

        var CognitiveRangeList: List<String>? = null,
        var CurrCognitiveGradeName: String? = "",
        var CurrCognitiveIndex: Float = 0F,
        var CurrEstimateScore: Float = 0F,
        var EstimateScoreRangeList: List<String>? = null,
        var LastCognitiveGradeName: String? = "",
        var LastCognitiveIndex: Float = 0F,
        var LastEstimateScore: Float = 0F,
        var PassRate: Float = -1F,
        var ReturnFlag: Boolean = false,
        var IncrCognitiveIndex: String = "0",
        var IncrEstimateScore: String = "0"
)
