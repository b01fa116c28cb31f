package com.zenreren.answer.model.bean

/*
* 学生答题单个试题分析
* */
data class ItemAnalysis(
    val AudioPath: String,// 录音信息，内容为空
    val EvalScore: String,//结合评价分画正确答案区域
    val ImagePath: String,//图片作答的图片路径，多张图片以，分割
    val ItemAnswer: String,//题目正确答案
    val ItemAskList: List<StuAnswerA>,//题目细化小问列表,同上,只要有题目列表
    val ItemIndex: Int,//题目序号
    val ScoreRate: Double,//得分率,取值范围（0,1）
    val State: Int,//题目作答状态,-1表示没有题目、0表示未作答、1表示已作答、2表示已批改
    val StuAnswer: String,//题目的答案(json格式，选择题结构为({QIndex:1,AIndex:1}),拖动题结构为[{AnsID:1,Score:1,Index:1,SubAnsID:1},{AnsID:2,Score:1,Index:1,SubAnsID:1}])
    val TotalScore: Double,//该题目的实际总分
    val WrittingAnswerType: Int, //流程图多选题 2 多选题 1
)
