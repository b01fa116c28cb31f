package com.zenreren.aikfc.base.networkRequest.entity

/**
 * @Description    : 更新错题本项目数量
 */
data class updateWrongItemResult(
    val Classic: Int,
    val Image: Int,
    val Text: Int,
    val Video: Int,
)
