package com.zenreren.aikfc.base.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewWrongQues(
    //错误方法id
    val `GenreID`: String,
    //错误方法
    val `GenreName`: String,
    //错误率
    val `LoseRate`: Double,
    //题目id
    val `QuesID`: String,
    //记录时间
    val `RecordTime`: String,
    //关联成绩
    val `ResultRate`: Double,
    //题型名称
    val `TypeName`: String,
    //题型
    val `TypeNo`: String,
    //原因
    val `Reason`: String,

    ) : Parcelable
