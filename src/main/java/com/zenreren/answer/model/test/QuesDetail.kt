/*
 * Holds one question's details as an immutable value: text fields, numeric settings and counts,
 * flags, and nested Audio, Child, ImportKlg, MainKlg and QuesAudio records.
 */
package com.zenreren.answer.model.test

/**
 * Every property is non-nullable with no default, so each must be supplied at construction.
 * Equality, hashing, copy and toString cover all of them, and the three List<Any> fields leave
 * their elements untyped.
 */
data class QuesDetail(
    val AudioArticle: String,
    val AudioList: List<Audio>,
    val AudioSpeed: Int,
    val ChildList: List<Child>,
    val DVAL: String,
    val EXVAL: String,
    val EvalType: Int,
    val GenreID: String,
    val GenreName: String,
    val GenreType: String,
    val HVAL: String,
    val ImportKlgList: List<ImportKlg>,
    val IsIndentArticle: Boolean,
    val IsIndentQuesbody: Boolean,
    val LevelType: Int,
    val MainKlgList: List<MainKlg>,
    val ModelAnswerAreaList: List<Any>,
    val ModelAnswerInfoList: List<Any>,
    val ModelTextInfoList: List<Any>,
    val OriginalArticle: String,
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
