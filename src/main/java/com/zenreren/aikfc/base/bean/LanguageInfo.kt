package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 *
 * @property CognitiveAbility List<CognitiveAbility>
 * @property LearningEfficiency List<CognitiveAbility>
 * @property SkillConclusion SkillConclusion
 * @constructor
 */
data class LanguageInfo(
    @SerializedName("CognitiveAbility") val cognitiveAbility: List<CognitiveAbility>,
    @SerializedName("LearningEfficiency") val learningEfficiency: List<CognitiveAbility>,
    @SerializedName("SkillConclusion") val skillConclusion: SkillConclusion
)
