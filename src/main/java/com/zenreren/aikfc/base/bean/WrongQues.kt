/*
 * Holds four integer values as one immutable record; the empty body adds nothing.
 */
package com.zenreren.aikfc.base.bean

data class WrongQues(
    val ALLQuesNum : Int,
    val Conclusion :Int,
    val Star : Int,
    val WrongNumber : Int
) {
}
