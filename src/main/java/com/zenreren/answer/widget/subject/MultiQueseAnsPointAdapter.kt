/*
 * Abstract subject-selection adapter variant; subclasses still bind each item's text themselves.
 */
package com.zenreren.answer.widget.subject

import com.zenreren.answer.R

abstract class MultiQueseAnsPointAdapter<T>(currentSelect: Int = 0) : SubjectSelectAdapter<T>(
    R.layout.ev_layout_analysis_quese_item
)
