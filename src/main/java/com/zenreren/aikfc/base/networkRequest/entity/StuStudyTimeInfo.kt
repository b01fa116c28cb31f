package com.zenreren.aikfc.base.networkRequest.entity

import java.math.BigDecimal

/**
 * Times are BigDecimal, avoiding binary floating-point rounding of decimal values.
 */
data class StuStudyTimeInfo(
    val GradeAvgStudyTime: BigDecimal,
    val GradeExcellentStudyTime: BigDecimal,
    val StuStudyTime: BigDecimal,
    val StudyTimeList: List<StudyTime>
)
