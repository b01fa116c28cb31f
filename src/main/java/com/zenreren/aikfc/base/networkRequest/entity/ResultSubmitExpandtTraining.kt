package com.zenreren.aikfc.base.networkRequest.entity

/**
 * 拓展训练提交结果的封装结果
 */
data class ResultSubmitExpandtTraining(
    val ActID: String,
    val ModelStuBigData: List<ModelStuBigDataTrain>
)
