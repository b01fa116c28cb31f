package com.zenreren.aikfc.newoutschool.bean

/**
 * All three values are held as text, so callers must parse any numeric use.
 */
data class QualityAnalyze(
    val Effective: String,
    val Hval: String,
    val KlgRate: String
)
