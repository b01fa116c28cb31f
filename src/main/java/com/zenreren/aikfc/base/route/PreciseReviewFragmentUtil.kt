/*
 * Returns a new precise review Fragment from the provider that ARouter resolves for
 * PreciseReviewFragmentService.
 */
package com.zenreren.aikfc.base.route

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter

object PreciseReviewFragmentUtil {
    fun newInstance(): Fragment {
        return ARouter.getInstance().navigation(PreciseReviewFragmentService::class.java)
            .newInstance()
    }
}
