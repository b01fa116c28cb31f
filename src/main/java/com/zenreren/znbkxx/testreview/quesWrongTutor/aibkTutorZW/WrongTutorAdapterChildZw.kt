/*
 * Shows two rows for one child question of a wrong-question detail. Row 0 loads the answer into a
 * web view, and row 1 shows the analysis in a text view. Both rows read the first item of the
 * child that index_A selects. Because getItemViewType returns the position, the two rows are
 * always separate view types.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorZW

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.znbkk.base.base.KBaseRecyclerAdapter
import com.zenreren.znbkk.base.base.KBaseRecyclerViewHolder
import com.zenreren.znbkk.base.networkRequest.entity.ChildW
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkk.base.utils.WebStyleUtils
import com.zenreren.znbkk.base.widget.CustomTextViewToPicture
import com.zenreren.znbkxx.testreview.R

/**
 * index_A must be a valid index into quesFromTK.childList, and its entry must be a ChildW with at
 * least one item, or binding either row fails.
 */
class WrongTutorAdapterChildZw(
    val activity: AppCompatActivity,
    val wrongQuesDetail: WrongQuesDetail,
    val index_A:Int
) : KBaseRecyclerAdapter() {
    override fun getHolderView(parent: ViewGroup, position: Int): View? {
        when (position) {
            0 -> {
                return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_tutor_itemanswer_zw, parent, false)
            }
            1 -> {
                return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_tutor_itemanalysis, parent, false)
            }
        }
        // getItemCount is 2, so only positions 0 and 1 are expected here.
        return null
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        when (position) {
            0 -> {
                val quesIndexChildItemAnswer: String =
                    (wrongQuesDetail.quesFromTK.childList[index_A] as ChildW).itemList[0].itemAnswer
                WebStyleUtils.showWebViewCssStyle(
                    activity,
                    holder.convertView.findViewById(R.id.WvItemAnswer),
                    quesIndexChildItemAnswer,
                    false
                )
            }
            1 -> {
                val quesIndexChildItemAnalysis: String =
                    (wrongQuesDetail.quesFromTK.childList[index_A] as ChildW).itemList[0].itemAnalysis
                CustomTextViewToPicture(
                    activity,
                    holder.convertView.findViewById(R.id.TvItemAnalysis),
                    ZenrerenMethod.getNewItemAnalysis(quesIndexChildItemAnalysis)
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // Always two rows, answer first and analysis second, matching the two branches above.
        return 2
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own type, so a recycled answer row is never rebound as the analysis
        // row.
        return position
    }

}
