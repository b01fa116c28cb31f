/*
 * Holds one question record as Gson reads it from JSON: scalar settings, text fields, and nested
 * lists of child items, knowledge entries, answer areas and text info.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo

data class TkModel(
    @SerializedName("ActId") var actId: String,
    @SerializedName("SameState") var sameState: Int,
    @SerializedName("Duration") var duration: Int,
    @SerializedName("CorrectRate") var correctRate: Double,
    val AudioList: List<String>,
    @SerializedName("AudioSpeed") val audioSpeed: Double,
    @SerializedName("TypeNo") val typeNo: String,
    @SerializedName("TypeName") val typeName: String,
    @SerializedName("GenreID") val genreID: Int,
    @SerializedName("GenreName") val genreName: String,
    @SerializedName("ChildList") val childList: List<ChildSame>,
    val DVAL: String,
    val EXVal: String,
    val EvalType: Int,
    @SerializedName("GenreType") val genreType: String,
    val HVal: String,
    val ImportKlgList: List<ImportKlgSame>,
    val IsOral: Boolean,
    val MainKlgList: List<MainKlgSame>,
    @SerializedName("ModelAnswerAreaList") val modelAnswerAreaList: List<ModelAnswerAreaSame>,
    @SerializedName("ModelAnswerInfoList") val modelAnswerInfoList: List<ModelAnswerInfoSame>,
    @SerializedName("ModelTextInfoList") val modelTextInfoList: List<TextInfo>,
    @SerializedName("QuesAudio") val quesAudio: QuesAudioSame,
    @SerializedName("QuesBody") val quesBody: String,
    @SerializedName("QuesBrief") val quesBrief: String,
    @SerializedName("QuesLeaderContent") val quesLeaderContent: String,
    val ReplaceItemCount: Int,
    @SerializedName("QuesChildNum") val quesChildNum: Int,
    @SerializedName("QuesGuidance") val quesGuidance: String,
    @SerializedName("QuesID") val quesID: String,
    val SortNum: Int,
    val SpecialFeatureCodes: String,
    val Theme: String,
    @SerializedName("TotalItemCount") val totalItemCount: Int,
    @SerializedName("Resource") val resource: String,
    @SerializedName("LevelType") val levelType: Int,
)
