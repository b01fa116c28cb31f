/*
 * Bundles one paper result with its recognition info; both are non-null.
 */
package com.zenreren.answer.model.bean

data class XgPaResultBean(
    val PaperResult: PaperResult,
    val RecognitionInfo: RecognitionInfoXg
)
