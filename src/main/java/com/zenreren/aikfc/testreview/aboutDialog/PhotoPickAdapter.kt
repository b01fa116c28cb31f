/*
 * Adapter for the photo-pick dialog that inflates one text row for each string in mStrings. The
 * first two positions get top and bottom background drawables. Each position reports itself as its
 * own view type and item id, so every row is treated as distinct and rows are not recycled across
 * positions. Rows after index 1 keep the look defined by the inflated layout.
 */
package com.zenreren.aikfc.testreview.aboutDialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.testreview.R

//拍照弹窗适配器
class PhotoPickAdapter(val activity: AppCompatActivity, val mStrings: List<String>) : KBaseRecyclerAdapter() {
    override fun getHolderView(parent: ViewGroup?, position: Int): View? {
        // Inflates against the parent for layout params but does not attach, leaving the
        // RecyclerView to add the row itself.
        return LayoutInflater.from(activity)
            .inflate(R.layout.aibk_photopick_view_dialog_item, parent, false);
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        val view = holder.convertView
        view.findViewById<TextView>(R.id.dialog_item_bt).setText(mStrings[position])
        val color_blue:Int = Color.parseColor("#7D7DFF")
        val color_black:Int = Color.parseColor("#7D7DFF")

        // Only positions 0 and 1 receive styling, so a third string would show with the layout's
        // default colour and background.
        if (position == 0) {
            view.findViewById<TextView>(R.id.dialog_item_bt).setTextColor(color_blue);
            view.findViewById<TextView>(R.id.dialog_item_bt).setBackgroundResource(R.drawable.aibk_photopick_select_dialog_item_bg_top);
        } else if (position == 1){
            view.findViewById<TextView>(R.id.dialog_item_bt).setTextColor(color_black);
            view.findViewById<TextView>(R.id.dialog_item_bt).setBackgroundResource(R.drawable.aibk_photopick_select_dialog_item_bg_bottom);
        }
    }

    override fun getItemCount(): Int {
        return mStrings.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong();
    }

    override fun getItemViewType(position: Int): Int {
        return position;
    }
}
