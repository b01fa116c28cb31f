package com.zenreren.aikfc.base.networkRequest.entity.outSchool

//上次基础评估进度

data class PaperBriefBean(
    val AnswerState: Int,
    val AnsweredCount: Int,
    val IsListening: Boolean,
    val IsReading: Boolean,
    val IsWriting: Boolean,
    val KlgCount: Int,
    val PaperID: String,
    val TargetIncrIndex: String,
    val TargetIncrScore: String,
    val TotalCount: Int
)
