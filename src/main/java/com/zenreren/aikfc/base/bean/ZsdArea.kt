package com.zenreren.aikfc.base.bean

/**
 * Checked is the only mutable field, so selection can be toggled in place while the rest stays
 * fixed.
 */
data class ZsdArea(
    var Checked: Boolean,
    val FirstExplain: String,
    val ID: String,
    val Name: String,
    val Number: Int,
    val SccondExplain: String
)
