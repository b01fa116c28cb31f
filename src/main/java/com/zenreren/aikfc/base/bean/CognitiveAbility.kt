package com.zenreren.aikfc.base.bean

/**
 * Not Parcelable, unlike its siblings, so it cannot ride in a Bundle.
 */
data class CognitiveAbility(
    val ExcellentEfficiency: Double,
    val ExcellentSkillScore: Double,
    val PerEfficiency: Double,
    val PerSkillScore: Double,
    val SkillName: String,
    val TotalEfficiency: Double,
    val TotalSkillScore: Double
)
