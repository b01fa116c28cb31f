/*
 * Shows one button per entry of myHardSolution, labelled with the teacher's name, and highlights
 * the entry at selectIndex. When a button is tapped, the adapter records it as the selection,
 * redraws every row and calls the listener with that position after 300 ms.
 * setSwitchSolutionListener must be called before any tap, because the delayed call uses
 * clickListener with !!.
 */
package com.zenreren.znbkxx.testreview.aboutDialog

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.znbkk.base.base.KBaseRecyclerAdapter
import com.zenreren.znbkk.base.base.KBaseRecyclerViewHolder
import com.zenreren.znbkk.base.networkRequest.entity.MyHardSolution
import com.zenreren.znbkk.base.widget.DrawableLeftCenterButton
import com.zenreren.znbkxx.testreview.R

class AibkSwitchSolutionAdapter(val activity: AppCompatActivity,val myHardSolution: MyHardSolution, var selectIndex: Int) :
    KBaseRecyclerAdapter() {

    public override fun getHolderView(parent: ViewGroup, position: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_switch_solution, parent, false)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * Gives every position its own view type, so RecyclerView never reuses a row's holder for a
     * different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        var strName = myHardSolution[position].teacherName
        // Cuts names longer than 10 characters to their first 10 characters and adds "...", so a
        // 12-character name shows as 10 characters followed by "...".
        if(strName.length>10)
        {
            strName = strName.substring(0,10)+"..."
        }
        (holder.convertView.findViewById<View>(R.id.BtnSolution) as DrawableLeftCenterButton).text = strName

        (holder.convertView.findViewById<View>(R.id.BtnSolution) as DrawableLeftCenterButton).isSelected = selectIndex == position

        (holder.convertView.findViewById<View>(R.id.BtnSolution) as DrawableLeftCenterButton).setOnClickListener {
            // position is captured when the row is bound, so the click selects the row as it stood
            // at that time.
            selectIndex = position
            notifyDataSetChanged()
            // The Handler is tied to the calling thread's looper. The 300 ms delay lets the
            // redrawn selection appear before the listener acts on it.
            Handler().postDelayed({ clickListener!!.onSwitchIndex(position) }, 300)
        }
    }

    override fun getItemCount(): Int {
        return myHardSolution.size
    }

    private var clickListener: OnClickSwitchSolutionListener? = null
    fun setSwitchSolutionListener(clickListener: OnClickSwitchSolutionListener) {
        this.clickListener = clickListener
    }

    interface OnClickSwitchSolutionListener {
        fun onSwitchIndex(pos: Int)
    }

}
