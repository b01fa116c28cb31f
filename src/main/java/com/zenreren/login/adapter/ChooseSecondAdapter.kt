/*
 * Shows the second level of one top-level entry, the sub-catalogs of areaCatalogBean[indexA], with
 * the same row layout as the first level. Each bind sets the arrow, divider, label and three-state
 * icon. It then sums the flags of all sub-catalogs and reports the combined state of entry indexA
 * through showSelectState. Icon taps, clearAll and selectAll write flags to sub-catalogs and their
 * papers and post a full rebind, so the combined state reaches the listener through the next binds
 * rather than a direct call. The listener must be set before the first bind, because binding
 * itself dereferences it with !!.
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

class ChooseSecondAdapter(
    private val activity: AppCompatActivity,
    private val areaCatalogBean: AreaCatalogBean,
    private val indexA: Int
) : KBaseRecyclerAdapter() {

    private var clickListener: OnClickListener? = null

    override fun getHolderView(parent: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(activity)
            .inflate(R.layout.adapter_item_choose, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {

        // Type 1 hides the arrow and any other value shows it, but only type 0 lets a row tap open
        // the next level, as checked in the click listener below.
        val type = areaCatalogBean[indexA].subCatalogList[position].catalogType
        if (type == 1) {
            //是否显示右箭头
            holder.convertView.findViewById<ImageView>(R.id.IvRightArrow).visibility =
                View.INVISIBLE
        } else {
            //是否显示右箭头
            holder.convertView.findViewById<ImageView>(R.id.IvRightArrow).visibility =
                View.VISIBLE
        }

        //若是最后一项，隐藏最后一条分隔线
        if (position == areaCatalogBean[indexA].subCatalogList.size - 1) {
            holder.convertView.findViewById<View>(R.id.ViewLine).visibility = View.INVISIBLE
        } else {
            holder.convertView.findViewById<View>(R.id.ViewLine).visibility = View.VISIBLE
        }

        //选项内容
        holder.convertView.findViewById<TextView>(R.id.TvOption).text =
            areaCatalogBean[indexA].subCatalogList[position].subCatalog

        //选项的点击事件
        holder.convertView.findViewById<RelativeLayout>(R.id.RlOptionView).setOnClickListener {
            // Uses the type read at bind time, so a changed catalogType only takes effect after
            // the row is bound again.
            if (type == 0) {
                clickListener!!.showNextView(position)
            }
        }

        //默认状态
        when (areaCatalogBean[indexA].subCatalogList[position].selectFlag) {
            // Same mapping as the first level: 1 is partial, and any value other than 0 or 1
            // counts as full.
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
            if (areaCatalogBean[indexA].subCatalogList[position].selectFlag == 2) {
                // Unlike the first-level adapter, nothing calls the listener here; the posted
                // rebind runs refreshStateView again, and that reports the new combined state.
                areaCatalogBean[indexA].subCatalogList[position].selectFlag = 0
                changeLastState(position, 0)
            } else {
                areaCatalogBean[indexA].subCatalogList[position].selectFlag = 2
                changeLastState(position, 2)
            }

            //刷新列表
            Handler().post {
                notifyDataSetChanged()
            }
        }

        //回调方法 刷新外部页面各view的状态
        refreshStateView()
    }

    override fun getItemCount(): Int {
        return areaCatalogBean[indexA].subCatalogList.size
    }

    //刷新三级目录及以下的状态
    private fun changeLastState(position2: Int, state: Int) {
        // Sets every paper under sub-catalog position2 to state; the sub-catalog's own flag is
        // written by the caller before this runs.
        val paperLength = areaCatalogBean[indexA].subCatalogList[position2].paperList.size
        if (paperLength > 0) {
            for (index2 in 0 until paperLength) {
                areaCatalogBean[indexA].subCatalogList[position2].paperList[index2].selectFlag =
                    state
            }
        }
    }

    //回调方法 刷新外部页面各view的状态
    private fun refreshStateView() {
        //一二级目录的条目数量
        val commonCatalogLength = areaCatalogBean[indexA].subCatalogList.size
        // Full selection means every sub-catalog holds 2, so with 3 sub-catalogs the target is 6;
        // flags 2, 2, 0 sum to 4 and report 1, flags 2, 1, 2 sum to 5 and also report 1, and all
        // zeros report 0.
        val catalogLength = commonCatalogLength * 2//初始全选状态下的全选值 = 有多少个条目就是值就是多少*2

        var allItemState = 0
        if (commonCatalogLength > 0) {
            for (position2 in 0 until commonCatalogLength) {
                allItemState += areaCatalogBean[indexA].subCatalogList[position2].selectFlag
            }
        }

        //比较一级目录ItemState 和 状态总值
        when {
            // Checked before the > 0 branch so a full sum is not reported as partial; an empty
            // list never gets here because no row binds, though its sum 0 would equal its target
            // 0.
            catalogLength == allItemState -> {//全部选中 即所有的条目数量 和总的值相等
                //回调方法，刷新外部页面各view的状态
                clickListener!!.showSelectState(2)
            }
            allItemState > 0 -> {//部分选中
                //回调方法，刷新外部页面各view的状态
                clickListener!!.showSelectState(1)
            }
            else -> {//全部不选中
                //回调方法，刷新外部页面各view的状态
                clickListener!!.showSelectState(0)
            }
        }
    }

    fun clearAll() {
        val commonCatalogLength = areaCatalogBean[indexA].subCatalogList.size
        // The n - 1 >= 0 guard only skips the loop for an empty list; this clears every
        // sub-catalog and its papers but leaves the parent entry's own selectFlag untouched.
        if (commonCatalogLength - 1 >= 0) {
            for (position2 in 0..commonCatalogLength - 1) {
                areaCatalogBean[indexA].subCatalogList[position2].selectFlag = 0
                changeLastState(position2, 0)  // 三级目录及以下
            }
        }

        //刷新列表
        Handler().post {
            notifyDataSetChanged()
        }
    }

    /**
     * Mirror of clearAll with state 2; the combined state 2 reaches the listener once the posted
     * rebind binds a row.
     */
    fun selectAll() {
        val commonCatalogLength = areaCatalogBean[indexA].subCatalogList.size
        if (commonCatalogLength - 1 >= 0) {
            for (position2 in 0..commonCatalogLength - 1) {
                areaCatalogBean[indexA].subCatalogList[position2].selectFlag = 2
                changeLastState(position2, 2)  // 三级目录及以下
            }
        }

        //刷新列表
        Handler().post {
            notifyDataSetChanged()
        }
    }

    fun setClickListener(clickListener: OnClickListener) {
        this.clickListener = clickListener
    }

    interface OnClickListener {
        fun showNextView(position: Int)

        /**
         * Receives 0, 1 or 2 for the combined state of entry indexA, and is called once for every
         * row bound, so it can fire many times in one refresh.
         */
        fun showSelectState(state: Int)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }
}
