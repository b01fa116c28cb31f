package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * 专题掌握情况接口
 */
 data class StuTopicInfo(
    @SerializedName("FirstMix") val firstMix: BigDecimal,
    @SerializedName("SecondMix") val secondMix: BigDecimal,
    @SerializedName("ThirdMix") val thirdMix: BigDecimal,
    @SerializedName("TopicZsdLists") val topicZsdLists: List<TopicZsd>,
    @SerializedName("Total") val total: Int
)
