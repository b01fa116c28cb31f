/*
 * Registers an ARouter service at "/app/NewAiOnlineFragmentService" that builds a
 * NewAiOnlineFragment whenever getNewAiOnlineFragment is called; its init hook does nothing.
 */
package com.zenreren.aikfc.newoutschool.route

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.route.NewAiOnlineFragmentService
import com.zenreren.aikfc.newoutschool.fragment.NewAiOnlineFragment

@Route(path = "/app/NewAiOnlineFragmentService")
class NewAiOnlineFragmentServiceImpl : NewAiOnlineFragmentService {
    /**
     * Returns a fresh instance on each call, so two callers never share one fragment.
     */
    override fun getNewAiOnlineFragment(): BaseFragment {
        return NewAiOnlineFragment()
    }

    override fun init(context: Context?) {

    }
}
