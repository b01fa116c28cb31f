package com.zenreren.aikfc.base.networkRequest.entity

/**
 * A plain data holder that is not Parcelable, so unlike ChildW it cannot be written to a Parcel.
 */
data class CognitiveAbility(
    val ExcellentSkillScore: Float,
    val PerSkillScore: Float,
    val SkillName: String,
    val TotalSkillScore: Float
)
