/*
 * Holds only a student answer string; Item keeps a list of these.
 */
package com.zenreren.answer.model.test

data class ItemAsk(
    val StuAnswer: String
)
