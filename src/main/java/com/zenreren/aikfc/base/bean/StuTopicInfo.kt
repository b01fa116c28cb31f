package com.zenreren.aikfc.base.bean

import java.math.BigDecimal

/**
 * 专题掌握情况接口
 */
 data class StuTopicInfo(
    val FirstMix: BigDecimal,
    val SecondMix: BigDecimal,
    val ThirdMix: BigDecimal,
    val TopicZsdLists: List<TopicZsd>,
    val Total: Int
)
