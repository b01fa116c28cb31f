/*
 * Binds each paper tab: its name, its state icon, the colour of the name and of the two bars
 * beside it, and an enlarged look for one selected tab. The look comes from each PaperListBean's
 * isCurrent, state and animBig fields. setBigPosition rewrites animBig on every item and rebinds
 * all rows, so at most one tab is drawn large.
 */
package com.zenreren.aikfc.newoutschool.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenreren.aikfc.base.utils.getResColor
import com.zenreren.aikfc.base.view.BaseDataBindingHolder
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.bean.PaperListBean
import com.zenreren.aikfc.newoutschool.databinding.OsItemPaperTabBinding

class AnswerPaperTabAdapter(list: MutableList<PaperListBean>) :
    BaseQuickAdapter<PaperListBean, BaseDataBindingHolder<OsItemPaperTabBinding>>(
        R.layout.os_item_paper_tab,
        list
    ) {
    override fun convert(
        helper: BaseDataBindingHolder<OsItemPaperTabBinding>,
        item: PaperListBean
    ) {
        helper.dataBinding?.tvPaperName?.text = item.paperName
        // With a single tab both bars are made visible. Otherwise only the right bar's visibility
        // is set, visible on the last tab and gone elsewhere, and the left bar keeps whatever
        // visibility the layout or a reused holder already had.
        if (data.size == 1) {
            helper.dataBinding?.ivLeftBlue?.visibility = View.VISIBLE
            helper.dataBinding?.ivRightBlue?.visibility = View.VISIBLE
        } else {
            if (helper.layoutPosition == data.size - 1) {
                helper.dataBinding?.ivRightBlue?.visibility = View.VISIBLE
            } else {
                helper.dataBinding?.ivRightBlue?.visibility = View.GONE
            }
        }
        // The current tab gets the ongoing icon and a blue name and bars for states 1, 2 and 3
        // alike. Other tabs show state 1 with the unlock icon in grey and states 2 and 3 with the
        // complete icon in blue. Any other state value changes none of these views.
        if (item.isCurrent) {
            when (item.state) {
                1 -> {
                    helper.dataBinding?.ivStateIcon?.setBackgroundResource(R.mipmap.os_icon_paper_state_ongoing)
                    helper.dataBinding?.tvPaperName?.setTextColor(R.color.os_color_0099ff.getResColor())
                    helper.dataBinding?.ivLeftBlue?.setBackgroundResource(R.drawable.os_shape_rect_0099ff)
                    helper.dataBinding?.ivRightBlue?.setBackgroundResource(R.drawable.os_shape_rect_0099ff)
                }
                2, 3 -> {
                    helper.dataBinding?.ivStateIcon?.setBackgroundResource(R.mipmap.os_icon_paper_state_ongoing)
                    helper.dataBinding?.tvPaperName?.setTextColor(R.color.os_color_0099ff.getResColor())
                    helper.dataBinding?.ivLeftBlue?.setBackgroundResource(R.drawable.os_shape_rect_0099ff)
                    helper.dataBinding?.ivRightBlue?.setBackgroundResource(R.drawable.os_shape_rect_0099ff)
                }
            }
        } else {
            when (item.state) {
                1 -> {
                    helper.dataBinding?.ivStateIcon?.setBackgroundResource(R.mipmap.os_icon_paper_state_unlock)
                    helper.dataBinding?.tvPaperName?.setTextColor(R.color.os_color_999999.getResColor())
                    helper.dataBinding?.ivRightBlue?.setBackgroundResource(R.drawable.os_shape_rect_e5e5e5)
                    helper.dataBinding?.ivLeftBlue?.setBackgroundResource(R.drawable.os_shape_rect_e5e5e5)
                }
                2, 3 -> {
                    helper.dataBinding?.ivStateIcon?.setBackgroundResource(R.mipmap.os_icon_paper_state_complete)
                    helper.dataBinding?.tvPaperName?.setTextColor(R.color.os_color_0099ff.getResColor())
                    helper.dataBinding?.ivLeftBlue?.setBackgroundResource(R.drawable.os_shape_rect_0099ff)
                    helper.dataBinding?.ivRightBlue?.setBackgroundResource(R.drawable.os_shape_rect_0099ff)
                }
            }
        }

        /**
         * 设置大小动画
         */
        if (item.animBig) {
            // The selected tab's name is set to 12sp and its icon is scaled to 1.2 times. Every
            // other tab is reset to 10sp and a scale of 1, so a reused holder drops an old
            // enlargement.
            helper.dataBinding?.tvPaperName?.textSize = 12f
            helper.dataBinding?.ivStateIcon?.scaleX = 1.2f
            helper.dataBinding?.ivStateIcon?.scaleY = 1.2f
        } else {
            helper.dataBinding?.ivStateIcon?.scaleX = 1f
            helper.dataBinding?.ivStateIcon?.scaleY = 1f
            helper.dataBinding?.tvPaperName?.textSize = 10f
        }
    }

    /**
     * Example: with four items and position 2, only index 2 gets animBig true. A position of -1 or
     * one past the end leaves every tab small. The whole list is redrawn because up to two rows
     * change.
     */
    fun setBigPosition(position: Int) {
        data.forEachIndexed { index, paperListBean ->
            paperListBean.animBig = index == position
        }
        notifyDataSetChanged()
    }
}
