/*
 * Listening audio for practice. TimeLength is Int?, so callers must handle a missing duration.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class QuesAudioPractice(
    @SerializedName("Article") val article: String,
    @SerializedName("Path") val path: String,
    val TimeLength: Int?
)
