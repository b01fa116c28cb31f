package com.zenreren.aikfc.base.bean

import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor

/**
 * Pairs one paper's analysis result with its recognition details.
 */
data class PaperRecognitionAndResultBean(
    val PaperResult: PaperAnalysisInfor,
    val RecognitionInfo: RecognitionInfo
)
