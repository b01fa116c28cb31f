/*
 * Carries one fixed set of read-only values, including nested Child, ImportKlg, MainKlg and
 * QuesAudio objects, and has no logic of its own.
 */
package com.zenreren.aikfc.testreview.aiPhotoPick

/**
 * As a data class, equals, hashCode, toString and copy come from all 31 constructor properties.
 * None has a default or is nullable, so every argument is required. copy is the only way to change
 * a field, and callers must cast the Any-typed list elements.
 */
data class TkModel(
    val AudioList: List<String>,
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
    val ModelAnswerAreaList: List<Any>,
    val ModelAnswerInfoList: List<Any>,
    val ModelTextInfoList: List<Any>,
    val QuesAudio: QuesAudio,
    val QuesBody: String,
    val QuesBrief: String,
    val QuesChildNum: Int,
    val QuesGuidance: String,
    val QuesID: String,
    val QuesLeaderContent: String,
    val ReplaceItemCount: Int,
    val Resource: String,
    val SortNum: Int,
    val SpecialFeatureCodes: String,
    val Theme: String,
    val TotalItemCount: Int,
    val TypeName: String,
    val TypeNo: String
)
