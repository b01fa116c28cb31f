/*
 * Names a paper by ID; only StateC can be reassigned.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class Paper(
     var StateC: Int,
     val PaperID: String,
     val PaperName: String
)
