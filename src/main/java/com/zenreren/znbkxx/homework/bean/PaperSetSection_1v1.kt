/*
 * Models a sectioned list entry: either a header with a title and a layer, or a row wrapping a
 * Paper.
 */
package com.zenreren.znbkxx.homework.bean

import com.chad.library.adapter.base.entity.SectionMultiEntity
import com.zenreren.znbkk.base.bean.Paper

class PaperSetSection_1v1 : SectionMultiEntity<Paper> {
    var layer = -1

    constructor(paper: Paper) : super(paper)
    constructor(isHeader: Boolean, header: String, layer: Int) : super(isHeader, header) {
        this.layer = layer
    }

    /**
     * Paper state 0 or 1 gives view type 0; any other state gives 1.
     */
    override fun getItemType(): Int {
        return when (t.state) {
            0, 1 -> 0
            else -> 1
        }
    }
}
