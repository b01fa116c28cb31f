/*
 * Immutable Gson-mapped record bundling skill lists, media paths and solution text.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties like GenreID and TypeNo take their JSON key from the property name under
 * Gson's default naming.
 */
data class SkillCommentInfoBean(@SerializedName("AnsweringSkills") val answeringSkills: ArrayList<AnsweringSkill>, @SerializedName("AudioPath") val audioPath: String, @SerializedName("ClassicWrongQues") val classicWrongQues: ArrayList<ClassicWrongQue>, val GenreID: String, @SerializedName("PicturePath") val picturePath: String, val RecQuesID: List<RecQuesID>, @SerializedName("SolutionContent") val solutionContent: String, val StuID: String, val TID: String, val TypeNo: String, @SerializedName("VideoPath") val videoPath: String) {
}
