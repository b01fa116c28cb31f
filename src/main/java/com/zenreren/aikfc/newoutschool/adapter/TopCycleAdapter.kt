/*
 * Supplies the pages of a cyclic pager from a list of TopDesBean. CyclePagerAdapter asks
 * getRealItemCount for the page count and calls onBindRealViewHolder to fill each page. Binding
 * sets the background, the texts and the title font, then picks a dark or white colour scheme from
 * UserInfoBean.isUniversity. It finally gives the title a shadow colour chosen by the page's
 * index.
 */
package com.zenreren.aikfc.newoutschool.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.utils.getResColor
import com.zenreren.aikfc.base.utils.setCoolBlackTtf
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.bean.TopDesBean
import com.wangpeiyuan.cycleviewpager2.adapter.CyclePagerAdapter

/**
 * The list is held as a public val. Its size is read again on every getRealItemCount call, so
 * later changes to its contents change the page count.
 */
class TopCycleAdapter(val list: MutableList<TopDesBean>) :
    CyclePagerAdapter<TopCycleAdapter.TopViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.os_fragment_top_des, parent, false)
        return TopViewHolder(view)
    }

    private val TAG = "TopCycleAdapter"


    /**
     * Looks up the six child views once, when the holder is created, so binding does not search
     * the view tree again.
     */
    class TopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cl_bg: ConstraintLayout = itemView.findViewById(R.id.cl_bg)
        var tv_title: TextView = itemView.findViewById(R.id.tv_title)
        var tv_des1: TextView = itemView.findViewById(R.id.tv_des1)
        var tv_des2: TextView = itemView.findViewById(R.id.tv_des2)
        var iv_cir1: ImageView = itemView.findViewById(R.id.iv_cir1)
        var iv_cir2: ImageView = itemView.findViewById(R.id.iv_cir2)

    }

    override fun getRealItemCount(): Int {
        return list.size
    }

    override fun onBindRealViewHolder(holder: TopViewHolder, position: Int) {
        holder.cl_bg.setBackgroundResource(list[position].clBg)
        holder.tv_title.text = list[position].title

        // The title font is set on every bind, together with the title text.
        holder.tv_title.setCoolBlackTtf()
        holder.tv_des1.text = list[position].des1
        holder.tv_des2.text = list[position].des2

        // When isUniversity is true, the title, both descriptions and both circles are dark
        // (os_color_333333 and os_black_cir). Otherwise all of them are white.
        if (UserInfoBean.isUniversity) {
            holder.tv_title.setTextColor(R.color.os_color_333333.getResColor())
            holder.tv_des1.setTextColor(R.color.os_color_333333.getResColor())
            holder.tv_des2.setTextColor(R.color.os_color_333333.getResColor())

            holder.iv_cir1.setBackgroundResource(R.drawable.os_black_cir)
            holder.iv_cir2.setBackgroundResource(R.drawable.os_black_cir)
        } else {
            holder.tv_title.setTextColor(R.color.white.getResColor())
            holder.tv_des1.setTextColor(R.color.white.getResColor())
            holder.tv_des2.setTextColor(R.color.white.getResColor())

            holder.iv_cir1.setBackgroundResource(R.drawable.os_white_cir)
            holder.iv_cir2.setBackgroundResource(R.drawable.os_white_cir)
        }

        // Wraps position into the range 0 to list.size - 1. For example, with 3 items, position 4
        // gives index 1.
        val currentIndex = position % list.size

        // Only indices 0, 1 and 2 reach a setShadowLayer call. Index 0 uses shade_color_1, index 1
        // uses shade_color_3 and index 2 uses shade_color_2. Any index of 3 or more makes no
        // shadow call here.
        when (currentIndex) {
            0 -> {
                holder.tv_title.setShadowLayer(
                    5f,
                    5f,
                    10f,
                    R.color.shade_color_1.getResColor()
                )
            }
            1 -> {
                holder.tv_title.setShadowLayer(
                    5f,
                    5f,
                    10f,
                    R.color.shade_color_3.getResColor()
                )
            }
            2 -> {
                holder.tv_title.setShadowLayer(
                    5f,
                    5f,
                    10f,
                    R.color.shade_color_2.getResColor()
                )
            }
        }
    }

}
