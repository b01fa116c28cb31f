package com.zenreren.aikfc.base.networkRequest.entity

import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.AnswerArea
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.AnswerInfo
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo

/**
 * Only SameState can be reassigned. A data class builds equals and hashCode from every constructor
 * property, so changing SameState after the object is used as a hash set element or map key makes
 * that entry unreachable.
 */
data class QuesDetailAnalysis(

    var SameState: Int,
    val AudioList: List<String>,
    val ChildList: List<ChildAnalysis>,
    val AudioSpeed: Double,
    val DVAL: String,
    val EXVAL: String,
    val EvalType: Int,
    val GenreID: Int,
    val GenreName: String,
    val GenreType: String,
    val HVAL: String,
    val ImportKlgList: List<ImportKlgAnalysis>,
    val IsIndentQuesbody: Boolean,
    val IsOral: Boolean,
    val MainKlgList: List<MainKlgAnalysis>,
    val ModelAnswerAreaList: List<AnswerArea>,
    val ModelAnswerInfoList: List<AnswerInfo>,
    val ModelTextInfoList: List<TextInfo>,
    val QuesAudio: QuesAudioAnalysis,
    val QuesBody: String,
    val QuesBrief: String,
    val QuesChildNum: Int,
    val QuesGuidance: String,
    val QuesID: String,
    val QuesLeaderContent: String,
    val ReplaceItemCount: Int,
    val SortNum: Int,
    val SpecialFeatureCodes: String,
    val Theme: String,
    val ThemeKlgList: List<ThemeKlgAnalysis>,
    val TotalItemCount: Int,
    val TypeName: String,
    val TypeNo: String,
    val Resource: String
)
