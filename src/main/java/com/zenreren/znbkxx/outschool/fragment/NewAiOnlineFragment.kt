/*
 * Shows a static online page from its layout and applies setCoolBlackTtf to the title text.
 */
package com.zenreren.znbkxx.outschool.fragment

import android.view.View
import android.widget.TextView
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.utils.setCoolBlackTtf
import com.zenreren.znbkxx.outschool.R

class NewAiOnlineFragment : BaseFragment() {
    override fun createLayout(): Int {
        return R.layout.os_fragment_aionlie_new
    }

    override fun initView(view: View) {
        // requireView throws if the fragment has no view yet.
        val tvTitle1 = requireView().findViewById<TextView>(R.id.tv_out_title)
        tvTitle1.setCoolBlackTtf()
    }
}
