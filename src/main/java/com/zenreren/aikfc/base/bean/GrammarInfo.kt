package com.zenreren.aikfc.base.bean

/**
 * Nothing here checks that the separate counts add up to AllNum.
 */
data class GrammarInfo(
    val AllNum: Int,
    val Conclusion: Int,
    val GraspNum: Int,
    val GraspStateList: List<String>,
    val GraspStateNum: Int,
    val UnAssessNum: Int,
    val UnGraspNum: Int
)
