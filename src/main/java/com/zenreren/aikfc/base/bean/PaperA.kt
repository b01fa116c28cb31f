/*
 * Maps a paper summary from capitalized JSON keys to camelCase properties through Gson's
 * SerializedName; the score and submit time are kept as strings.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

data class PaperA(
    @SerializedName("FullScore") val fullScore: String,
    @SerializedName("PaperID") val paperID: String,
    @SerializedName("PaperName") val paperName: String,
    @SerializedName("Score") val score: String,
    @SerializedName("SubmitTime") val submitTime: String
)
