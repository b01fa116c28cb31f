/*
 * Pairs a paper's ID with its name, both as read-only strings.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class TempletPaperInit(
    val PaperID: String,
    val PaperName: String
)
