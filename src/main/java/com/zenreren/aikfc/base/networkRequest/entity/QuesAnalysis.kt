/*
 * Holds one question's analysis state for Gson parsing. Annotated fields read capitalized JSON
 * keys, while Index is matched by its own property name.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class QuesAnalysis(
    @SerializedName("IsGetInfor") var isGetInfor: Boolean?,
    @SerializedName("IsFavourite") var isFavourite: Boolean? = false,
    @SerializedName("NoteID") var noteID: String?,
    val Index: Int,
    @SerializedName("QuesID") val quesID: String,
    @SerializedName("SortIndexList") val sortIndexList: List<SortIndexAnalysis>
)
