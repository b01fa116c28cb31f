/*
 * Holds a Gson-read payload of three tiers, each an Int beside a list of TopicZsd entries.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field only from the exact capitalized key in its SerializedName annotation.
 */
data class UnstudyTopicInfo(
    @SerializedName("FirstTopicZsd") val firstTopicZsd: Int,
    @SerializedName("FirstTopicZsdList") val firstTopicZsdList: List<TopicZsd>,
    @SerializedName("SecondTopicZsd") val secondTopicZsd: Int,
    @SerializedName("SecondTopicZsdList") val secondTopicZsdList: List<TopicZsd>,
    @SerializedName("ThirdTopicZsd") val thirdTopicZsd: Int,
    @SerializedName("ThirdTopicZsdList") val thirdTopicZsdList: List<TopicZsd>
)
