/*
 * Registers with ARouter, under a fixed path, an implementation of PreciseReviewFragmentService
 * that builds the fragment when asked.
 */
package com.zenreren.aikfc.newoutschool.route

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.PreciseReviewFragmentService
import com.zenreren.aikfc.newoutschool.fragment.PreciseReviewFragment

@Route(path = "/app/PreciseReviewFragmentService")
class PreciseReviewFragmentServiceImpl : PreciseReviewFragmentService {

    override fun init(context: Context?) {

    }

    /**
     * Returns a new PreciseReviewFragment on every call, and nothing is cached.
     */
    override fun newInstance(): Fragment {
        return PreciseReviewFragment()
    }
}
