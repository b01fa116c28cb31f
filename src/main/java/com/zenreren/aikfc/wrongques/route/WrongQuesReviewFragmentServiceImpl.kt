/*
 * Registers, under an ARouter path, a route service whose newInstance builds a fresh
 * WrongQuesReviewFragment on every call; init does nothing, so callers get the fragment without
 * any service setup.
 */
package com.zenreren.aikfc.wrongques.route

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.route.WrongQuesListFragmentService
import com.zenreren.aikfc.wrongques.fragment.WrongQuesReviewFragment

@Route(path = "/app/WrongQuesListFragmentService")
class WrongQuesReviewFragmentServiceImpl : WrongQuesListFragmentService {
    override fun init(context: Context?) {

    }

    override fun newInstance(): BaseFragment {
        return WrongQuesReviewFragment()
    }

}
