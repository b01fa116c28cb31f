/*
 * Gson fills these immutable fields from JSON through @SerializedName, so the Kotlin property
 * names can differ from the capitalised keys in the JSON.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 * The last two fields have no annotation, so Gson matches them by their own names, and renaming
 * either one changes the JSON key it expects.
 */
data class DetailInfo(
    @SerializedName("ExerciseTraitMasterRate") val exerciseTraitMasterRate: Double,
    @SerializedName("ExerciseTraitStar") val exerciseTraitStar: Int,
    @SerializedName("GrammerMasterRate") val grammerMasterRate: Double,
    @SerializedName("GrammerStar") val grammerStar: Int,
    @SerializedName("GrammerTotalRate") val grammerTotalRate: Double,
    @SerializedName("LanguageStar") val languageStar: Int,
    @SerializedName("StudySpeedConclusion") val studySpeedConclusion: Int,
    @SerializedName("StudySpeedStar") val studySpeedStar: Int,
    @SerializedName("StudyTime") val studyTime: Double,
    @SerializedName("VocaNum") val vocaNum: Int,
    @SerializedName("VocaStar") val vocaStar: Int,
    @SerializedName("VocaTotalNum") val vocaTotalNum: Int,
    val ZHLanguageConclusion: Int,
    val ZHLanguageData: Double
)
