/*
 * Fragment that inflates fmt_empty and sets up no views or behaviour.
 */
package com.zenreren.aikfc.oneonone

import android.view.View
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseFragment

class EmptyFragment : BaseFragment() {
    override fun createLayout() = R.layout.fmt_empty

    override fun initView(view: View) {

    }
}
