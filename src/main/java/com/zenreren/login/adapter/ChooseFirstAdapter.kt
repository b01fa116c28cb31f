/*
 * Shows the top level of an area catalog as a list, one row per entry of areaCatalogBean, each
 * with a label, a divider and a three-state check icon. Tapping a row only reports its position
 * through showNextView. Tapping the icon rewrites selectFlag on that entry and on every
 * sub-catalog and paper below it, then calls clickItem and redraws the list. The listener must be
 * set before any tap, since both click paths dereference it with !!.
 */
package com.zenreren.login.adapter

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.bean.AreaCatalogBean
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.login.R

/**
 * Reads and writes the selectFlag values inside the areaCatalogBean it is given, so the caller
 * sees every change made here in that same object.
 */
class ChooseFirstAdapter(
    private val activity: AppCompatActivity,
    private val areaCatalogBean: AreaCatalogBean
) : KBaseRecyclerAdapter() {

    private var clickListener: OnClickListener? = null

    override fun getHolderView(parent: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(activity)
            .inflate(R.layout.adapter_item_choose, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {

        //若是最后一项，隐藏最后一条分隔线
        if (position == areaCatalogBean.size - 1) {
            // Only the row at size - 1 drops its divider; both branches set the visibility so the
            // result never depends on what the view showed before.
            holder.convertView.findViewById<View>(R.id.ViewLine).visibility = View.INVISIBLE
        } else {
            holder.convertView.findViewById<View>(R.id.ViewLine).visibility = View.VISIBLE
        }

        //选项内容
        holder.convertView.findViewById<TextView>(R.id.TvOption).text =
            areaCatalogBean[position].catalog

        ButtonUtils.addClickScale(holder.convertView.findViewById(R.id.RlOptionView))
        //选项的点击事件
        holder.convertView.findViewById<RelativeLayout>(R.id.RlOptionView).setOnClickListener {
            clickListener!!.showNextView(position)
        }

        //全选按钮的默认状态
        when (areaCatalogBean[position].selectFlag) {
            // 0 shows the empty box and 1 the half box; any other value, including the 2 written
            // by the toggle below, shows the full box.
            0 -> {//全部无选中
                holder.convertView.findViewById<ImageView>(R.id.IvOption)
                    .setImageResource(R.mipmap.icon_check_unfocus)
            }
            1 -> {//全部部分选中
                holder.convertView.findViewById<ImageView>(R.id.IvOption)
                    .setImageResource(R.mipmap.icon_check_half_focus)
            }
            else -> {//全部都选中
                holder.convertView.findViewById<ImageView>(R.id.IvOption)
                    .setImageResource(R.mipmap.icon_check_focus)
            }
        }

        //全选按钮
        ButtonUtils.addClickScale(holder.convertView.findViewById(R.id.IvOption))

        //全选按钮的点击事件
        holder.convertView.findViewById<ImageView>(R.id.IvOption).setOnClickListener {
            //变更当前状态
            if (areaCatalogBean[position].selectFlag == 2) {
                // A full entry (2) is cleared to 0, while a partial (1) or empty (0) one goes to
                // 2, so from 1 the first tap selects everything and a second tap clears it.
                areaCatalogBean[position].selectFlag = 0
                refreshAllState(position, 0)
            } else {
                areaCatalogBean[position].selectFlag = 2
                refreshAllState(position, 2)
            }

            //回调方法，刷新选择页面各view的状态
            clickListener!!.clickItem()

            //刷新列表
            Handler().post {
                // Posted to the current thread's looper so the whole list is rebound after this
                // click handler returns, which redraws this row's icon with its new flag.
                notifyDataSetChanged()
            }
        }
    }

    //刷新所有的状态
    private fun refreshAllState(position: Int, state: Int) {
        // Pushes the same state two levels down, to every sub-catalog and then every paper of each
        // sub-catalog; for example, state 2 on an entry with 3 sub-catalogs of 4 papers each
        // writes 15 flags besides the entry's own.
        val commonCatalogLength = areaCatalogBean[position].subCatalogList.size
        if (commonCatalogLength > 0) {
            for (index in 0 until commonCatalogLength) {
                areaCatalogBean[position].subCatalogList[index].selectFlag = state

                val lastCatalogLength = areaCatalogBean[position].subCatalogList[index].paperList.size
                if (lastCatalogLength > 0) {
                    for (index2 in 0 until lastCatalogLength) {
                        areaCatalogBean[position].subCatalogList[index].paperList[index2].selectFlag = state
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return areaCatalogBean.size
    }

    fun setClickListener(clickListener: OnClickListener) {
        this.clickListener = clickListener
    }

    interface OnClickListener {
        fun showNextView(position: Int)

        fun clickItem()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position as the view type gives every row a type of its own, so a row view
        // is only reused for the same position.
        return position
    }
}
