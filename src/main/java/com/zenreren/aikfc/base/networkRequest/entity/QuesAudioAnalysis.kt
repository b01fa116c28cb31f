/*
 * Listening audio for analysis views. TimeLength is matched by its property name.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class QuesAudioAnalysis(
    @SerializedName("Article") val article: String,
    @SerializedName("Path") val path: String,
    val TimeLength: Int
)
