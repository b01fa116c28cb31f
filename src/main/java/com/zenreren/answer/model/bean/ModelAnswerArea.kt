package com.zenreren.answer.model.bean

/**
 * Open class, not data: equality is by reference, and Index stays null until set.
 */
open class ModelAnswerArea (

    // 区域数组
    var AnswerArea:String?="",

    // 小题序号
    var Index:Int?=null

)
