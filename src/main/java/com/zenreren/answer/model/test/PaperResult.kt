/*
 * A paper result with duration, scores kept as strings, state and a Type list.
 */
package com.zenreren.answer.model.test

data class PaperResult(
    val Duration: Int,
    val FullScore: String,
    val PaperID: String,
    val PaperName: String,
    val Score: String,
    val SetName: String,
    val State: Int,
    val TypeList: List<Type>
)
