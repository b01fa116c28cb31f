/*
 * Holds a grammar title, point and time, each a plain string.
 */
package com.zenreren.aikfc.newoutschool.bean

data class SpecialGrammarBean(
    val grammarTitle: String,
    val point: String,
    val time: String
)
