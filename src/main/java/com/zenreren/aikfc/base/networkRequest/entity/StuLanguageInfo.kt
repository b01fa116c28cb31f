package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Conclusion is its own type here, not the Int used elsewhere.
 */
data class StuLanguageInfo(
    val Conclusion: Conclusion,
    val CognitiveAbilityList: List<CognitiveAbility>
)
