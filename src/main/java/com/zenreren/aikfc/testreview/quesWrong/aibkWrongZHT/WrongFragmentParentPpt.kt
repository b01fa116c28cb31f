/*
 * Shows one question from a WrongQuesDetail as a vertical list in RvChoice backed by
 * WrongAdapterChildPpt. initView builds the list from the activity, detail and position given to
 * the constructor. An answer picked in the adapter travels upward as a string to the listener
 * registered with setClickChildListener.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongZHT

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.testreview.R
import kotlinx.android.synthetic.main.aibk_adapter_parent_xzt.view.*

class WrongFragmentParentPpt : KBaseFragment {
    val activity: AppCompatActivity
    val wrongQuesDetail: WrongQuesDetail
    val index_A:Int
    private var RootView: View? = null

    constructor(activity: AppCompatActivity,wrongQuesDetail: WrongQuesDetail,position:Int){
        this.activity = activity
        this.wrongQuesDetail = wrongQuesDetail
        this.index_A = position
    }

    override fun createLayout(): Int {
        return R.layout.aibk_adapter_parent_xzt
    }

    override fun initView(view: View) {
        this.RootView = view
        var manager=LinearLayoutManager(activity)
        manager.orientation=LinearLayoutManager.VERTICAL
        RootView!!.RvChoice.layoutManager = manager
        // index_A is passed down unchanged, so the adapter sees the same outer position this page
        // was created with.
        var ppt = WrongAdapterChildPpt(activity,wrongQuesDetail,index_A)
        ppt.setClickListener(object :WrongAdapterChildPpt.OnClickListener{
            override fun onClick(stuAnswer:String) {
                // The listener is dereferenced without a null check, so setClickChildListener must
                // be called before the first answer is picked.
                clickChildListener!!.onClick(stuAnswer)
            }
        })
        RootView!!.RvChoice.adapter = ppt

    }

    private var clickChildListener: OnClickChildListener? = null

    fun setClickChildListener(clickChildListener: OnClickChildListener?) {
        this.clickChildListener = clickChildListener
    }

    interface OnClickChildListener {
        fun onClick(stuAnswer:String)
    }
}
