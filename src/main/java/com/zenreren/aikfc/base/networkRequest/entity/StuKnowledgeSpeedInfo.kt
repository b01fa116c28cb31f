/*
 * Holds grade-level and student study speeds as Gson decodes them, with each speed kept as an
 * exact BigDecimal and per-item speeds in a StudySpeed list.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class StuKnowledgeSpeedInfo(
    @SerializedName("GradeAvgStudySpeed") val gradeAvgStudySpeed: BigDecimal,
    @SerializedName("GradeExcellentStudySpeed") val gradeExcellentStudySpeed: BigDecimal,
    @SerializedName("StuStudySpeed") val stuStudySpeed: BigDecimal,
    @SerializedName("StudySpeedList") val studySpeedList: List<StudySpeed>
)
