/*
 * Holds one cognitive grade parsed by Gson; only cognitiveGradeName carries an explicit JSON key
 * mapping.
 */
package com.zenreren.aikfc.base.model

import com.google.gson.annotations.SerializedName

data class LastCognitiveGrade(
    val CognitiveGradeID: String,
    @SerializedName("CognitiveGradeName") val cognitiveGradeName: String,
    val Level: Int,
    val StageName: String,
    val StageNo: String
)
