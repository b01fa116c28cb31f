package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Same shape as ImportKlg but a separate type; values don't convert.
 */
data class ImportKlgAnalysis(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
