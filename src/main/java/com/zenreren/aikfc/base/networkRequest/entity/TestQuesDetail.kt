/*
 * Carries one question's details as Gson maps them from JSON: its body, audio, knowledge lists and
 * child items. Only Duration can be changed after construction.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * The JSON key ChildList maps to childList through SerializedName. Every other property matches
 * its key by its own name, so renaming one leaves it unfilled.
 */
data class TestQuesDetail(
    var Duration: Int,
    @SerializedName("ChildList") val childList: List<Child>,
    val DVAL: String,
    val EXVAL: String,
    val EvalType: Int,
    val GenreID: Int,
    val GenreName: String,
    val GenreType: String,
    val HVAL: String,
    val ImportKlgList: List<ImportKlg>,
    val IsOral: Boolean,
    val MainKlgList: List<MainKlg>,
    val ModelAnswerAreaList: List<Any>,
    val ModelAnswerInfoList: List<Any>,
    val ModelTextInfoList: List<Any>,
    val QuesAudio: QuesAudio,
    val QuesBody: String,
    val QuesBrief: String,
    val QuesChildNum: Int,
    val QuesID: String,
    val QuesLeaderContent: String,
    val SortNum: Int,
    val SpecialFeatureCodes: String,
    val Theme: String,
    val TotalItemCount: Int,
    val TypeName: String,
    val TypeNo: String
)
