/*
 * Describes one wrongly answered question with its error method, question type, rates, record time
 * and reason; Gson fills it from JSON, and Parcelize makes it Parcelable so it can be put into a
 * Bundle.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewWrongQues(
    //错误方法id
    @SerializedName("GenreID") val `genreID`: String,
    //错误方法
    @SerializedName("GenreName") val `genreName`: String,
    //错误率
    val `LoseRate`: Double,
    //题目id
    @SerializedName("QuesID") val `quesID`: String,
    //记录时间
    @SerializedName("RecordTime") val `recordTime`: String,
    //关联成绩
    @SerializedName("ResultRate") val `resultRate`: Double,
    //题型名称
    @SerializedName("TypeName") val `typeName`: String,
    //题型
    @SerializedName("TypeNo") val `typeNo`: String,
    //原因
    @SerializedName("Reason") val `reason`: String,

    ) : Parcelable
