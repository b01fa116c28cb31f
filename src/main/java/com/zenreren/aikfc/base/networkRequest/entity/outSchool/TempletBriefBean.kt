package com.zenreren.aikfc.base.networkRequest.entity.outSchool

/**
 * ItemCount, FullScore and AnswerLength are strings; parse them before doing arithmetic.
 */
data class TempletBriefBean (
    val AnswerLength: String,
    val FullScore: String,
    val QuesCount: Int,
    val TempletName: String,
    val TypeCount: Int,
    val ItemCount: String,
    val TypeList: List<Type>
)
