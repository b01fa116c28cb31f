package com.zenreren.aikfc.base.bean

/**
 * Scores and rates are kept as strings; only MarkSign and StudyTimes are numeric.
 */
data class TopicZsd(
    val AbilityCode: String,
    val Application: String,
    val ExcellentScore: String,
    val KlgUniqueID: String,
    val MarkSign: Int,
    val PersonalScore: String,
    val StandardScore: String,
    val StudyTimes: Int,
    val TestRate: String,
    val Topic: String,
    val ZsdString: String
)
