/*
 * Holds one question's details: its body text, audio settings, child questions, knowledge-point
 * lists and type and genre labels, with nothing beyond what a data class generates.
 */
package com.zenreren.answer.model.bean

/**
 * Every property is non-null, so a constructor call must supply every field. The three model lists
 * and AudioList are typed List<Any>, so callers must cast their elements themselves.
 */
data class QuesDetail(
    val AudioList: List<Any>,
    val AudioSpeed: Double,
    val ChildList: List<ChildXg>,
    val DVAL: String,
    val EXVAL: String,
    val EvalType: Int,
    val GenreID: String,
    val GenreName: String,
    val GenreType: String,
    val HVAL: String,
    val ImportKlgList: List<ImportKlgXg>,
    val IsIndentQuesbody: Boolean,
    val LevelType: Int,
    val MainKlgList: List<MainKlgXg>,
    val ModelAnswerAreaList: List<Any>,
    val ModelAnswerInfoList: List<Any>,
    val ModelTextInfoList: List<Any>,
    val QuesAudio: QuesAudioXg,
    val QuesBody: String,
    val QuesBrief: String,
    val QuesChildNum: Int,
    val QuesGuidance: String,
    val QuesID: String,
    val QuesLeaderContent: String,
    val SortNum: Int,
    val SpecialFeatureCodes: String,
    val Theme: String,
    val TotalItemCount: Int,
    val TypeName: String,
    val TypeNo: String
)
