/*
 * Holds four Double values and two String values as an immutable record.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class MainKlgWeak(
    val RzScore: Double,
    val ScoreSize: Double,
    val TestRate: Double,
    val TestReq: Double,
    val UniqueCode: String,
    val ZsdName: String
)
