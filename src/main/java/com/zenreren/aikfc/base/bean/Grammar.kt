/*
 * Holds a grammar summary: two integer codes, the weak grammar entries and their number.
 */
package com.zenreren.aikfc.base.bean

data class Grammar(
    val Conclusion: Int,
    val Star: Int,
    val WeakGrammarList: List<String>,
    val WeakGrammarNumber: Int
)
