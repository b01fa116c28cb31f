/*
 * One same-question entry: a RecQues, its TkModel and a mutable IsConsolidated value.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class SameQuesDetailItem(
    var IsConsolidated: Int,
    @SerializedName("RecQues") val recQues: RecQues,
    @SerializedName("TkModel") val tkModel: TkModel
)
