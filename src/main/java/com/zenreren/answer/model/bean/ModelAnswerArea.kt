/*
 * Gson reads JSON key "AnswerArea" into answerArea; Index matches by its own name.
 */
package com.zenreren.answer.model.bean

import com.google.gson.annotations.SerializedName

open class ModelAnswerArea (

    // 区域数组
    @SerializedName("AnswerArea") var answerArea:String?="",

    // 小题序号
    var Index:Int?=null

)
