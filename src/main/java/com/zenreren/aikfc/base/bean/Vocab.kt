package com.zenreren.aikfc.base.bean

/**
 * Scores and the test rate are strings, so parse them before comparing or sorting numerically.
 */
data class Vocab(
    // 班级用户要求或年级用户要求的单词
    val ApplicationRequire: String,
    // 父节点知识点要求
    val ExamRequire: String,
    // 优秀成绩要求
    val ExcellentScore: String,
    // 知识点 ID,即章节 ID
    val KlgUniqueID: String,
    // 个人成绩要求
    val PersonalScore: String,
    // 及格成绩要求
    val StandardScore: String,
    // 单词已学习次数
    val StudyTimes: Int,
    // 测试正确率
    val TestRate: String,
    // 单词名称
    val VocabString: String,
    // 父节点知识点名称
    val ZsdString: String,
)
