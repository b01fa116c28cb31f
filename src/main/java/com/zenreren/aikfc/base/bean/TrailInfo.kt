/*
 * Holds a score trend: current scores, their last change, and a time series.
 */
package com.zenreren.aikfc.base.bean

import java.util.ArrayList

data class TrailInfo(
    val OverallScore: Double,   //大盘分数（所有人的平均成绩）
    val PersonalScore: Double,  //个人分数
    val RiseScore: Double,      //提升分数（个人最近一次成绩与上一次成绩产生的分数差）
    val TimeList: ArrayList<Time>, //趋势列表
    val TotalScore: Double     //总分
)
