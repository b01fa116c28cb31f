package com.zenreren.aikfc.beans

/**
 * 作答明细
 */
data class StuPaperAnswerDetail(
    val PaperList: List<StudyPaper>,
    val PaperTypeNameList: List<PaperTypeName>,
    val TotalPaperCount: Int
)
