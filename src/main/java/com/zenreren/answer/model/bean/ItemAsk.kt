/*
 * Holds one sub-question's text, correct answer, student answer and media paths as mutable fields
 * with empty-string defaults; Gson maps the three annotated fields from capitalized JSON keys.
 */
package com.zenreren.answer.model.bean

import com.google.gson.annotations.SerializedName

/**
 * @Description 提问
 */
open class ItemAsk {
    var Answer: String = "" //正确答案
    var Ask: String = ""//题目
    var AskTip: String = ""
    @SerializedName("StuAnswer") var stuAnswer: String = "" //学生作答
    var ImagePath: String = ""//图片
    @SerializedName("AudioPath") var audioPath: String = ""
    @SerializedName("AudioHttpPath") var audioHttpPath: String = ""
    var fouceIndex: Int = -1
    var imgRecognitionTxt: String = ""//图片识别扫描临时返回的最新文案

}
