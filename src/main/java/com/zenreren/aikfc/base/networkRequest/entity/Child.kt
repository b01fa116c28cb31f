package com.zenreren.aikfc.base.networkRequest.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 题目类型2
 * @property ChildAnalysis String 解析
 * @property ChildAnswer String 答案
 * @property ChildAnswerType Int 答案类型
 * @property ChildAsk String 问题
 * @property ChildAudio ChildAudio 音频题的音频资源
 * @property ChildOptionList List<ChildOption> 选项类型题目的选项集合
 * @property ItemList List<ItemX> 一个子题的试题对象列表，也就是每个空所占用的空间数
 * @property SortIndexType Int小题序号 排序后的序号
 */
@Keep
data class Child(
    val ChildAnalysis: String,
    val ChildAnswer: String,
    val ChildAnswerType: Int,
    val ChildAsk: String,
    val ChildAudio: ChildAudio,
    val ChildOptionList: List<ChildOption>,
    @SerializedName("ItemList") val itemList: List<ItemX>,
    val SortIndexType: Int
)
