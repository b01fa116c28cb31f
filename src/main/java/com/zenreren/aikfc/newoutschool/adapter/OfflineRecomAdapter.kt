/*
 * onCreateViewHolder inflates each recommendation row through DataBindingUtil. onBindViewHolder
 * then fetches that binding back from the row view, sets the item and stripes the background by
 * position.
 */
package com.zenreren.aikfc.newoutschool.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.bean.OfflineRecomBean
import com.zenreren.aikfc.newoutschool.databinding.OsOfflineItemRecomBinding

class OfflineRecomAdapter(val list: List<OfflineRecomBean>?) : RecyclerView.Adapter<OfflineRecomAdapter.OfflineRecomViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfflineRecomViewHolder {
        val binding: OsOfflineItemRecomBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.os_offline_item_recom, parent, false
        )
        // The holder gets only the root view, but the binding stays attached to it, which is how
        // DataBindingUtil.getBinding finds it later.
        return OfflineRecomViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: OfflineRecomViewHolder, position: Int) {
        val binding: OsOfflineItemRecomBinding? = DataBindingUtil.getBinding(holder.itemView)
        // The list must be non-null and position must fall inside it, because here and in
        // getItemCount it is dereferenced with !!.
        binding?.item = list!![position]

        // Even positions get the grid content color and odd positions get white.
        if (holder.layoutPosition % 2 == 0) {
            holder.cl_item_bg.setBackgroundColor(holder.itemView.context.getResources().getColor(R.color.os_color_grid_content_bg))
        } else {
            holder.cl_item_bg.setBackgroundColor(holder.itemView.context.getResources().getColor(R.color.white))
        }
    }

    override fun getItemCount(): Int = list!!.size

    class OfflineRecomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cl_item_bg: ConstraintLayout

        init {
            cl_item_bg = itemView.findViewById(R.id.cl_item_bg)
        }
    }
}
