package com.zenreren.aikfc.base.networkRequest.entity

import java.math.BigDecimal

/**
 * Compare speeds with compareTo; BigDecimal equals treats 1.0 and 1.00 as different.
 */
data class StuKnowledgeSpeedInfo(
    val GradeAvgStudySpeed: BigDecimal,
    val GradeExcellentStudySpeed: BigDecimal,
    val StuStudySpeed: BigDecimal,
    val StudySpeedList: List<StudySpeed>
)
