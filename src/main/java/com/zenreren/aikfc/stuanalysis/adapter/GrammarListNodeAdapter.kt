/*
 * Node-tree counterpart of the grammar list: it registers a full-span provider and a provider that
 * gets the click listener, then maps each node to its item type.
 */
package com.zenreren.aikfc.stuanalysis.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.zenreren.aikfc.base.networkRequest.entity.GrammerZsd
import com.zenreren.aikfc.base.networkRequest.entity.SubsetGrammer

/**
 * 描述: 语法树节点
 */
class GrammarListNodeAdapter(val listener: onZsdClickListener) : BaseNodeAdapter() {
    init {
        addFullSpanNodeProvider(GrammarListProvider())
        addNodeProvider(GrammarProvider(listener))
    }

    interface onZsdClickListener {
        fun onZsdClick(klgUniqueID: GrammerZsd)
    }

    /**
     * SubsetGrammer maps to 0, GrammerZsd to 1, and any other node to -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when(data[position]) {
            is SubsetGrammer -> { 0 }
            is GrammerZsd -> { 1 }
            else -> -1
        }
    }
}
