package com.zenreren.answer.model.bean

/**
 * Open for subclassing; strings default to empty, TypeList to null, State to 1.
 */
open class ExamViewBean(

    var AverageScore: String? = "",
    var Duration: String? = "",
    var HighestScore: String? = "",
    var Score: String? = "",
    var TypeList: List<Type>? = null,
    var PaperID: String? = "",
    var PaperName: String? = "",
    var UserID: String? = "",
    var CurrentIndex: Int = 0,
    var State: Int = 1//1 提交答卷 2 修改答卷
)
