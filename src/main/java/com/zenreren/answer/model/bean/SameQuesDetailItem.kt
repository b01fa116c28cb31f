/*
 * Pairs a question record with its model and an integer consolidation value.
 */
package com.zenreren.answer.model.bean

import com.google.gson.annotations.SerializedName

data class SameQuesDetailItem(
    var IsConsolidated: Int,
    val RecQues: RecQuesA,
    @SerializedName("TkModel") val tkModel: TkModelA
)
