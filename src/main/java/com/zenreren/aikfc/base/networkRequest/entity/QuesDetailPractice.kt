package com.zenreren.aikfc.base.networkRequest.entity

import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo

/**
 * Only AudioList and Duration are var, so they alone can be reassigned after construction. A data
 * class uses every constructor property in equals and hashCode, so changing either one changes
 * equality and the hash.
 */
data class QuesDetailPractice(
    var AudioList: ArrayList<String>,
    var Duration: Int,
    val QuesGuidance: String,
    val ChildList: List<ChildPractice>,//子题信息
    val AudioSpeed: Double,
    val DVAL: String,
    val EXVAL: String,
    val EvalType: Int,
    val GenreID: Int,
    val GenreName: String,
    val GenreType: String,
    val HVAL: String,
    val ImportKlgList: List<ImportKlgPractice>,
    val IsOral: Boolean,//是否口语题
    val MainKlgList: List<MainKlgPractice>,
    val ModelAnswerAreaList: List<ModelAnswerAreaPractice>,
    val ModelAnswerInfoList: List<ModelAnswerInfoPractice>,
    val ModelTextInfoList: List<TextInfo>,  //text-list
    val QuesAudio: QuesAudioPractice,
    val QuesBody: String,//当前题Html
    val QuesBrief: String,
    val QuesChildNum: Int,
    val QuesID: String,
    val QuesLeaderContent: String,//最外层的内容
    val SortNum: Int,//题号
    val SpecialFeatureCodes: String,
    val Theme: String,
    val ThemeKlgList: List<ThemeKlg>,
    val TotalItemCount: Int,
    val TypeName: String,//子题题型
    val TypeNo: String,
    val Resource:String
)
