package com.zenreren.aikfc.base.networkRequest.entity

/**
 * TempAnswer defaults to ItemAnswer's constructor value; later reassigning ItemAnswer leaves
 * TempAnswer unchanged.
 */
data class ItemPractice (
    val AudioPath: String = "",
    val EvalScore: Double,
    var ImagePath: String = "",
    val ItemAskList: List<ItemAskPractice>,
    var ItemAnswer : String,
    var TempAnswer : String = ItemAnswer,
    val ItemIndex: Int,
    val ScoreRate: Double,
    val State: Int,
    var StuAnswer : String = "",
    val TotalScore: Double,
    val WrittingAnswerType: Int,
    var ModelAnswerInfoList: List<ModelAnswerInfoPractice>
)
