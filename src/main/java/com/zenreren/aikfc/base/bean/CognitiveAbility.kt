/*
 * Holds one skill's efficiency and skill-score figures at three levels (excellent, per and total)
 * plus its name. Gson fills it from the capitalized JSON keys named in each SerializedName
 * annotation.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

data class CognitiveAbility(
    @SerializedName("ExcellentEfficiency") val excellentEfficiency: Double,
    @SerializedName("ExcellentSkillScore") val excellentSkillScore: Double,
    @SerializedName("PerEfficiency") val perEfficiency: Double,
    @SerializedName("PerSkillScore") val perSkillScore: Double,
    @SerializedName("SkillName") val skillName: String,
    @SerializedName("TotalEfficiency") val totalEfficiency: Double,
    @SerializedName("TotalSkillScore") val totalSkillScore: Double
)
