/*
 * Holds one question's detail as Gson deserializes it from JSON, with its sub-questions, knowledge
 * lists, model answers, text info and audio nested as further entity types. Annotated properties
 * take their JSON key from @SerializedName, so a capitalised key such as "GenreID" fills genreID,
 * while unannotated ones like DVAL or QuesID match a key spelled exactly as the property.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.AnswerArea
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.AnswerInfo
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo

/**
 * Gson sets these properties reflectively rather than through the constructor, so a key absent
 * from the JSON leaves the property null, or 0 or false for primitives, despite the non-null
 * Kotlin types.
 */
data class QuesDetailFav(
    @SerializedName("QuesGuidance") val quesGuidance: String,
    @SerializedName("ChildList") val childList: List<ChildFav>,
    @SerializedName("AudioSpeed") val audioSpeed: Double,
    val DVAL: String,
    val EXVAL: String,
    val EvalType: Int,
    @SerializedName("GenreID") val genreID: Int,
    @SerializedName("GenreName") val genreName: String,
    @SerializedName("GenreType") val genreType: String,
    val HVAL: String,
    val ImportKlgList: List<ImportKlgFav>,
    val IsOral: Boolean,
    val MainKlgList: List<MainKlgFav>,
    @SerializedName("ModelAnswerAreaList") val modelAnswerAreaList: List<AnswerArea>,
    @SerializedName("ModelAnswerInfoList") val modelAnswerInfoList: List<AnswerInfo>,
    @SerializedName("ModelTextInfoList") val modelTextInfoList: List<TextInfo>,
    @SerializedName("QuesAudio") val quesAudio: QuesAudioFav,
    @SerializedName("QuesBody") val quesBody: String,
    val QuesBrief: String,
    @SerializedName("QuesChildNum") val quesChildNum: Int,
    val QuesID: String,
    @SerializedName("QuesLeaderContent") val quesLeaderContent: String,
    val SortNum: Int,
    val SpecialFeatureCodes: String,
    val Theme: String,
    val TotalItemCount: Int,
    @SerializedName("TypeName") val typeName: String,
    @SerializedName("TypeNo") val typeNo: String,
    @SerializedName("Resource") val resource: String
)
