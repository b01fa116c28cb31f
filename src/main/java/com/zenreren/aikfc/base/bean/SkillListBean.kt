/*
 * Gson-mapped record of skill lists, their counts and WarnRate.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 * All three lists hold AnswerSkillCom elements; TypeList and WarnRate bind by property name.
 */
data class SkillListBean(@SerializedName("RecommendType") val recommendType: List<AnswerSkillCom>, @SerializedName("RecommendTypeCount") val recommendTypeCount: Int, val TypeList: List<AnswerSkillCom>,@SerializedName("NewCommentTypeList") val  newCommentTypeList: List<AnswerSkillCom>, val WarnRate: String, @SerializedName("Totalcount") val totalcount: Int) {
}
