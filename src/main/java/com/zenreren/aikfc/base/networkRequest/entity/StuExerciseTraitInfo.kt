/*
 * Holds a student's exercise-trait result as Gson decodes it from JSON; the unannotated Conclusion
 * and StuName read keys spelled exactly as the property names.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class StuExerciseTraitInfo(
    val Conclusion: Int,
    @SerializedName("MaxRateGenreName") val maxRateGenreName: List<String>,
    @SerializedName("MinRateGenreName") val minRateGenreName: List<String>,
    @SerializedName("PaperCorrectRateList") val paperCorrectRateList: List<PaperCorrectRate>,
    val StuName: String,
    @SerializedName("TypeInfoAvgScore") val typeInfoAvgScore: BigDecimal,
    @SerializedName("TypeInfoList") val typeInfoList: List<TypeInfo>
)
