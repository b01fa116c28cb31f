/*
 * Pairs class and grade ranks with a list of cognitive ability entries.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class DetailInfo(
    val ClassRank: Int,
    val CognitiveAbilityList: List<CognitiveAbility>,
    val GradeRank: Int
)
