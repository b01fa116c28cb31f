// Stand-in for BRV's ItemExpand (com.drake.brv): a model whose sublist shows under it when expanded.
package com.drake.brv.item

interface ItemExpand {
    var itemExpand: Boolean
    var itemGroupPosition: Int
    var itemSublist: List<Any?>?
}
