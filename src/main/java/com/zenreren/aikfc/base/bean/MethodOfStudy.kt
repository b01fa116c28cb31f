package com.zenreren.aikfc.base.bean

/**
 * 方法迁移
 */
data class MethodOfStudy(
        //学习效率
        val `StudyEfficiency`: StudyTime,
        //答题时间
        val `StudyTime`: StudyTime,
        //错误率
        val `WrongRate`: StudyTime
)
