/*
 * Holds one question record as a data class, with nested lists of ChildSa, ImportKlgSa and
 * MainKlgSa and a QuesAudioSa value.
 */
package com.zenreren.answer.model.bean

/**
 * equals and hashCode use every constructor property, including the two var ones, so changing them
 * while an instance sits in a hash-based collection breaks lookups.
 */
data class TkModel(
    var SameState: Int,
    var CorrectRate: Double,

    val AudioList: List<Any>,
    val AudioSpeed: Double,
    val ChildList: List<ChildSa>,
    val DVAL: String,
    val EXVAL: String,
    val EvalType: Int,
    val GenreID: Int,
    val GenreName: String,
    val GenreType: String,
    val HVAL: String,
    val ImportKlgList: List<ImportKlgSa>,
    val IsOral: Boolean,
    val LevelType: Int,
    val MainKlgList: List<MainKlgSa>,
    val ModelAnswerAreaList: List<Any>,
    val ModelAnswerInfoList: List<Any>,
    val ModelTextInfoList: List<Any>,
    val QuesAudio: QuesAudioSa,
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
