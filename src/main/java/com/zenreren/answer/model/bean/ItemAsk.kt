package com.zenreren.answer.model.bean

/**
 * @Description 提问
 */
open class ItemAsk {
    var Answer: String = "" //正确答案
    var Ask: String = ""//题目
    var AskTip: String = ""
    /**
     * Never null here, unlike Item.StuAnswer, whose getter turns null into empty.
     */
    var StuAnswer: String = "" //学生作答
    var ImagePath: String = ""//图片
    var AudioPath: String = ""
    var AudioHttpPath: String = ""
    var fouceIndex: Int = -1
    var imgRecognitionTxt: String = ""//图片识别扫描临时返回的最新文案

}
