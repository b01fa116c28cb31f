/*
 * Resolves the OutSchoolFragmentService provider through ARouter and returns whatever Fragment its
 * newInstance builds, with no cast needed.
 */
package com.zenreren.znbkk.base.route

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter

object OutSchoolFragmentUtil {
    fun newInstance(): Fragment {
        return ARouter.getInstance()
            .navigation(OutSchoolFragmentService::class.java).newInstance()
    }
}
