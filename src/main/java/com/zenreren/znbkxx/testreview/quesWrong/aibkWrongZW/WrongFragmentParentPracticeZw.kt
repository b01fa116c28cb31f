/*
 * Hosts the practice view for the child question at index. Each initView call creates a
 * WrongChildFragmentPracticeTxt with the same activity, detail object and index, and adds it to
 * this fragment's R.id.Fragment container.
 */
package com.zenreren.znbkxx.testreview.quesWrong.aibkWrongZW

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.znbkk.base.base.KBaseFragment
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkxx.testreview.R

/**
 * 复杂填空练习
 */
class WrongFragmentParentPracticeZw constructor(val parentActivity: AppCompatActivity,
                                                val wrongQuesDetail: WrongQuesDetail,
                                                val index: Int) : KBaseFragment() {

    override fun createLayout(): Int {
        return R.layout.aibk_include_wrong_answer_zw_view
    }

    override fun initView(view: View) {
        val wrongChildResultAndAnalysisView = WrongChildFragmentPracticeTxt(parentActivity, wrongQuesDetail, index)
        // The practice child writes typed answers into the same wrongQuesDetail passed here, so
        // this fragment's caller sees the change in that object.
        childFragmentManager.beginTransaction().add(R.id.Fragment, wrongChildResultAndAnalysisView).commit()

    }
}
