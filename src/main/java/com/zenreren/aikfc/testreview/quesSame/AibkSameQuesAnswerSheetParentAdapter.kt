/*
 * Supplies a single-row outer list whose row holds a nested RecyclerView, bound to a new child
 * adapter over the whole SameQuesDetail with the same recommendState. Child item taps carry a
 * sortIndex string up through OnClickParentListener, which the dialog registers right after
 * creating this adapter.
 */
package com.zenreren.aikfc.testreview.quesSame

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.testreview.R

/**
 * Describe:答题卡父Adapter
 */
class AibkSameQuesAnswerSheetParentAdapter(
    val activity: AppCompatActivity,
    val sameQuesDetail:SameQuesDetail,
    private val recommendState:Int
) : KBaseRecyclerAdapter() {
    //子item点击回调
    private var clickParentListener: OnClickParentListener? = null

    /**
     * Inflates without attaching (false) so that RecyclerView adds the row itself.
     */
    override fun getHolderView(parent: ViewGroup?, position: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_answersheet_parent, parent, false)
    }

    /**
     * A new child adapter is created on every bind, and the type info label is always hidden.
     */
    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        holder.getConvertView().findViewById<TextView>(R.id.TvTypeInfor).visibility = View.GONE
        val childAdapter = AibkSameQuesAnswerSheetChildAdapter(activity,sameQuesDetail,recommendState)
        holder.getConvertView().findViewById<RecyclerView>(R.id.RvAnswerSheetChild).adapter = childAdapter
        //子item回调
        childAdapter.setClickChildListener(object :
            AibkSameQuesAnswerSheetChildAdapter.OnClickChildListener {
            override fun onClick(sortIndex: String) {
                // Requires setClickParentListener to have been called beforehand; otherwise a
                // child tap throws.
                clickParentListener!!.onClick(sortIndex)
            }

        })
    }

    /**
     * Always exactly one row, because the whole question set lives in the nested list.
     */
    override fun getItemCount(): Int {
        return 1
    }

    fun setClickParentListener(clickParentListener: OnClickParentListener?) {
        this.clickParentListener = clickParentListener
    }

    interface OnClickParentListener {
        fun onClick(sortIndex: String)
    }

}
