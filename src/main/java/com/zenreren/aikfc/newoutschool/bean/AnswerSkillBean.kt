package com.zenreren.aikfc.newoutschool.bean

/**
 * 答题技巧列表信息
 */
data class AnswerSkillBean(
    val skillName: String,
    val answerCount: Int,
    val lossScore: String
)
