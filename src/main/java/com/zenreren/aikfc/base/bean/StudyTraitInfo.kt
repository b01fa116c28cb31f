package com.zenreren.aikfc.base.bean

/**
 * Holds two StudyTrait lists; Kotlin forbids either list being null.
 */
data class StudyTraitInfo(
    val Conclusion: Int,
    val StudySpeed: List<StudyTrait>,
    val StudyTime: List<StudyTrait>
)
