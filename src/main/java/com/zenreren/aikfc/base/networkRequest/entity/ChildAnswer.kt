package com.zenreren.aikfc.base.networkRequest.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *
    @property AudioPath String
    题目对应的语音附件,即跟读朗读填空题目的答案的录音回放

    @property ChildIndex Int
    子项下标,从1开始计数,表示当前所在题目/小题的下标,按照一个题目对象顺次递增.

    @property EvalScore Double
    得分/评价分

    @property ImagePath String
    题目对应的手写附件,即手写题目的手写回放图片
    @property ItemAnswer String
    子项对应的标准答案,完形填空/单项选择的标准答案,为选项Id以","隔开,其他为文本内容
    @property ItemList List<ItemPractice>
    一个子题的试题对象列表,也就是每个空所占用的空间数
    @property ScoreRate Double
    得分率,本子项在所有子项中的得分占比,范围0-100
    @property SortIndexType Int
    小题序号,排序后的序号,完形填空(单选等)题目中藏在文本中的小题.他们的本质还是一个子项.排序后是0 不需要显示出来
    @property State Int
    做题状态 14表示没做
    @property StuAnswer String
    子项对应的学生作答答案,完形填空/单选的答案为选择的选项Id以","隔开,其他为学生填写的答案
    @property TotalScore Double
    满分应得分
    @property WrittingAnswerType Int
    手写题型: 0拍照 1作答
 */
@Keep
data class ChildAnswer(
    val AudioPath: String,

    val ChildIndex: Int,

    val EvalScore: Double,

    @SerializedName("ImagePath") var imagePath: String,

    val ItemAnswer: String,

    @SerializedName("ItemList") val itemList: List<ItemPractice>,

    val ScoreRate: Double,

    val SortIndexType: Int,

    val State: Int,

    val StuAnswer: String,

    val TotalScore: Double,

    @SerializedName("WrittingAnswerType") var writtingAnswerType: Int
)
