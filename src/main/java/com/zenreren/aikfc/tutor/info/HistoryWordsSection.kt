/*
 * A list entry for word-history sections that serves as either a date header or a scored item row.
 * Gson fills the name, score and unique code from capitalised keys.
 */
package com.zenreren.aikfc.tutor.info

import com.chad.library.adapter.base.entity.SectionEntity
import com.google.gson.annotations.SerializedName

class HistoryWordsSection(var date: String = "", var size: Int = -1, var index: Int = -1, @SerializedName("Name") var name: String = "", @SerializedName("Score") var score: String = "", @SerializedName("UniqueCode") var uniqueCode: String = ""): SectionEntity{

    /**
     * Any non-empty date makes the entry a header. A default entry, whose date is "", is an item
     * row.
     */
    override val isHeader: Boolean get() {
        return if (date.isNotEmpty()) true else false
    }
}
