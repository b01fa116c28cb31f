package com.zenreren.aikfc.base.bean

/**
 *
 * @property CognitiveAbility List<CognitiveAbility>
 * @property LearningEfficiency List<CognitiveAbility>
 * @property SkillConclusion SkillConclusion
 * @constructor
 */
data class LanguageInfo(
    val CognitiveAbility: List<CognitiveAbility>,
    val LearningEfficiency: List<CognitiveAbility>,
    val SkillConclusion: SkillConclusion
)
