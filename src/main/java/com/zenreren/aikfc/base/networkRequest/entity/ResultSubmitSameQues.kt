package com.zenreren.aikfc.base.networkRequest.entity

/**
 * 相同题测验的提交的结果
 */
data class ResultSubmitSameQues(
    val ActID: String,
    val IsConsolidated: Int,
    val ModelStuBigData: List<ModelStuBigData>
)
