/*
 * A NestedScrollView whose top fading edge always has zero strength, so only the bottom edge can
 * fade.
 */
package com.zenreren.aikfc.stuanalysis.view

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

class OneFadingScrollView(context: Context, attributeSet: AttributeSet?) :
    NestedScrollView(context, attributeSet) {

    override fun getTopFadingEdgeStrength(): Float {
        return 0f
    }
}
