/*
 * Returns a new tutoring fragment from the provider that ARouter resolves for
 * TutoringFragmentService.
 */
package com.zenreren.aikfc.base.route

import com.alibaba.android.arouter.launcher.ARouter
import com.zenreren.aikfc.base.base.BaseFragment

object TutoringFragmentUtil {
    fun newInstance(): BaseFragment {
        return ARouter.getInstance().navigation(TutoringFragmentService::class.java).newInstance()
    }
}
