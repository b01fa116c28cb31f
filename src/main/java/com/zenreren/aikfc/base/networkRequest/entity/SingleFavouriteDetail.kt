package com.zenreren.aikfc.base.networkRequest.entity

/**
 * The field is spelled NoteId here but NoteID in RecQues; the case differs.
 */
data class SingleFavouriteDetail(
    val NoteId: String,
    val QuesDetail: QuesDetailFav
)
