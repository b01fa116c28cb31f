/*
 * Provider contract that creates a new homework fragment as a BaseFragment.
 */
package com.zenreren.aikfc.base.route

import com.alibaba.android.arouter.facade.template.IProvider
import com.zenreren.aikfc.base.base.BaseFragment

interface HomeworkFragmentService : IProvider {
    fun newInstance(): BaseFragment
}
