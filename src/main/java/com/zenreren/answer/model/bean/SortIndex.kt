package com.zenreren.answer.model.bean

/**
 * Every field has a default, so it can be built without arguments.
 */
open class SortIndex(
    var IsAnswer: Boolean = false,
    var Score: String? = "",
    var ScoreRate: Double? = 0.0,
    var SortIndex: String? = "",
    var State: Int? = -1,
    var NewSortIndex: String? = ""
)
