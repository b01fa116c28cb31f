/*
 * Fills the shared region row layout from two index-aligned arrays: list1 supplies the small label
 * text and list2 supplies the region name. The number of rows equals list2's length, and a shorter
 * list1 fails during binding. Row clicks report the tapped list2 string through the listener
 * registered via setClickListener. Registration has to happen before the user can tap, since no
 * default listener exists.
 */
package com.zenreren.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.login.R

class RegionListProvinceAdapter(
    val activity: AppCompatActivity,
    val list1: Array<String>,
    val list2: Array<String>
) :
    KBaseRecyclerAdapter() {
    interface OnClickListener {
        fun showProvincePosition(province: String)
    }

    private var onClickListener: OnClickListener? = null

    fun setClickListener(clickListener: OnClickListener) {
        this.onClickListener = clickListener
    }

    override fun getHolderView(parent: ViewGroup, position: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.adapter_item_region, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        holder.convertView.findViewById<TextView>(R.id.TvLetters).text = list1[position]
        holder.convertView.findViewById<TextView>(R.id.TvRegion).text = list2[position]
        ButtonUtils.addClickScale(holder.convertView.findViewById<LinearLayout>(R.id.LlItem))
        holder.convertView.findViewById<LinearLayout>(R.id.LlItem).setOnClickListener {
            // This crashes with a NullPointerException if setClickListener was never called. The
            // reported string is list2 at the position bound to this row.
            onClickListener!!.showProvincePosition(list2[position])
        }
    }

    override fun getItemCount(): Int {
        return list2.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position makes each row its own view type, for example row 3 is type 3.
        // Views are therefore reused only for that same row.
        return position
    }
}
