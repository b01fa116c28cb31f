/*
 * Shows the brief of one paper passed in through the fragment arguments and lets the user start or
 * resume training on it. On initData it asks OutSchoolVM for the brief by paper ID. startObserver
 * turns the resulting state into a progress dialog, a LoadSir error page whose retry repeats the
 * same request, or a shown page. On success the brief is bound into PaperOngoingVM, which the
 * layout binds to, and the start button's label is chosen. The button routes to the ready screen
 * with the paper's ID and name.
 */
package com.zenreren.aikfc.newoutschool.fragment

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.zenreren.aikfc.base.base.BaseVMFragment
import com.zenreren.aikfc.base.model.ResultException
import com.zenreren.aikfc.base.net.StateChangeListener
import com.zenreren.aikfc.base.net.stateChangeListener
import com.zenreren.aikfc.base.route.AibkReadyActivityService
import com.zenreren.aikfc.base.utils.setCoolBlackTtf
import com.zenreren.aikfc.base.utils.setDinBoldTtf
import com.zenreren.aikfc.base.widget.ErrorCallback
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.bean.PaperBriefBean
import com.zenreren.aikfc.newoutschool.bean.PaperListBean
import com.zenreren.aikfc.newoutschool.databinding.OsPaperOngoingBinding
import com.zenreren.aikfc.newoutschool.vm.OutSchoolVM
import com.zenreren.aikfc.newoutschool.vm.PaperOngoingVM

import org.koin.androidx.viewmodel.ext.android.viewModel

class PaperOngoingFragment : BaseVMFragment<OsPaperOngoingBinding>() {


    private val viewModel: OutSchoolVM by viewModel()

    /**
     * Read lazily from the arguments that newInstance sets. It is null when the fragment is built
     * without them, and every use below unwraps it with !!, which then throws.
     */
    private val mPaperListBean: PaperListBean? by lazy {
        arguments?.getParcelable<PaperListBean>(
            "key_paper_bean"
        )
    }

    /**
     * Registered on first use, which happens in the error or success callback. The reload lambda
     * repeats the brief request for the same paper ID.
     */
    private val mLoadSir: LoadService<*> by lazy {
        LoadSir.getDefault().register(mBinding.root) {
            viewModel.getPaperBrief(mPaperListBean!!.paperID!!)
        }
    }

    private val papervm by lazy { PaperOngoingVM() }

    companion object {
        /**
         * Stores the paper under the same key that mPaperListBean reads back.
         */
        fun newInstance(answerPaperBean: PaperListBean): PaperOngoingFragment {
            return PaperOngoingFragment().apply {
                arguments =Bundle().apply {
                    putParcelable("key_paper_bean",answerPaperBean)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.os_paper_ongoing
    }

    private fun setFont() {
        mBinding.tvIndexTitle.setCoolBlackTtf()
        mBinding.tvIndexValue.setCoolBlackTtf()
        mBinding.tvEffectiveValue.setDinBoldTtf()
        mBinding.tvKnowledgeValue.setDinBoldTtf()
    }

    override fun initView(view: View) {
        setFont()
        mBinding.vm = papervm
        mBinding.tvBtnStart.setOnClickListener {
            ARouter.getInstance()
                .navigation(AibkReadyActivityService::class.java).launch(
                    requireActivity(),
                    0,
                    "",
                    mPaperListBean!!.paperID!!,
                    mPaperListBean!!.paperName!!,
                    "",
                    true
                )
        }
    }

    override fun initData() {
        super.initData()
        // First load of the brief. Its loading, error and success states arrive through the
        // observer registered in startObserver.
        viewModel.getPaperBrief(mPaperListBean!!.paperID!!)
    }

    override fun startObserver() {
        super.startObserver()

        //试卷简介
        viewModel.mPaperBrief.observe(this) { response ->
            response.stateChangeListener(
                object : StateChangeListener<PaperBriefBean> {

                    override fun onLoading() {
                        showDialog()
                    }

                    override fun onError(exception: ResultException) {
                        dismissDialog()
                        mLoadSir.showCallback(ErrorCallback::class.java)
                    }

                    override fun onSuccess(data: PaperBriefBean) {
                        dismissDialog()
                        mLoadSir.showSuccess()
                        changePage(data)
                    }

                }
            )

        }
    }

    private fun changePage(data: PaperBriefBean) {
        papervm.bindGoingData(data)
        // isAnswered picks the label: an answered paper reads as continue training and a new one
        // as start training. The click action is the same in both cases.
        if (data.isAnswered) {
            mBinding.tvBtnStart.text = "继续训练"
        } else {
            mBinding.tvBtnStart.text = "开始训练"
        }
    }
}
