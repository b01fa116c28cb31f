package com.zenreren.aikfc.base.bean

/**
 * copy() is shallow, so both copies share the same two ArrayLists; mutating one copy's lists
 * changes the other.
 */
data class SkillCommentInfoBean(val AnsweringSkills: ArrayList<AnsweringSkill>, val AudioPath: String, val ClassicWrongQues: ArrayList<ClassicWrongQue>, val GenreID: String, val PicturePath: String, val RecQuesID: List<RecQuesID>, val SolutionContent: String, val StuID: String, val TID: String, val TypeNo: String, val VideoPath: String) {
}
