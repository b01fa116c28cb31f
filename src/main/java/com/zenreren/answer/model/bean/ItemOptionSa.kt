package com.zenreren.answer.model.bean

/**
 * 保存所有选项卡的学生
 */
data class ItemOptionSa(
    val Option: String,//选项的内容，一般针对于一些判断填空就设置为空字符串
    val OptionIndex: String,//选项的索引 如（A，B，C）
    val Rate: String,//选择该选项的百分比
    val StuCount: String//作答人数
)
