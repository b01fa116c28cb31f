package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Mutable fields feed the generated equals and hashCode, so editing one while the item is in a
 * HashSet or used as a map key breaks lookup.
 */
data class ItemSame(
    var StuAnswer: String,
    var AudioPath: String,
    var ImagePath: String,
    var IsAnswer: Boolean,
    var StuAnswerAudioWord: String,
    var StuAnswerTxtWord: String,
    var StuAnswerImageWord: String,
    var IsNeedImageToWord: Boolean,
    var WrittingAnswerType: Int,
    var State: Int,
    var ScoreRate: Double,
    var EvalScore:String,
    var Comment:String,
    val IsRemark:Boolean,
    val ItemAnalysis:String,
    var ItemAnswer: String,
    var ItemFullAnswer:List<String>,
    val ItemAskList:List<ItemAskSame>,
    val ItemOptionList:List<ItemOptionSame>,
    val ItemSortIndex:String,
    val SortIndex:String
)
