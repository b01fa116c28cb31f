/*
 * Picks which child view to show for the question at index, based on
 * wrongQuesDetail.quesFromTK.wrongState. It adds that view to the R.id.Fragment container of its
 * own layout through childFragmentManager.
 */
package com.zenreren.znbkxx.testreview.quesWrong.aibkWrongZW

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.znbkk.base.base.KBaseFragment
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkxx.testreview.R

/**
 * 单独选择填空，有多个题无结构
 */
class WrongFragmentParentZw constructor(val parentActivity: AppCompatActivity,
                                        val wrongQuesDetail: WrongQuesDetail,
                                        val index: Int) : KBaseFragment() {

    override fun createLayout(): Int {
        return R.layout.aibk_include_wrong_answer_zw_view
    }

    override fun initView(view: View) {

        //练习状态：已批改之后是用解析界面
        if (wrongQuesDetail.quesFromTK.wrongState == 0) {
            val wrongChildResultAndAnalysisView = WrongChildFragmentPracticeTxt(parentActivity, wrongQuesDetail, index)
            childFragmentManager.beginTransaction().add(R.id.Fragment, wrongChildResultAndAnalysisView).commit()
        } else {
            val wrongChildResultAndAnalysisView = WrongChildFragmentAnalysisTxt(parentActivity, wrongQuesDetail, index)
            childFragmentManager.beginTransaction().add(R.id.Fragment, wrongChildResultAndAnalysisView).commit()
        }

    }
}
