package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Result of saving a note: result 1 = saved, 0 = failed; noteID is the note's ID on the server.
 */
data class NoteEditInfo(
    @SerializedName("Result") val result: Int,
    @SerializedName("NoteID") val noteID: String
)
