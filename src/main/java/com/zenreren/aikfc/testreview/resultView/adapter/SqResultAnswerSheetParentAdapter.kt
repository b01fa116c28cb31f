/*
 * Wraps the child answer sheet in a list with a single row, since getItemCount is always 1. That
 * row hosts a RecyclerView whose adapter is a new SqResultAnswerSheetChildAdapter over the same
 * SameQuesDetail. Child taps pass their position string on to the listener given to
 * setClickParentListener, which must be set before any tap because it is dereferenced with !!.
 */
package com.zenreren.aikfc.testreview.resultView.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.testreview.R

class SqResultAnswerSheetParentAdapter(private val activity: AppCompatActivity, private val sameQuesDetail: SameQuesDetail) : KBaseRecyclerAdapter() {

    // 手动定义一个接口回调，暴露出去很方便调用
    interface OnClickParentListener {
        fun onClick(sortIndex: String)
    }

    // 2、使用接口对象
    private var clickParentListener: OnClickParentListener? = null

    // 加载答题卡父项布局
    override fun getHolderView(parent: ViewGroup?, position: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_answersheet_parent, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // Hides the type label and gives the child list 10dp left and 20dp right margins; the cast
        // needs that list to sit in a LinearLayout.
        holder.convertView.findViewById<TextView>(R.id.TvTypeInfor).visibility = View.GONE
        val layoutParams = holder.convertView.findViewById<RecyclerView>(R.id.RvAnswerSheetChild).layoutParams
        val params = layoutParams as LinearLayout.LayoutParams
        params.setMargins(DensityUtils.dp2px(10F), 0, DensityUtils.dp2px(20F), 0)
        holder.convertView.findViewById<RecyclerView>(R.id.RvAnswerSheetChild).layoutParams = params

        // A new child adapter is built on every bind, so the child listener is attached again each
        // time.
        val answerAdapter = SqResultAnswerSheetChildAdapter(activity, sameQuesDetail)
        holder.convertView.findViewById<RecyclerView>(R.id.RvAnswerSheetChild).adapter = answerAdapter
        answerAdapter.setClickChildListener(object : SqResultAnswerSheetChildAdapter.OnClickChildListener {
            override fun onClick(sortIndex: String) {
                //4、实现点击事件，传出参数
                clickParentListener!!.onClick(sortIndex)
            }
        })
    }

    override fun getItemCount(): Int {
        return 1
    }

    // 3、定义一个设置点击事件的方法
    fun setClickParentListener(listener: OnClickParentListener?) {
        clickParentListener = listener
    }
}
