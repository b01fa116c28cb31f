/*
 * Holds the details of one question as plain data: text fields, counts, flags, an audio object and
 * lists of nested child, knowledge and model-answer records.
 */
package com.zenreren.aikfc.module

/**
 * Duration is the only var, so it alone can be reassigned after construction; the generated
 * equals, hashCode, copy and toString cover every constructor property, Duration included.
 */
data class QuesDetail(
    var Duration: Int,
    val AudioSpeed: Double,
    val ChildList: List<Child>,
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
    val ModelAnswerAreaList: List<ModelAnswerArea>,
    val ModelAnswerInfoList: List<ModelAnswerInfo>,
    val ModelTextInfoList: List<ModelTextInfo>,
    val QuesAudio: QuesAudio,
    val QuesBody: String,
    val QuesBrief: String,
    val QuesChildNum: Int,
    val QuesID: String,
    val QuesLeaderContent: String,
    val SortNum: Int,
    val SpecialFeatureCodes: String,
    val Theme: String,
    val ThemeKlgList: List<ThemeKlg>,
    val TotalItemCount: Int,
    val TypeName: String,
    val TypeNo: String,
    val Resource: String
)
