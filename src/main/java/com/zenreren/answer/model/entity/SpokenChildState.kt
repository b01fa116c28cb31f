/*
 * Contract for building a View from a Child at a list position, and for reacting when that same
 * position is hidden.
 */
package com.zenreren.answer.model.entity

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.zenreren.answer.model.bean.Child

interface SpokenChildState {
    fun onCreateView(
        lifecycleOwner: LifecycleOwner,
        parent: ViewGroup,
        layoutType: Int,
        quesChild: Child,
        itemPosition: Int
    ): View

    fun onHide(itemPosition: Int)
}
