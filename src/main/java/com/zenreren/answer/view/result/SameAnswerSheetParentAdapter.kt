/*
 * Shows one fixed row that hides the type-info text and holds a nested SameAnswerSheetChildAdapter
 * over the whole sameQuesDetail. Taps on child cells are passed unchanged to the listener given to
 * setClickParentListener, so a host can listen here without touching the child adapter.
 */
package com.zenreren.answer.view.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenreren.answer.databinding.EvAdapterAnswersheetParentBinding
import com.zenreren.answer.model.bean.SameQuesDetail
import com.zenreren.answer.view.base.XBaseRecyclerAdapter
import com.zenreren.answer.view.base.XBaseRecyclerHolder

class SameAnswerSheetParentAdapter(val sameQuesDetail:SameQuesDetail,private val recommendState: Int) : XBaseRecyclerAdapter<EvAdapterAnswersheetParentBinding>() {

    private var clickParentListener:OnClickParentListener?=null

    override fun onBindingView(viewGroup: ViewGroup?): EvAdapterAnswersheetParentBinding {
        return EvAdapterAnswersheetParentBinding.inflate(LayoutInflater.from(viewGroup!!.context),
            viewGroup, false)
    }

    override fun onBindingData(
        holder: XBaseRecyclerHolder<EvAdapterAnswersheetParentBinding>,
        position: Int
    ) {
        //隐藏题型信息
        holder.viewBinding.TvTypeInfor.visibility=View.GONE

        //答题卡(子列表-悬浮小球)
        val answerSheetChildAdapter=SameAnswerSheetChildAdapter(sameQuesDetail,recommendState)
        // A new child adapter is built on each bind of the row.
        holder.viewBinding.RvAnswerSheetChild.adapter=answerSheetChildAdapter
        //注册 “点击子 item” 监听器
        answerSheetChildAdapter.setClickChildListener(object :SameAnswerSheetChildAdapter.OnClickChildListener{
            override fun onClick(sortIndex: String) {
                // The parent listener is read at tap time, so it may be set after binding, but it
                // must be set before any tap.
                clickParentListener!!.onClick(sortIndex)
            }

        })

    }

    fun setClickParentListener(clickParentListener: OnClickParentListener?) {
        this.clickParentListener = clickParentListener
    }

    override fun getItemCount(): Int {
        // Always exactly one row, so the whole sheet is this one nested list.
        return 1
    }

    interface OnClickParentListener{
        fun onClick(sortIndex: String)
    }


}
