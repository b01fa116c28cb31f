package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Holds one answer string, which is read-only after construction.
 */
data class StuAnswerA(
    val StuAnswer: String
)
