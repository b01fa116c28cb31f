/*
 * Shows the papers of one sub-catalog, picked from a shared AreaCatalogBean by indexA and indexB,
 * as a checklist. Each row edits selectFlag on that bean in place. Each bind draws a row from its
 * flag and wires a tap that flips the flag between 0 and 2 and posts a full refresh. It then sums
 * all flags and reports an overall state to the listener. setClickListener must be called before
 * the first row is bound, because refreshStateView dereferences the listener with !!.
 */
package com.zenreren.login.adapter

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.bean.AreaCatalogBean
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.login.R

class ChooseThirdAdapter(
    private val activity: AppCompatActivity, private val areaCatalogBean: AreaCatalogBean,
    private val indexA: Int, private val indexB: Int
) : KBaseRecyclerAdapter() {
    private var clickListener: OnClickListener? = null

    override fun getHolderView(parent: ViewGroup?, position: Int): View {
        return LayoutInflater.from(activity)
            .inflate(R.layout.adapter_item_choose, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // The divider is hidden only under the last paper, so the list ends without a trailing
        // line.
        if (position == areaCatalogBean[indexA].subCatalogList[indexB].paperList.size - 1) {
            holder.convertView.findViewById<View>(R.id.ViewLine).visibility = View.INVISIBLE
        } else {
            holder.convertView.findViewById<View>(R.id.ViewLine).visibility = View.VISIBLE
        }
        holder.convertView.findViewById<TextView>(R.id.TvOption).text =
            areaCatalogBean[indexA].subCatalogList[indexB].paperList[position].paperName
        holder.convertView.findViewById<ImageView>(R.id.IvRightArrow).visibility = View.INVISIBLE

        // selectFlag: 0 = unselected, 1 = partly selected, 2 = selected
        when (areaCatalogBean[indexA].subCatalogList[indexB].paperList[position].selectFlag) {
            0 -> holder.convertView.findViewById<ImageView>(R.id.IvOption)
                .setImageResource(R.mipmap.icon_check_unfocus)
            1 -> holder.convertView.findViewById<ImageView>(R.id.IvOption)
                .setImageResource(R.mipmap.icon_check_half_focus)
            else -> holder.convertView.findViewById<ImageView>(R.id.IvOption)
                .setImageResource(R.mipmap.icon_check_focus)
        }

        ButtonUtils.addClickScale(holder.convertView.findViewById<ImageView>(R.id.IvOption))
        holder.convertView.findViewById<ImageView>(R.id.IvOption).setOnClickListener {
            // A partly selected row (1) is not 2, so a tap moves it to fully selected; only a
            // fully selected row goes back to 0.
            if (areaCatalogBean[indexA].subCatalogList[indexB].paperList[position].selectFlag == 2) {
                areaCatalogBean[indexA].subCatalogList[indexB].paperList[position].selectFlag =
                    0
            } else {
                areaCatalogBean[indexA].subCatalogList[indexB].paperList[position].selectFlag =
                    2
            }

            // Posting defers the refresh until this click handler has returned; the refresh
            // rebinds every row, which re-runs refreshStateView each time.
            Handler().post { notifyDataSetChanged() }
        }

        refreshStateView()
    }

    override fun getItemCount(): Int {
        return areaCatalogBean[indexA].subCatalogList[indexB].paperList.size
    }

    // Reports 2 when every paper is selected, 1 when some are, 0 when none are
    private fun refreshStateView() {
        val num = areaCatalogBean[indexA].subCatalogList[indexB].paperList.size
        // Each paper adds at most 2, so the sum equals 2 * num only when every flag is 2. Example:
        // flags 2, 2, 0 give nums 4 against totals 6, so 1 is reported. With no papers both are 0,
        // so 2 is reported.
        val totals = 2 * num
        var nums = 0

        if (num > 0) {
            for (i in 0 until num) {
                nums += areaCatalogBean[indexA].subCatalogList[indexB].paperList[i].selectFlag
            }
        }

        if (totals == nums) {
            clickListener!!.showSelectState(2)
        } else if (nums > 0) {
            clickListener!!.showSelectState(1)
        } else {
            clickListener!!.showSelectState(0)
        }
    }

    fun clearAll() {
        for (i in 0 until areaCatalogBean[indexA].subCatalogList[indexB].paperList.size) {
            areaCatalogBean[indexA].subCatalogList[indexB].paperList[i].selectFlag = 0
        }
        // The parent sub-catalog flag is reset here alongside its papers, not derived from them.
        areaCatalogBean[indexA].subCatalogList[indexB].selectFlag = 0
        Handler().post { notifyDataSetChanged() }
    }

    fun selectAll() {
        for (i in 0 until areaCatalogBean[indexA].subCatalogList[indexB].paperList.size) {
            areaCatalogBean[indexA].subCatalogList[indexB].paperList[i].selectFlag = 2
        }
        areaCatalogBean[indexA].subCatalogList[indexB].selectFlag = 2
        Handler().post { notifyDataSetChanged() }
    }

    fun setClickListener(clickListener: OnClickListener) {
        this.clickListener = clickListener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so a holder is reused only for the
     * same row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnClickListener {
        fun showSelectState(state: Int)
    }
}
