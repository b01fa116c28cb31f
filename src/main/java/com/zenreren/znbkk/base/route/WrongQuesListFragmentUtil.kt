/*
 * Resolves the WrongQuesListFragmentService provider through ARouter on each call and returns its
 * BaseFragment unchanged, since the declared return types already match.
 */
package com.zenreren.znbkk.base.route

import com.alibaba.android.arouter.launcher.ARouter
import com.zenreren.znbkk.base.base.BaseFragment

object WrongQuesListFragmentUtil {
    fun newInstance(): BaseFragment {
        return ARouter.getInstance().navigation(WrongQuesListFragmentService::class.java).newInstance()
    }
}
