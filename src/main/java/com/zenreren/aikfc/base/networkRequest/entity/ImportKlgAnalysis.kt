/*
 * Gson maps the JSON keys Code, Name and UniqueCode onto these lower-case properties.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class ImportKlgAnalysis(
    @SerializedName("Code") val code: String,
    @SerializedName("Name") val name: String,
    @SerializedName("UniqueCode") val uniqueCode: String
)
