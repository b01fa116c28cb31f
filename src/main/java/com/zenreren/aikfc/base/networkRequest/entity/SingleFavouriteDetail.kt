/*
 * Gson model of one favourited question's details and its note ID.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class SingleFavouriteDetail(
    val NoteId: String,
    @SerializedName("QuesDetail") val quesDetail: QuesDetailFav
)
