/*
 * Bundles three analysis parts of a student's results into one value.
 */
package com.zenreren.aikfc.beans

data class StudyAnalysisInfo(
    val StuLearnAnalysis: StuLearnAnalysis,
    val StuPaperAnswerDetail: StuPaperAnswerDetail,
    val StuQuesTypeAnalysis: StuQuesTypeAnalysis
)
