/*
 * Holds a student's study time beside the grade average and excellent times, plus StudyTime
 * entries.
 */
package com.zenreren.znbkk.base.networkRequest.entity

import java.math.BigDecimal

data class StuStudyTimeInfo(
    val GradeAvgStudyTime: BigDecimal,
    val GradeExcellentStudyTime: BigDecimal,
    val StuStudyTime: BigDecimal,
    val StudyTimeList: List<StudyTime>
)
