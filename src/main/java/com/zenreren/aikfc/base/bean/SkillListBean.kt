package com.zenreren.aikfc.base.bean

/**
 * equals compares these lists element by element in order, so the same items in a different order
 * are unequal.
 */
data class SkillListBean(val RecommendType: List<AnswerSkillCom>, val RecommendTypeCount: Int, val TypeList: List<AnswerSkillCom>,val  NewCommentTypeList: List<AnswerSkillCom>, val WarnRate: String, val Totalcount: Int) {
}
