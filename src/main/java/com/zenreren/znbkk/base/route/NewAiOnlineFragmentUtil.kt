/*
 * Resolves the NewAiOnlineFragmentService provider through ARouter on every call and returns its
 * fragment cast to Fragment, so a failed cast throws at run time.
 */
package com.zenreren.znbkk.base.route

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter

object NewAiOnlineFragmentUtil {

    fun newInstance(): Fragment {
        return ARouter.getInstance()
            .navigation(NewAiOnlineFragmentService::class.java).getNewAiOnlineFragment() as Fragment
    }
}
