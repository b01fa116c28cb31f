/*
 * Holds an item's answered flag, score, score rate, sort indexes and state as Gson reads them;
 * every parameter has a default.
 */
package com.zenreren.answer.model.bean

import com.google.gson.annotations.SerializedName

open class SortIndex(
    var IsAnswer: Boolean = false,
    var Score: String? = "",
    @SerializedName("ScoreRate") var scoreRate: Double? = 0.0,
    @SerializedName("SortIndex") var sortIndex: String? = "",
    @SerializedName("State") var state: Int? = -1,
    @SerializedName("NewSortIndex") var newSortIndex: String? = ""
)
