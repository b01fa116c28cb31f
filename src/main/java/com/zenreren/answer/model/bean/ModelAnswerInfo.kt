package com.zenreren.answer.model.bean

/**
 * Open, mutable class: Answer defaults to empty, Index to null, equality by reference.
 */
open class ModelAnswerInfo (

    // 作答信息-作答内容
    var Answer:String?="",

    // 作答信息-小题序号
    var Index:Int?=null

)
