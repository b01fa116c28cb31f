/*
 * Provider contract that creates a new cognitive diagnosis fragment as a BaseFragment.
 */
package com.zenreren.aikfc.base.route

import com.alibaba.android.arouter.facade.template.IProvider
import com.zenreren.aikfc.base.base.BaseFragment

interface CognitiveDiagnosisFragmentnewService : IProvider {
    fun newInstance(): BaseFragment
}
