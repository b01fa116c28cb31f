/*
 * Fragment page showing one wrong question. createLayout supplies the layout id. initView keeps
 * the given view, puts a vertical LinearLayoutManager on RvChoice and attaches a
 * WrongAdapterChildDxt built from the host activity and the same WrongQuesDetail, so answers
 * chosen in the list are written into that shared object.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongDXT

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.testreview.R

class WrongFragmentParentDxt(val hostActivity:AppCompatActivity, val wrongQuesDetail: WrongQuesDetail):
    KBaseFragment(){

    private var rootview:View? = null
    private var mAdapter:WrongAdapterChildDxt? = null
    override fun createLayout(): Int {
        return R.layout.aibk_adapter_parent_xzt
    }

    override fun initView(view: View) {
        rootview = view
        val manager = LinearLayoutManager(hostActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        rootview!!.findViewById<RecyclerView>(R.id.RvChoice).layoutManager = manager
        mAdapter = WrongAdapterChildDxt(hostActivity,wrongQuesDetail)
        rootview!!.findViewById<RecyclerView>(R.id.RvChoice).adapter = mAdapter
    }
}
