package com.zenreren.aikfc.tutor.info

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * A row is a header only when date is non-empty; the defaults build an item row.
 */
class HistoryWordsSection(var date: String = "", var size: Int = -1, var index: Int = -1, var Name: String = "", var Score: String = "", var UniqueCode: String = ""): SectionEntity{

    override fun isHeader(): Boolean {
        return if (date.isNotEmpty()) true else false
    }
}
