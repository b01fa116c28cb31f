/*
 * Open, mutable answer record; Gson maps keys "Answer" and "Index" onto nullable lower-case
 * fields.
 */
package com.zenreren.answer.model.bean

import com.google.gson.annotations.SerializedName

open class ModelAnswerInfo (

    // 作答信息-作答内容
    @SerializedName("Answer") var answer:String?="",

    // 作答信息-小题序号
    @SerializedName("Index") var index:Int?=null

)
