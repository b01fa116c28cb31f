/*
 * Holds one question's detail as deserialized by Gson from a JSON object: scalar text and numeric
 * fields, audio and knowledge-point lists, model answer data and one nested entry per child
 * question in childList.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.AnswerArea
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.AnswerInfo
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo

data class QuesDetailAnalysis(

    var SameState: Int,
    val AudioList: List<String>,
    @SerializedName("ChildList") val childList: List<ChildAnalysis>,
    @SerializedName("AudioSpeed") val audioSpeed: Double,
    val DVAL: String,
    val EXVAL: String,
    val EvalType: Int,
    @SerializedName("GenreID") val genreID: Int,
    val GenreName: String,
    @SerializedName("GenreType") val genreType: String,
    val HVAL: String,
    @SerializedName("ImportKlgList") val importKlgList: List<ImportKlgAnalysis>,
    val IsIndentQuesbody: Boolean,
    val IsOral: Boolean,
    val MainKlgList: List<MainKlgAnalysis>,
    @SerializedName("ModelAnswerAreaList") val modelAnswerAreaList: List<AnswerArea>,
    @SerializedName("ModelAnswerInfoList") val modelAnswerInfoList: List<AnswerInfo>,
    @SerializedName("ModelTextInfoList") val modelTextInfoList: List<TextInfo>,
    @SerializedName("QuesAudio") val quesAudio: QuesAudioAnalysis,
    @SerializedName("QuesBody") val quesBody: String,
    @SerializedName("QuesBrief") val quesBrief: String,
    @SerializedName("QuesChildNum") val quesChildNum: Int,
    @SerializedName("QuesGuidance") val quesGuidance: String,
    @SerializedName("QuesID") val quesID: String,
    @SerializedName("QuesLeaderContent") val quesLeaderContent: String,
    val ReplaceItemCount: Int,
    val SortNum: Int,
    val SpecialFeatureCodes: String,
    val Theme: String,
    val ThemeKlgList: List<ThemeKlgAnalysis>,
    val TotalItemCount: Int,
    val TypeName: String,
    @SerializedName("TypeNo") val typeNo: String,
    @SerializedName("Resource") val resource: String
)
