package com.zenreren.aikfc.base.networkRequest.entity

import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo

/**
 * Only ActId, SameState, Duration and CorrectRate are var. Changing them alters the generated
 * equals and hashCode, so don't mutate an instance while it is a set element or map key.
 */
data class TkModel(
    var ActId: String,
    var SameState: Int,
    var Duration: Int,
    var CorrectRate: Double,
    val AudioList: List<String>,
    val AudioSpeed: Double,
    val TypeNo: String,
    val TypeName: String,
    val GenreID: Int,
    val GenreName: String,
    val ChildList: List<ChildSame>,
    val DVAL: String,
    val EXVal: String,
    val EvalType: Int,
    val GenreType: String,
    val HVal: String,
    val ImportKlgList: List<ImportKlgSame>,
    val IsOral: Boolean,
    val MainKlgList: List<MainKlgSame>,
    val ModelAnswerAreaList: List<ModelAnswerAreaSame>,
    val ModelAnswerInfoList: List<ModelAnswerInfoSame>,
    val ModelTextInfoList: List<TextInfo>,
    val QuesAudio: QuesAudioSame,
    val QuesBody: String,
    val QuesBrief: String,
    val QuesLeaderContent: String,
    val ReplaceItemCount: Int,
    val QuesChildNum: Int,
    val QuesGuidance: String,
    val QuesID: String,
    val SortNum: Int,
    val SpecialFeatureCodes: String,
    val Theme: String,
    val TotalItemCount: Int,
    val Resource: String,
    val LevelType: Int,
)
