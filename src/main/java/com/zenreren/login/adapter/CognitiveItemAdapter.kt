/*
 * Lists the score bands from RzzdScoreBean as single-choice checkboxes and keeps which row is
 * ticked in arrayCheckState. Each band's range is formatted into a label. A check change on any
 * row makes that row the only ticked one and reports its position to the listener. It then posts a
 * refresh so every checkbox is redrawn from the array.
 */
package com.zenreren.login.adapter

import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.beans.RzzdScoreBean
import com.zenreren.login.R

class CognitiveItemAdapter(
    val activity: AppCompatActivity, val rzzdScoreBean: RzzdScoreBean
) : KBaseRecyclerAdapter() {
    private var clickListener: OnClickListener? = null
    /**
     * One slot per row, so the adapter handles only positions 0 to 4.
     */
    private var arrayCheckState = arrayOf(false, false, false, false, false)

    override fun getHolderView(parent: ViewGroup?, position: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.adapter_item_cognitive, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        val distreIndexGradeName = rzzdScoreBean[position].distreIndexGradeName
        val distreScore = rzzdScoreBean[position].distreScore
        // distreScore has the form "[min,max]"
        val substringA = distreScore.substring(1, distreScore.length - 1)
        val index = substringA.indexOf(",")
        val minScore = substringA.substring(0, index).toInt()
        val maxScore = substringA.substring(index + 1).toInt()
        // The first row shows its upper bound as given; later rows show max - 1, so "[60,80]"
        // reads 60 to 79 there.
        val cogStr = if (position == 0) {
            Html.fromHtml(
                activity.resources.getString(R.string.rzzd_score, distreIndexGradeName, minScore, maxScore)
            ).toString()
        } else {
            Html.fromHtml(
                activity.resources.getString(R.string.rzzd_score, distreIndexGradeName, minScore, maxScore - 1)
            ).toString()
        }
        holder.convertView.findViewById<TextView>(R.id.TvCognitive).text = cogStr
        // Clearing the listener before setting isChecked stops the bind itself, including on a
        // recycled view, from firing the earlier handler.
        holder.convertView.findViewById<CheckBox>(R.id.CbCognitive).setOnCheckedChangeListener(null)
        holder.convertView.findViewById<CheckBox>(R.id.CbCognitive).isChecked =
            arrayCheckState[position]

        holder.convertView.findViewById<CheckBox>(R.id.CbCognitive)
            .setOnCheckedChangeListener { _, _ ->
                for (i in 0 until 5) {
                    // This runs on both checking and unchecking, so tapping the ticked row leaves
                    // it ticked after the refresh.
                    arrayCheckState[i] = i == position
                }
                clickListener!!.clickWhichCognitive(position)

                Handler().post { notifyDataSetChanged() }
            }
    }

    override fun getItemCount(): Int {
        return rzzdScoreBean.size
    }

    fun setClickListener(clickListener: OnClickListener) {
        this.clickListener = clickListener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnClickListener {
        fun clickWhichCognitive(position: Int)
    }
}
