/*
 * Shows one question from a WrongQuesDetail as a vertical list in RvShotAnswer and picks the row
 * adapter by the question's genreID. The constructor takes the activity, the detail and the outer
 * position. initView builds the list from them once the layout from createLayout is inflated.
 * Pause requests raised by the child adapter are passed upward through the listener given to
 * setClickListener.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongZHT

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongJDT.WrongAdapterChildPzfy
import kotlinx.android.synthetic.main.aibk_adapter_parent_jdt.view.*

class WrongFragmentParentJdt : KBaseFragment{
    val activity:AppCompatActivity
    var wrongQuesDetail:WrongQuesDetail
    var rootView:View?=null
    var index_A=0//外面的index

    get() = field
    set(value) {
        field = value
    }

    private var clickListener:OnClickListener? =null

    constructor(activity: AppCompatActivity, wrongQuesDetail:WrongQuesDetail,position:Int){
        this.activity = activity
        this.wrongQuesDetail = wrongQuesDetail
        this.index_A = position
    }

    override fun createLayout(): Int {
        return R.layout.aibk_adapter_parent_jdt
    }

    override fun initView(view: View) {
        rootView = view
        val manager=LinearLayoutManager(activity)
        manager.orientation=LinearLayoutManager.VERTICAL
        rootView!!.RvShotAnswer.layoutManager=manager
        // A genreID of 39 or 41 gets WrongAdapterChildPzfy with no listener attached. Any other
        // value, such as 40, gets WrongAdapterChildJdt.
        if (wrongQuesDetail.quesFromTK.genreID == 39 ||wrongQuesDetail.quesFromTK.genreID == 41){
            val pzfy=WrongAdapterChildPzfy(activity,wrongQuesDetail,index_A)
            rootView!!.RvShotAnswer.adapter=pzfy
        }else{
            val jdt=WrongAdapterChildJdt(activity,wrongQuesDetail,index_A)
            jdt.setClickListener(object :WrongAdapterChildJdt.OnClickListener{
                override fun onPauseParentAudio() {
                    // The listener is dereferenced without a null check, so setClickListener must
                    // have been called before the child adapter asks to pause.
                    clickListener!!.onPauseGrandParentAudio()//实现三+类级的监听
                }
            })
            rootView!!.RvShotAnswer.adapter=jdt
        }
    }

    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    interface OnClickListener{
        fun onPauseGrandParentAudio()
    }
}
