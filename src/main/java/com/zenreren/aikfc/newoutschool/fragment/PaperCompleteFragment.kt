/*
 * Shows a completed paper. newInstance stores a PaperListBean in the arguments. initView reads it
 * back, gets an answer-sheet fragment from the ARouter service using the paper's id and name, and
 * places that fragment in the fragment_layout container.
 */
package com.zenreren.aikfc.newoutschool.fragment

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.zenreren.aikfc.base.base.BaseVMFragment
import com.zenreren.aikfc.base.route.AibkAnalysisAnswerSheetFragmentService
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.bean.PaperListBean
import com.zenreren.aikfc.newoutschool.databinding.OsPaperCompleteBinding

class PaperCompleteFragment : BaseVMFragment<OsPaperCompleteBinding>(){
    /**
     * Read lazily on first access and then kept. The value is null when the arguments are missing
     * or have no entry under this key.
     */
    private val mPaperListBean: PaperListBean? by lazy {
        arguments?.getParcelable("key_paper_bean")
    }

    override fun initView(view: View) {
        // Each `!!` throws a NullPointerException if the fragment was not created through
        // newInstance, or if paperID or paperName is null.
        val fragment = ARouter.getInstance().navigation(
            AibkAnalysisAnswerSheetFragmentService::class.java
        ).launch(true, "", mPaperListBean!!.paperID!!, mPaperListBean!!.paperName!!, "")
        // replace leaves only this child in the container. commit runs the transaction
        // asynchronously.
        childFragmentManager.beginTransaction().replace(R.id.fragment_layout, fragment).commit()
    }

    override fun getLayoutId(): Int = R.layout.os_paper_complete

    companion object{
        fun newInstance(answerPaperBean: PaperListBean) = PaperCompleteFragment().apply {
            arguments = Bundle().apply {
                putParcelable("key_paper_bean", answerPaperBean)
            }
        }
    }
}
