package com.zenreren.answer.model.bean

/**
 * 现场反馈中，客观题选项
 * IsRight: Boolean,  //是否为正确答案
 * Option: String, //选项的内容，一般针对于一些判断填空就设置为空字符串
 * OptionIndex: String,  //选项的索引 如（A，B，C）
 * Rate: String,  //选择该选项的百分比
 * ShowType: Int,  //排名标识（最高，最低）
 * StuCount: String,//作答人数
 */
data class ItemOptionAnalysis(
    val IsRight: Boolean,//是否为正确答案
    val Option: String,//选项的内容，一般针对于一些判断填空(用空字符串表示)
    val OptionIndex: String,//选项的索引 如（A，B，C）
    val Rate: String,//选择该选项的百分比
    val ShowType: Int,//排名标识（最高，最低）
    val StuCount: String//作答人数
)
