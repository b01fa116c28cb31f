/*
 * Summarises one set: name, type, counts and string scores.
 */
package com.zenreren.aikfc.newoutschool.bean

data class SetBriefInfoBean(
    var AnswerState: Int,
    val Assess: String,
    val CognitiveScore: String,
    val IncrScore: String,
    val SetName: String,
    val SetType: Int,
    val SubmitCount: Int,
    val TargetScore: String,
    val TotalCount: Int
)
