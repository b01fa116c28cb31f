package com.zenreren.answer.model.bean

/**
 *获取老师任务模板
 * */
data class ItemOption(
        val Option: String,
        val OptionIndex: String,
        val ShowType: Int,
)
