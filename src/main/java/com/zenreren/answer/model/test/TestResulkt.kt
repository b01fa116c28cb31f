/*
 * Bundles one PaperResult with one RecognitionInfo, both required and non-null.
 */
package com.zenreren.answer.model.test

data class TestResulkt(
    val PaperResult: PaperResult,
    val RecognitionInfo: RecognitionInfo
)
