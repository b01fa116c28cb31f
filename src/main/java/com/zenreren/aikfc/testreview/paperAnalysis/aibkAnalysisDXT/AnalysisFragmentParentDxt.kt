/*
 * A fragment that hosts the vertical option-and-analysis list for the question chosen by index_A
 * and index_B. Its layout is the one named by createLayout. initView then attaches a vertical
 * LinearLayoutManager and an AnalysisAdapterChildDxt to RvChoice.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisDXT

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.testreview.R

class AnalysisFragmentDxt(val activity: AppCompatActivity,
                                         val paperAnalysisInfor: PaperAnalysisInfor,
                                         val index_A: Int,val index_B: Int) : KBaseFragment() {

    private var rootview: View? = null

    override fun createLayout(): Int {
        return R.layout.aibk_adapter_parent_xzt
    }

    override fun initView(view: View) {
        rootview = view
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        // The layout manager is attached before the adapter, so RvChoice can lay out rows as soon
        // as it has data.
        rootview!!.findViewById<RecyclerView>(R.id.RvChoice).setLayoutManager(manager)
        val dxt = AnalysisAdapterChildDxt(activity,paperAnalysisInfor,index_A,index_B)
        rootview!!.findViewById<RecyclerView>(R.id.RvChoice).setAdapter(dxt)
    }


}
