/*
 * Holds one Gson-parsed study trait result: an integer conclusion plus separate speed and time
 * trait lists.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

data class StudyTraitInfo(
    @SerializedName("Conclusion") val conclusion: Int,
    @SerializedName("StudySpeed") val studySpeed: List<StudyTrait>,
    @SerializedName("StudyTime") val studyTime: List<StudyTrait>
)
