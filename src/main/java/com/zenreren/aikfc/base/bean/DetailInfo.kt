package com.zenreren.aikfc.base.bean

/**
 * Plain value holder with no logic; data class equality and copy cover all fourteen fields.
 */
data class DetailInfo(
    val ExerciseTraitMasterRate: Double,
    val ExerciseTraitStar: Int,
    val GrammerMasterRate: Double,
    val GrammerStar: Int,
    val GrammerTotalRate: Double,
    val LanguageStar: Int,
    val StudySpeedConclusion: Int,
    val StudySpeedStar: Int,
    val StudyTime: Double,
    val VocaNum: Int,
    val VocaStar: Int,
    val VocaTotalNum: Int,
    val ZHLanguageConclusion: Int,
    val ZHLanguageData: Double
)
