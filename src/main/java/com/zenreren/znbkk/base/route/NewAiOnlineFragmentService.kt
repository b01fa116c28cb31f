/*
 * ARouter provider contract that supplies a BaseFragment, which NewAiOnlineFragmentUtil looks up
 * by this interface type.
 */
package com.zenreren.znbkk.base.route

import com.alibaba.android.arouter.facade.template.IProvider
import com.zenreren.znbkk.base.base.BaseFragment

interface NewAiOnlineFragmentService : IProvider {
    fun getNewAiOnlineFragment(): BaseFragment
}
