/*
 * Holds current and last cognitive grades, an increase index and score, and a return flag, each
 * mapped from its JSON key.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

data class RecognitionInfo(
    @SerializedName("CurrCognitiveGrade") val currCognitiveGrade: String,
    @SerializedName("IncrIndex") val incrIndex: String,
    @SerializedName("IncrScore") val incrScore: String,
    @SerializedName("LastCognitiveGrade") val lastCognitiveGrade: String,
    @SerializedName("ReturnFlag") val returnFlag: Boolean
)
