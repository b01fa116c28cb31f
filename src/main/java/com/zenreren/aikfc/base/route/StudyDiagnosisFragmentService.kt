/*
 * Provider contract that creates a new study diagnosis fragment as a BaseFragment.
 */
package com.zenreren.aikfc.base.route

import com.alibaba.android.arouter.facade.template.IProvider
import com.zenreren.aikfc.base.base.BaseFragment

interface StudyDiagnosisFragmentService : IProvider {
    fun newInstance(): BaseFragment
}
