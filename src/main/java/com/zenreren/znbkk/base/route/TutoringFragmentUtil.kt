/*
 * Resolves the TutoringFragmentService provider through ARouter and returns its BaseFragment as
 * is, since the declared return types already match.
 */
package com.zenreren.znbkk.base.route

import com.alibaba.android.arouter.launcher.ARouter
import com.zenreren.znbkk.base.base.BaseFragment

object TutoringFragmentUtil {
    fun newInstance(): BaseFragment {
        return ARouter.getInstance().navigation(TutoringFragmentService::class.java).newInstance()
    }
}
