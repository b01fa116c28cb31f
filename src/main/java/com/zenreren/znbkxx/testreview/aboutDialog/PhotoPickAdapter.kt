/*
 * Shows a list of strings as rows of a RecyclerView in a dialog, inflating one item layout per row
 * and putting the matching string in the row's button text. The first two positions also get a
 * text colour and a top or bottom background drawable, while any later position keeps only its
 * text. Item count, ids and view types all come from the list size and the position.
 */
package com.zenreren.znbkxx.testreview.aboutDialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.znbkk.base.base.KBaseRecyclerAdapter
import com.zenreren.znbkk.base.base.KBaseRecyclerViewHolder
import com.zenreren.znbkxx.testreview.R

class PhotoPickAdapter(val activity: AppCompatActivity, val mStrings: List<String>) :
    KBaseRecyclerAdapter() {

    override fun getHolderView(parent: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(activity)
            .inflate(R.layout.aibk_photopick_view_dialog_item, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        val view = holder.convertView
        (view.findViewById<View>(R.id.dialog_item_bt) as TextView).text = mStrings[position]

        // Both colours are parsed from the same string, so rows 0 and 1 differ only in their
        // background drawable.
        val allow = Color.parseColor("#7D7DFF")
        val cancel = Color.parseColor("#7D7DFF")
        when (position) {
            0 -> {
                (view.findViewById<View>(R.id.dialog_item_bt) as TextView).setTextColor(allow)
                (view.findViewById<View>(R.id.dialog_item_bt) as TextView).setBackgroundResource(R.drawable.aibk_photopick_select_dialog_item_bg_top)
            }
            1 -> {
                (view.findViewById<View>(R.id.dialog_item_bt) as TextView).setTextColor(cancel)
                (view.findViewById<View>(R.id.dialog_item_bt) as TextView).setBackgroundResource(R.drawable.aibk_photopick_select_dialog_item_bg_bottom)
            }
        }
    }

    override fun getItemCount(): Int {
        return mStrings.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so a recycled holder is never
     * reused at a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
