/*
 * Pairs a paper's analysis result with its recognition info, which Gson reads from the JSON keys
 * PaperResult and RecognitionInfo.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor

data class PaperRecognitionAndResultBean(
    @SerializedName("PaperResult") val paperResult: PaperAnalysisInfor,
    @SerializedName("RecognitionInfo") val recognitionInfo: RecognitionInfo
)
