package com.zenreren.answer.view.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Description : 自定义baseAdapter的holder
 */

class XBaseRecyclerHolder<VB : ViewBinding>(val viewBinding: VB) : RecyclerView.ViewHolder(
    viewBinding.root
)
