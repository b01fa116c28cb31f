package com.zenreren.aikfc.base.networkRequest.entity

import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.AnswerArea
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.AnswerInfo
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo

/**
 * Equality and hashCode cover every field, nested lists included. QuesChildNum and TotalItemCount
 * are stored separately from ChildList, and nothing here checks that those counts match its size.
 */
data class QuesDetailFav(
    val QuesGuidance: String,
    val ChildList: List<ChildFav>,
    val AudioSpeed: Double,
    val DVAL: String,
    val EXVAL: String,
    val EvalType: Int,
    val GenreID: Int,
    val GenreName: String,
    val GenreType: String,
    val HVAL: String,
    val ImportKlgList: List<ImportKlgFav>,
    val IsOral: Boolean,
    val MainKlgList: List<MainKlgFav>,
    val ModelAnswerAreaList: List<AnswerArea>,
    val ModelAnswerInfoList: List<AnswerInfo>,
    val ModelTextInfoList: List<TextInfo>,
    val QuesAudio: QuesAudioFav,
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
    val TypeNo: String,
    val Resource: String
)
