package com.zenreren.aikfc.newoutschool.bean

/**
 * Equality covers all seven fields, including the nested QualityAnalyze.
 */
data class PaperBriefBean(
    val FullScore: Double,
    val IsAnswered: Boolean,
    val PaperIncrScore: String,
    val QualityAnalyze: QualityAnalyze,
    val QuesCount: Int,
    val ReferenceTime: Long,
    val TempletID: String
)
