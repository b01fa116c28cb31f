/*
 * Gson maps the PascalCase JSON keys to camelCase properties, giving three Float scores and a name
 * string.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class CognitiveAbility(
    @SerializedName("ExcellentSkillScore") val excellentSkillScore: Float,
    @SerializedName("PerSkillScore") val perSkillScore: Float,
    @SerializedName("SkillName") val skillName: String,
    @SerializedName("TotalSkillScore") val totalSkillScore: Float
)
