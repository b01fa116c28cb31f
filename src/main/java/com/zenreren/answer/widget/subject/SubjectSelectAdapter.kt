/*
 * Adapter for the selection list that tints the row whose position equals currentSelect blue and
 * all other rows dark grey, then hands the text view to subclasses to fill.
 */
package com.zenreren.answer.widget.subject

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.answer.R

abstract class SubjectSelectAdapter<T>(currentSelect: Int = 0) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.ev_item_layout_subject_select) {

    /**
     * The highlighted row's position, which the popup reports when the user confirms.
     */
    var currentSelect = currentSelect

    /**
     * Updates the selected position and refreshes the list.
     */
    fun setCurrentSelect1(currentSelect: Int) {
        this.currentSelect = currentSelect
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        val view = helper.getView<TextView>(R.id.tv_subject)
        // For example, with currentSelect 2 only the third item turns blue.
        if (currentSelect == getItemPosition(item)) {
            view.setTextColor(Color.parseColor("#169cff"))
        } else {
            view.setTextColor(Color.parseColor("#282828"))
        }
        // The colour is set first, so a subclass binding can still override it.
        convert(view, item)
    }

    abstract fun convert(selectItem: TextView, item: T)
}
