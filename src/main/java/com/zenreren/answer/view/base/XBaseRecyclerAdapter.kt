/*
 * Base RecyclerView adapter that wraps each binding from onBindingView in a holder and passes it,
 * typed as VB, to onBindingData. Item ids equal positions, and each position is its own view type,
 * so a holder is only reused for the same position.
 */
package com.zenreren.answer.view.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Description : 自定义baseAdapter
 */

abstract class XBaseRecyclerAdapter<VB : ViewBinding> : RecyclerView.Adapter<XBaseRecyclerHolder<*>>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): XBaseRecyclerHolder<VB> {
        return XBaseRecyclerHolder(onBindingView(viewGroup))
    }

    protected abstract fun onBindingView(viewGroup: ViewGroup?): VB
    override fun onBindViewHolder(holder: XBaseRecyclerHolder<*>, position: Int) {
        // The cast holds because every holder comes from onCreateViewHolder, which wraps a VB.
        onBindingData(holder as XBaseRecyclerHolder<VB>, position)
    }

    protected abstract fun onBindingData(holder: XBaseRecyclerHolder<VB>, position: Int)


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }
}
