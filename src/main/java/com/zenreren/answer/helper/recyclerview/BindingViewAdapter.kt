/*
 * Binds each list element and a shared click presenter into a data-binding row through its item
 * and presenter variables, then passes the holder to an optional decorator for extra per-row work.
 * Subclasses create the view holders, and the item count and lookups read straight from the
 * observable list.
 */
package com.zenreren.answer.helper.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.answer.BR

abstract class BindingViewAdapter<T>(context: Context,
                                     protected val list: ObservableList<T>
) : RecyclerView.Adapter<BindingViewHolder<out ViewDataBinding>>(){

    protected val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Read on every bind, so a new presenter reaches only rows bound after it is set.
     */
    var itemPresenter: ItemClickPresenter<T>? = null
    var itemDecorator: ItemDecorator? = null

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        val t = list[position]
        holder.binding.setVariable(BR.item, t)
        holder.binding.setVariable(BR.presenter, itemPresenter)
        // Applies the variables at once, so the row's views already show this item when the
        // decorator runs.
        holder.binding.executePendingBindings()
        itemDecorator?.decorator(holder,position,getItemViewType(position))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<out ViewDataBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full rebind, so both decorator overloads run, the second with an
        // empty list. Non-empty payloads skip the rebind and reach only the payload overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }
        itemDecorator?.decorator(holder,position,getItemViewType(position),payloads)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun getItem(position: Int): T {
        return list[position]
    }

    interface ItemClickPresenter<in T> {
        fun onItemClick(v: View, item: T)
    }

    interface ItemDecorator{
        fun decorator(holder: BindingViewHolder<out ViewDataBinding>?,position: Int,viewType: Int)
        fun decorator(holder: BindingViewHolder<out ViewDataBinding>?,position: Int,viewType: Int,payloads: MutableList<Any>)
    }
}
