/*
 * Groups three Differ lists with a GrammarChange history; only grammarChangeList has a renamed
 * JSON key.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

data class GrammarTrailInfo(
    val CommonlyList: List<Differ>,
    val DifferList: List<Differ>,
    @SerializedName("GrammarChangeList") val grammarChangeList: List<GrammarChange>,
    val PreferablyList: List<Differ>
)
