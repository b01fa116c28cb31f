/*
 * Resolves the PreciseReviewFragmentService provider through ARouter and returns its BaseFragment
 * cast to Fragment, so a failed cast throws at run time.
 */
package com.zenreren.znbkk.base.route

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter

object PreciseReviewFragmentUtil {
    fun newInstance(): Fragment {
        return ARouter.getInstance()
            .navigation(PreciseReviewFragmentService::class.java).newInstance() as Fragment
    }
}
