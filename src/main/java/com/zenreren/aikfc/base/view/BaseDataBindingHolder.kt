/*
 * Binds the item view once at construction and exposes the result as the typed dataBinding.
 * getBinding looks up the binding already attached to itemView again.
 */
package com.zenreren.aikfc.base.view

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BaseDataBindingHolder<BD : ViewDataBinding>(view: View) : BaseViewHolder(view) {
    val dataBinding: BD? = DataBindingUtil.bind(view)
    override fun <B : ViewDataBinding> getBinding(): B? {
        return DataBindingUtil.getBinding(itemView)
    }
}
