package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Duration, State and isOneOnOne are mutable. isOneOnOne defaults to false.
 */
data class PaperPracticeInfor(
    val CurrentIndex: Int,
    var Duration: Int,
    val FullScore: String,
    val RemainTime: String,
    val PaperID: String,
    val PaperName: String,
    val SetName: String,
    var State: Int,  //试卷练习状态  0-无答题记录    1-上次答题中断     2-上次未答题
    val TypeList: List<Type>,
    val TotalAudio: TotalAudio,
    var isOneOnOne:Boolean = false
)
