/*
 * Holds one question record parsed from JSON by Gson, with its audio, child items, knowledge-point
 * lists, answer areas and text info. Gson fills most properties by their exact names; only
 * CorrectRate, ChildList and QuesChildNum are mapped to differently named properties.
 */
package com.zenreren.answer.model.bean

import com.google.gson.annotations.SerializedName

/**
 * SameState, Duration, correctRate and IsPlay are var, so they can change after parsing. Because
 * this is a data class, those changes also affect equals and hashCode.
 */
data class TkModelA(
    var SameState: Int, var Duration: Int,@SerializedName("CorrectRate") var correctRate:Double,val AudioArticle: String, val AudioList: List<SameAudio>, val AudioSpeed: Double, val TypeNo: String
    , val TypeName: String, val GenreID: Int, val GenreName: String, @SerializedName("ChildList") val childList: List<ChildSame>
    , val DVAL: String, val EXVal: String, val EvalType: Int, val GenreType: String, val HVal: String, val ImportKlgList: List<ImportKlgSame>, val IsOral: Boolean
    , val MainKlgList: List<MainKlgSame>,  val ModelAnswerAreaList: List<ModelAnswerAreaSame>, val ModelAnswerInfoList: List<ModelAnswerInfoSame>
    , val ModelTextInfoList: List<TextInfo>
    , val QuesAudio: QuesAudioSame, val QuesBody: String, val QuesBrief: String, val QuesLeaderContent: String,val ReplaceItemCount:Int,@SerializedName("QuesChildNum") val quesChildNum: Int
    , val QuesGuidance: String, val QuesID: String, val SortNum: Int, val SpecialFeatureCodes: String, val Theme: String, val TotalItemCount: Int
    , val Resource: String
       , var IsPlay: Boolean = false,val LevelType: Int
)
