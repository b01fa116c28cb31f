/*
 * Click listener interface that redeclares onClick with a non-null View parameter.
 */
package com.zenreren.answer.view.base

import android.view.View

interface Presenter : View.OnClickListener {
    override fun onClick(v: View)
}
