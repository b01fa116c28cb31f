/*
 * Provider contract that supplies the new AI online fragment as a BaseFragment.
 */
package com.zenreren.aikfc.base.route

import com.alibaba.android.arouter.facade.template.IProvider
import com.zenreren.aikfc.base.base.BaseFragment

interface NewAiOnlineFragmentService : IProvider {
    fun getNewAiOnlineFragment(): BaseFragment
}
