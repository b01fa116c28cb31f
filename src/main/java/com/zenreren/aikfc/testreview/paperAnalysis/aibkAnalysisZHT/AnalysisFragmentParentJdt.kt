/*
 * Hosts a vertical RecyclerView that lists one child question, using AnalysisAdapterChildJdt with
 * the same three indices the fragment receives.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZHT

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.testreview.R

class AnalysisFragmentParentJdt(private val activity: AppCompatActivity,val paperAnalysisInfor:PaperAnalysisInfor,
                                val index_A: Int, val index_B: Int, val index_C: Int
):KBaseFragment(){

    var rootView:View?=null

    override fun createLayout(): Int {
        return R.layout.aibk_adapter_parent_jdt
    }

    /**
     * The layout manager is set before the adapter, and both are looked up on the stored rootView.
     */
    override fun initView(view: View) {
        rootView=view
        val manager = LinearLayoutManager(activity)
        manager.orientation= RecyclerView.VERTICAL
        rootView!!.findViewById<RecyclerView>(R.id.RvShotAnswer).layoutManager=manager
        val analysisAdapterChildXzt = AnalysisAdapterChildJdt(activity,paperAnalysisInfor,index_A,index_B,index_C)
        rootView!!.findViewById<RecyclerView>(R.id.RvShotAnswer).adapter=analysisAdapterChildXzt

    }

    /**
     * Returns the activity passed to the constructor. This is separate from the host that
     * Fragment's own getActivity() reports.
     */
    fun getActivity_2():AppCompatActivity{
        return activity
    }
}
