package com.zenreren.aikfc.base.bean

/**
 * description:一局主题分析
 */
data class Differ(
    val ApplicationRequire: Any,
    val GrammarMasterRate: Double,
    val Index: Int,
    val PersonalZsd: Int,
    val TopicID: String,
    val TopicName: String,
    val TotalZsd: Int,
    val UnStudyZsdNum: Int,
    val WeakZsdNum: Int
)
