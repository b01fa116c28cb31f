/*
 * Holds one word's study record as read by Gson: most fields take their capitalised JSON keys
 * through @SerializedName, while KlgUniqueID and StudyTimes match by their own names.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Scores and the test rate stay strings as sent, so callers must parse them before doing any
 * numeric comparison.
 */
data class Vocab(
    // 班级用户要求或年级用户要求的单词
    @SerializedName("ApplicationRequire") val applicationRequire: String,
    // 父节点知识点要求
    @SerializedName("ExamRequire") val examRequire: String,
    // 优秀成绩要求
    @SerializedName("ExcellentScore") val excellentScore: String,
    // 知识点 ID,即章节 ID
    val KlgUniqueID: String,
    // 个人成绩要求
    @SerializedName("PersonalScore") val personalScore: String,
    // 及格成绩要求
    @SerializedName("StandardScore") val standardScore: String,
    // 单词已学习次数
    val StudyTimes: Int,
    // 测试正确率
    @SerializedName("TestRate") val testRate: String,
    // 单词名称
    @SerializedName("VocabString") val vocabString: String,
    // 父节点知识点名称
    @SerializedName("ZsdString") val zsdString: String,
)
