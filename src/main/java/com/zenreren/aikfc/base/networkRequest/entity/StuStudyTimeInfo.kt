/*
 * Carries study-time figures for a student and their grade, read from JSON, with times held as
 * BigDecimal and a list of StudyTime entries.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class StuStudyTimeInfo(
    @SerializedName("GradeAvgStudyTime") val gradeAvgStudyTime: BigDecimal,
    @SerializedName("GradeExcellentStudyTime") val gradeExcellentStudyTime: BigDecimal,
    @SerializedName("StuStudyTime") val stuStudyTime: BigDecimal,
    @SerializedName("StudyTimeList") val studyTimeList: List<StudyTime>
)
