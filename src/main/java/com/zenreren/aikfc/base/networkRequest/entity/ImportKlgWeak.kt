/*
 * Immutable data holder with four Double scores and two String fields.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class ImportKlgWeak(
    val RzScore: Double,
    val ScoreSize: Double,
    val TestRate: Double,
    val TestReq: Double,
    val UniqueCode: String,
    val ZsdName: String
)
