/*
 * Builds an answer-sheet list that always holds one row, and that row hosts a nested grid of child
 * items built from the same CognitiveBean. Child clicks are passed upward as three indexes. The
 * grid's column count comes from the first item's sortIndex: a dash gives one column, otherwise 10
 * on a pad and 7 elsewhere. The parent listener must be set before any child is clicked, because
 * it is dereferenced with !!.
 */
package com.zenreren.answer.view.xgSaResultView.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.zenreren.answer.databinding.EvXgAdapterAnswersheetParentBinding
import com.zenreren.answer.model.bean.CognitiveBean
import com.zenreren.answer.util.DensityUtils
import com.zenreren.answer.view.base.XBaseRecyclerAdapter
import com.zenreren.answer.view.base.XBaseRecyclerHolder

/**
 * 答题卡一级列表，根据小题序号选择子列表的列数
 */
class XgSaResultAnswerSheetParentAdapter(val context: Context, val cognitiveBean: CognitiveBean) :
    XBaseRecyclerAdapter<EvXgAdapterAnswersheetParentBinding>() {
    private var clickParentListener: OnClickParentListener? = null
    override fun onBindingView(viewGroup: ViewGroup?): EvXgAdapterAnswersheetParentBinding {
        return EvXgAdapterAnswersheetParentBinding.inflate(
            LayoutInflater.from(
                viewGroup!!.getContext()
            ), viewGroup, false
        )
    }

    override fun onBindingData(
        holder: XBaseRecyclerHolder<EvXgAdapterAnswersheetParentBinding>,
        position: Int
    ) {
        holder.viewBinding.TvTypeInfor.visibility = View.GONE
        // Only the first item of the first type, question and child is read, and a null or empty
        // list anywhere on that path throws.
        val sortIndex = cognitiveBean.typeList!![0].quesList!![0].childList!![0].itemList!![0].sortIndex
        // For example, sortIndex "1-2" gives a single-column list, while "12" gives a multi-column
        // grid.
        val isHorizontal = sortIndex!!.contains("-")
        if (isHorizontal) {
            holder.viewBinding.RvAnswerSheetChild.layoutManager = GridLayoutManager(context, 1)
        } else {
            if (DensityUtils.isPad(context)) { //Pad
                holder.viewBinding.RvAnswerSheetChild.layoutManager = GridLayoutManager(context, 10)
            } else {
                holder.viewBinding.RvAnswerSheetChild.layoutManager = GridLayoutManager(context, 7)
            }
        }


        // The cast requires the child RecyclerView to sit inside a LinearLayout, and both side
        // margins come out as 0 px.
        val lp = holder.viewBinding.RvAnswerSheetChild.layoutParams as LinearLayout.LayoutParams
        lp.setMargins(DensityUtils.dp2px(context, 0f), 0, DensityUtils.dp2px(context, 0f), 0)
        holder.viewBinding.RvAnswerSheetChild.layoutParams = lp


        // Each bind creates a fresh child adapter and listener for the nested list.
        val adapter = XgSaResultAnswerSheetChildAdapter(context, cognitiveBean)
        holder.viewBinding.RvAnswerSheetChild.adapter = adapter

        adapter.setClickChildListener(object : XgSaResultAnswerSheetChildAdapter.OnClickChildListener {
            override fun onClick(index_A: Int, index_B: Int, index_C: Int) {
                clickParentListener!!.onClick(index_A, index_B, index_C)
            }
        })
    }

    fun setClickParentListener(clickParentListener: OnClickParentListener?) {
        this.clickParentListener = clickParentListener
    }

    /**
     * The count is fixed at one, so the bean is shown once whatever it contains.
     */
    override fun getItemCount(): Int {
        return 1
    }

    interface OnClickParentListener {
        fun onClick(index_A: Int, index_B: Int, index_C: Int)
    }
}
