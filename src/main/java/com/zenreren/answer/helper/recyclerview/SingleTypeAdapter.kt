/*
 * Inflates every item through one data-binding layout; the list handling and the rest of the
 * adapter come from BindingViewAdapter.
 */
package com.zenreren.answer.helper.recyclerview

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding

/**
 * A BindingViewAdapter whose items all use one data-binding layout.
 */
open class SingleTypeAdapter<T>(context: Context, private val layoutRes: Int, list: ObservableList<T>) :
    BindingViewAdapter<T>(context, list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        // attachToParent is false because RecyclerView adds the item view itself.
        return BindingViewHolder(DataBindingUtil.inflate(mLayoutInflater, layoutRes, parent, false))
    }
}
