/*
 * Shows the layout os_fragment_aionlie_new and sets the title view's font when the view is
 * initialised.
 */
package com.zenreren.aikfc.newoutschool.fragment

import android.view.View
import android.widget.TextView

import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.utils.setCoolBlackTtf
import com.zenreren.aikfc.newoutschool.R

class NewAiOnlineFragment : BaseFragment() {
    override fun createLayout(): Int {
        return R.layout.os_fragment_aionlie_new
    }

    override fun initView(view: View) {
        // requireView() throws if the fragment has no view yet, so this must run after the layout
        // has been created.
        val tvOutTitle = requireView().findViewById<TextView>(R.id.tv_out_title)
        tvOutTitle.setCoolBlackTtf()
    }
}
