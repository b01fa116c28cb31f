package com.zenreren.aikfc.base.networkRequest.entity.outSchool

import com.google.gson.annotations.SerializedName

//上次基础评估进度

data class MakePaperBean(
    val AnswerState: Int,
    val AnsweredCount: Int,
    val IsListening: Boolean,
    val IsReading: Boolean,
    val IsWriting: Boolean,
    val KlgCount: Int,
    @SerializedName("PaperID") val paperID: String,
    val TargetIncrIndex: String,
    val TotalCount: Int
)
