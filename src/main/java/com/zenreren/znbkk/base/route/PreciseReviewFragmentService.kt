/*
 * ARouter provider contract that supplies a BaseFragment, which PreciseReviewFragmentUtil looks up
 * by this type.
 */
package com.zenreren.znbkk.base.route

import com.alibaba.android.arouter.facade.template.IProvider
import com.zenreren.znbkk.base.base.BaseFragment

interface PreciseReviewFragmentService : IProvider {
    fun newInstance(): BaseFragment
}
