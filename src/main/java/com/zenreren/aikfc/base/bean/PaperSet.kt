/*
 * Holds one paper set, with its ID, name, TID and the papers in it.
 */
package com.zenreren.aikfc.base.bean

data class PaperSet(
    val PaperList: List<Paper>,
    val SetID: String,
    val SetName: String,
    val TID: String
)
