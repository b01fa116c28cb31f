package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * 相同题测验的提交的结果
 */
data class ResultSubmitSameQues(
    @SerializedName("ActID") val actID: String,
    val IsConsolidated: Int,
    @SerializedName("ModelStuBigData") val modelStuBigData: List<ModelStuBigData>
)
