package com.zenreren.aikfc.base.bean

/**
 * Each count is stored apart from its list; nothing here keeps them equal.
 */
data class UnstudyTopicInfo(
    val FirstTopicZsd: Int,
    val FirstTopicZsdList: List<TopicZsd>,
    val SecondTopicZsd: Int,
    val SecondTopicZsdList: List<TopicZsd>,
    val ThirdTopicZsd: Int,
    val ThirdTopicZsdList: List<TopicZsd>
)
