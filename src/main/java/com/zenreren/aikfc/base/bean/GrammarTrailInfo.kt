package com.zenreren.aikfc.base.bean

/**
 * The three ranked lists share Differ, so changing Differ affects all of them.
 */
data class GrammarTrailInfo(
    val CommonlyList: List<Differ>,
    val DifferList: List<Differ>,
    val GrammarChangeList: List<GrammarChange>,
    val PreferablyList: List<Differ>
)
