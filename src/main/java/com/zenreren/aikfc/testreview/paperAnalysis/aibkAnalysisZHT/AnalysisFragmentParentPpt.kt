/*
 * Shows one question's sub-items as a vertical list. initView puts a LinearLayoutManager and an
 * AnalysisAdapterChildPpt on the RvChoice list of the aibk_adapter_parent_xzt layout. The adapter
 * is built from the activity, the analysis data and the three indices.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZHT

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.testreview.R

/**
 * The three indices are passed unchanged to the child adapter, so which sub-items appear is
 * decided there; this fragment only hosts the list.
 */
class AnalysisFragmentParentPpt(
        val parentActivity: AppCompatActivity,
        val paperAnalysisInfor: PaperAnalysisInfor,
        val index_A: Int, val index_B: Int,
        val index_C: Int) : KBaseFragment() {
    private var rootView: View? = null

    override fun createLayout() = R.layout.aibk_adapter_parent_xzt

    override fun initView(view: View) {
        rootView = view
        // 初始化小题列表
        val layoutManager = LinearLayoutManager(parentActivity)
        layoutManager.orientation = RecyclerView.VERTICAL
        rootView!!.findViewById<RecyclerView>(R.id.RvChoice).layoutManager = layoutManager

        val adapterChoice = AnalysisAdapterChildPpt(parentActivity, paperAnalysisInfor, index_A, index_B, index_C)
        rootView!!.findViewById<RecyclerView>(R.id.RvChoice).adapter = adapterChoice
    }
}
