/*
 * Gson-mapped exam view: scores and duration kept as nullable strings, per-type list, paper and
 * user ids, and the current index.
 */
package com.zenreren.answer.model.bean

import com.google.gson.annotations.SerializedName

open class ExamViewBean(

    @SerializedName("AverageScore") var averageScore: String? = "",
    @SerializedName("Duration") var duration: String? = "",
    @SerializedName("HighestScore") var highestScore: String? = "",
    @SerializedName("Score") var score: String? = "",
    @SerializedName("TypeList") var typeList: List<Type>? = null,
    var PaperID: String? = "",
    @SerializedName("PaperName") var paperName: String? = "",
    var UserID: String? = "",
    @SerializedName("CurrentIndex") var currentIndex: Int = 0,
    var State: Int = 1//1 提交答卷 2 修改答卷
)
