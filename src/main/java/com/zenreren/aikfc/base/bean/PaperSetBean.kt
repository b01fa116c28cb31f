/*
 * Holds one page of paper sets, with the total Count and the page index and size.
 */
package com.zenreren.aikfc.base.bean

data class PaperSetBean(
    val Count: Int,
    val List: List<PaperSet>,
    val PageIndex: Int,
    val PageSize: Int
)
