/*
 * Shows a finished paper's answer sheet by asking an ARouter service for a fragment and placing it
 * in this fragment's container. The paper comes from the arguments that newInstance writes and
 * mPaperListBean reads back.
 */
package com.zenreren.znbkxx.outschool.fragment

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zenreren.znbkk.base.base.BaseVMFragment
import com.zenreren.znbkk.base.route.AibkAnalysisAnswerSheetFragmentService
import com.zenreren.znbkxx.outschool.R
import com.zenreren.znbkxx.outschool.bean.PaperListBean
import com.zenreren.znbkxx.outschool.databinding.OsPaperCompleteBinding

class PaperCompleteFragment : BaseVMFragment<OsPaperCompleteBinding>() {

    override fun initView(view: View) {

        // Needs the fragment to be built by newInstance with a paper whose ID and name are set,
        // otherwise the non-null assertions throw here.
        val correctedFragment = ARouter.getInstance()
            .navigation(AibkAnalysisAnswerSheetFragmentService::class.java)
                //是否展示重做按钮
            .launch(true, "", mPaperListBean!!.paperID!!,
                mPaperListBean!!.paperName!!, "")

        val transaction = childFragmentManager.beginTransaction()
        // replace drops whatever already sits in fragment_layout, so running initView again still
        // leaves a single answer sheet.
        transaction.replace(R.id.fragment_layout, correctedFragment) //替换fragment容器中的fragment
        transaction.commit()
    }

    override fun getLayoutId(): Int {

        return R.layout.os_paper_complete
    }

    companion object {
        fun newInstance(answerPaperBean: PaperListBean): PaperCompleteFragment {
            val fragment = PaperCompleteFragment()
            val bundle = Bundle()
            // Same key that mPaperListBean reads, so the two must stay in step.
            bundle.putParcelable("key_paper_bean", answerPaperBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read on first use in initView, by which time the arguments from newInstance are attached;
     * without them it stays null.
     */
    private val mPaperListBean: PaperListBean? by lazy {
        arguments?.getParcelable<PaperListBean>("key_paper_bean")
    }
}
