/*
 * Hosts the analysis view for the child question at index. Each initView call creates a
 * WrongChildFragmentAnalysisTxt with the same activity, detail object and index, and adds it to
 * the R.id.Fragment container in this fragment's own layout.
 */
package com.zenreren.znbkxx.testreview.quesWrong.aibkWrongZW

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.znbkk.base.base.KBaseFragment
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkxx.testreview.R

/**
 * 解析复杂主观题：每个子题的界面
 */
class WrongFragmentParentAnalysisZw constructor(val parentActivity: AppCompatActivity,
                                                val wrongQuesDetail: WrongQuesDetail,
                                                val index: Int) : KBaseFragment() {

    override fun createLayout(): Int {
        return R.layout.aibk_include_wrong_answer_zw_view
    }

    override fun initView(view: View) {
        val wrongChildResultAndAnalysisView = WrongChildFragmentAnalysisTxt(parentActivity, wrongQuesDetail, index)
        // The child is added through childFragmentManager, so it lives and dies with this
        // fragment, and commit schedules the add instead of running it at once.
        childFragmentManager.beginTransaction().add(R.id.Fragment, wrongChildResultAndAnalysisView).commit()
    }

}
