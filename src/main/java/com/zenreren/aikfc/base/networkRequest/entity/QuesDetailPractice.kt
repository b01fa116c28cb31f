/*
 * Holds one practice question's detail mapped from JSON by Gson: its audio, child questions,
 * knowledge-point lists, model answers and HTML body. Annotated properties use their
 * @SerializedName key, and the others use a key spelled exactly like the property, such as DVAL or
 * IsOral.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo

/**
 * Gson fills these properties by reflection rather than through this constructor, so a key missing
 * from the JSON leaves a property null, zero or false despite its non-null type. Only audioList
 * and duration are var.
 */
data class QuesDetailPractice(
    @SerializedName("AudioList") var audioList: ArrayList<String>,
    @SerializedName("Duration") var duration: Int,
    @SerializedName("QuesGuidance") val quesGuidance: String,
    @SerializedName("ChildList") val childList: List<ChildPractice>,//子题信息
    @SerializedName("AudioSpeed") val audioSpeed: Double,
    val DVAL: String,
    val EXVAL: String,
    val EvalType: Int,
    @SerializedName("GenreID") val genreID: Int,
    val GenreName: String,
    @SerializedName("GenreType") val genreType: String,
    val HVAL: String,
    val ImportKlgList: List<ImportKlgPractice>,
    val IsOral: Boolean,//是否口语题
    val MainKlgList: List<MainKlgPractice>,
    @SerializedName("ModelAnswerAreaList") val modelAnswerAreaList: List<ModelAnswerAreaPractice>,
    @SerializedName("ModelAnswerInfoList") val modelAnswerInfoList: List<ModelAnswerInfoPractice>,
    @SerializedName("ModelTextInfoList") val modelTextInfoList: List<TextInfo>,  //text-list
    @SerializedName("QuesAudio") val quesAudio: QuesAudioPractice,
    @SerializedName("QuesBody") val quesBody: String,//当前题Html
    val QuesBrief: String,
    @SerializedName("QuesChildNum") val quesChildNum: Int,
    @SerializedName("QuesID") val quesID: String,
    @SerializedName("QuesLeaderContent") val quesLeaderContent: String,//最外层的内容
    val SortNum: Int,//题号
    val SpecialFeatureCodes: String,
    val Theme: String,
    val ThemeKlgList: List<ThemeKlg>,
    val TotalItemCount: Int,
    val TypeName: String,//子题题型
    @SerializedName("TypeNo") val typeNo: String,
    @SerializedName("Resource") val resource:String
)
