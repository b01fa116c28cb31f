package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Correct rate of one named paper, held as a Float.
 */
data class PaperCorrectRate(
    val PaperCorrectRate: Float, //试卷正确率
    val PaperName: String  //试卷名称
)
