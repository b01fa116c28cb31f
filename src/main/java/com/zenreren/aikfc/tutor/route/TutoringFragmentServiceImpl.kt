/*
 * Hands other modules a TutoringFragment through ARouter, typed only as BaseFragment.
 */
package com.zenreren.aikfc.tutor.route

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.route.TutoringFragmentService
import com.zenreren.aikfc.tutor.view.fragment.TutoringFragment

@Route(path = "/app/TutoringFragmentService")
class TutoringFragmentServiceImpl : TutoringFragmentService {
    /**
     * Each call builds a fresh fragment with no arguments; instances are never reused.
     */
    override fun newInstance(): BaseFragment {
        return TutoringFragment()
    }

    override fun init(context: Context?) {

    }
}
