/*
 * Holds a paper's and a set's IDs and names, plus text, layer, creation time and read, submit and
 * oral flags, with no renaming annotations.
 */
package com.zenreren.aikfc.base.bean

data class HastenCallBean(
    val CreateTime: String,
    val IsOral: Boolean,
    val IsRead: Boolean,
    val IsSubmit: Boolean,
    val Layer: Int,
    val PaperID: String,
    val PaperName: String,
    val SetID: String,
    val SetName: String,
    val Text: String,
    val TID: String
)
