package com.zenreren.aikfc.newoutschool.bean

/**
 * 试卷信息
 */
data class OfflineTestBean(
    val name: String,
    val numPart: Int,//题目
    val certificationIndex: Int,//认定
    val forecastScore: Int,//预测分数
    /**
     * ==========================分析相关=========================
     */
    val effective: String,//认定有效性
    val difficulty: String,//难度
    val coverPoint: String,//考点覆盖
    val testList: MutableList<TestBean>
)
