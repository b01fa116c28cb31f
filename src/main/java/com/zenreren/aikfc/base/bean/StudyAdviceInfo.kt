package com.zenreren.aikfc.base.bean

/**
 * 学习建议接口
 */
data class StudyAdviceInfo(
    val GramURL: String,
    val Grammar: Grammar,
    val MethodOfStudy: MethodOfStudy,
    val QType: QType,
    val Vocabulary: Vocabulary,
    val WeakSkill: WeakSkill,
    val WrongQues: WrongQues,
    val WrongURL: String
)
