/*
 * Shows a paper template's summary. initView reads the paper id from the intent and attaches an
 * adapter over typeList. initData then fetches the brief for that id through the view model, fills
 * in the title and a one-line summary, and appends the question types to the shared list. The code
 * relies on initView running first, because initData uses paperId and mAdapter.
 */
package com.zenreren.aikfc.newoutschool.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenreren.aikfc.base.base.BaseVMActivity
import com.zenreren.aikfc.base.helper.Presenter
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.outSchool.Type
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.adapter.TempletBriefAdapter
import com.zenreren.aikfc.newoutschool.databinding.OsActivityPaperBriefBinding
import com.zenreren.aikfc.newoutschool.viewmodel.PreciseReviewViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 试卷简介页面
 *
 */
class PaperBriefActivity : BaseVMActivity<OsActivityPaperBriefBinding>(), Presenter {

    private val mViewModel: PreciseReviewViewModel by viewModel()

    private var paperId: String = ""

    private lateinit var mAdapter: TempletBriefAdapter
    /**
     * The adapter holds this same list instance, so adding to it and then notifying the adapter is
     * how rows appear.
     */
    private val typeList = arrayListOf<Type>()

    override fun setLayoutID(): Int {
        return R.layout.os_activity_paper_brief
    }

    override fun initView() {
        // The !! throws if the activity was started with no extras at all, while a missing
        // "paperId" key only yields an empty id.
        paperId = intent.extras!!.getString("paperId", "")
        mBinding.presenter = this

        mAdapter = TempletBriefAdapter(typeList)
        mBinding.rvBrief.layoutManager = LinearLayoutManager(this)
        mBinding.rvBrief.adapter = mAdapter
    }

    override fun initData() {
        mViewModel.getTempletBrief(paperId)
            .doOnSubscribe {
                showDialog()
            }.bindLifeCycle(this)
            .subscribe({
                val templetBrief = it.data
                mBinding.title = templetBrief.templetName
                mBinding.tvPaperBrief.text =
                    "(共${templetBrief.typeCount}题,${templetBrief.itemCount}小题,满分${templetBrief.fullScore}分,作答时长${templetBrief.answerLength}分钟)"
                // Types are appended only when the server sends a non-empty list, so a null or
                // empty typeList leaves the list with no rows.
                if (templetBrief.typeList?.isNotEmpty() == true) {
                    typeList.addAll(templetBrief.typeList!!)
                    mAdapter.notifyDataSetChanged()
                }
                // The dialog is dismissed on both success and error, so the dialog shown on
                // subscribe is closed either way.
                dismissDialog()
            }, {
                dismissDialog()
            })
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }
}
