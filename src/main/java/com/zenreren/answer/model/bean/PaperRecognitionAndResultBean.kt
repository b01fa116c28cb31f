package com.zenreren.answer.model.bean

/**
 *  批阅数据和批阅状态
 */
data class PaperRecognitionAndResultBean(
    val PaperResult: PaperAnalysisInfor,
    val RecognitionInfo: RecognitionInfo
)
