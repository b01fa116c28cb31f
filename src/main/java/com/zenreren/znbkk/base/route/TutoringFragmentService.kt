/*
 * ARouter provider contract that supplies a BaseFragment, which TutoringFragmentUtil looks up by
 * this type.
 */
package com.zenreren.znbkk.base.route

import com.alibaba.android.arouter.facade.template.IProvider
import com.zenreren.znbkk.base.base.BaseFragment

interface TutoringFragmentService :IProvider {
    fun newInstance():BaseFragment
}
