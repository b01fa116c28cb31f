package com.zenreren.znbkk.base.networkRequest.entity

import com.zenreren.znbkk.base.networkRequest.entity.aboutGct.TextInfo

/**
 * Equality and hashCode cover every constructor property, including the var fields SameState,
 * Duration and CorrectRate. Changing one of them after the instance is stored in a hash-based set,
 * or used as a map key, makes it unfindable. The lists are val references, but their contents can
 * still change.
 */
data class TkModel(
    var SameState: Int,
    var Duration: Int,
    var CorrectRate: Double,
    val AudioList: MutableList<String>, //语音列表
    val AudioSpeed: Double,//实际题目语速
    val TypeNo: String,//题型编号
    val TypeName: String,//题型名称
    val GenreID: Int,//题型Id
    val GenreName: String,//题型名称
    val ChildList: MutableList<ChildSame>, //子题列表
    val DVAL: String, //	拖拽控件题素材
    val EXVal: String,//简答题评分特征
    val EvalType: Int,//口语评分类型 1单句,2阅读,3跟读,4交流,5模考
    val GenreType: String,//题型
    val HVal: String,//填空区间
    val ImportKlgList: MutableList<ImportKlgSame>, //应知快速题目知识点列表
    val IsOral: Boolean,//是否为口语题
    val MainKlgList: MutableList<MainKlgSame>, //推荐快速题目知识点列表
    val ModelAnswerAreaList: MutableList<ModelAnswerAreaSame>, //标准答案区域列表
    val ModelAnswerInfoList: MutableList<ModelAnswerInfoSame>, //标准答案信息列表
    val ModelTextInfoList: MutableList<TextInfo>, //标准答案文本列表
    val QuesAudio: QuesAudioSame, //音频
    val QuesBody: String,//题目正文
    val QuesBrief: String,//题目简介
    val QuesLeaderContent: String,
    val ReplaceItemCount: Int,//待替换内容项，一菜单题使用
    val QuesChildNum: Int,//总题目数量
    val QuesGuidance: String,//题目简介
    val QuesID: String,//题目唯一编号
    val SortNum: Int,
    val SpecialFeatureCodes: String,
    val Theme: String,//题目主题
    val TotalItemCount: Int,//待填项总数,一菜单题使用
    val Resource: String,
    val LevelType: Int,//试题层级属性

)
