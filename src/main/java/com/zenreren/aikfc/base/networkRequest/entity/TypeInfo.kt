/*
 * Pairs a question type's name with its score rate, as Gson reads them from JSON.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class TypeInfo(
    @SerializedName("TypeName") val typeName: String,
    @SerializedName("TypeScoreRate") val typeScoreRate: Float
)
