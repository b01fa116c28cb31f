/*
 * Pairs a paper's name with its correct rate, both read from capitalized JSON keys.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class PaperCorrectRate(
    @SerializedName("PaperCorrectRate") val paperCorrectRate: Float, //试卷正确率
    @SerializedName("PaperName") val paperName: String  //试卷名称
)
