/*
 * Paper score summary with duration and state; its per-type entries use TypeXg rather than
 * TypeAnalysis.
 */
package com.zenreren.answer.model.bean

data class PaperResult(
    val Duration: Int,
    val FullScore: String,
    val PaperID: String,
    val PaperName: String,
    val Score: String,
    val State: Int,
    val TypeList: List<TypeXg>
)
