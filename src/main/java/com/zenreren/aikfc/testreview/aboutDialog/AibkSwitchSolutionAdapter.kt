/*
 * Shows each entry of a MyHardSolution as a button labelled with its teacher name, cut to ten
 * characters, and highlights the entry at selectIndex. Tapping a button moves selectIndex to that
 * row and redraws the list at once so the highlight moves. After 300 ms it tells the listener
 * which position was picked. The listener must be set with setSwitchSolutionListener before any
 * tap, because the delayed call uses it with !!.
 */
package com.zenreren.aikfc.testreview.aboutDialog

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.MyHardSolution
import com.zenreren.aikfc.base.widget.DrawableLeftCenterButton
import com.zenreren.aikfc.testreview.R

class AibkSwitchSolutionAdapter(
    val activity: AppCompatActivity,
    val myHardSolution: MyHardSolution,
    var selectIndex: Int
) : KBaseRecyclerAdapter() {

    private var clickListener: OnClickSwitchSolutionListener? = null

    override fun getHolderView(parent: ViewGroup, position: Int): View {
        return LayoutInflater.from(activity)
            .inflate(R.layout.aibk_adapter_item_switch_solution, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        val teacherName = myHardSolution[position].teacherName
        // Names longer than 10 characters keep their first 10 plus "...", so a 12-character name
        // shows as 13 characters. A name of exactly 10 stays whole.
        val teacherShortName = if (teacherName.length > 10) {
            teacherName.substring(0, 10) + "..."
        } else {
            teacherName
        }
        holder.convertView.findViewById<DrawableLeftCenterButton>(R.id.BtnSolution)
            .setText(teacherShortName)
        holder.convertView.findViewById<DrawableLeftCenterButton>(R.id.BtnSolution)
            .isSelected = selectIndex == position
        holder.convertView.findViewById<DrawableLeftCenterButton>(R.id.BtnSolution)
            .setOnClickListener {
                selectIndex = position
                notifyDataSetChanged()
                // Because of the delay, the redrawn highlight is visible before the listener is
                // told.
                Handler().postDelayed({
                    clickListener!!.onSwitchIndex(position)
                }, 300)
            }
    }

    override fun getItemCount(): Int {
        return myHardSolution.size
    }

    fun setSwitchSolutionListener(clickListener: OnClickSwitchSolutionListener) {
        this.clickListener = clickListener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so a row's holder is never reused for another row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnClickSwitchSolutionListener {
        fun onSwitchIndex(pos: Int)
    }
}
