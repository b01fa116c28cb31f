/*
 * ARouter provider contract that supplies a BaseFragment; no lookup helper for it appears among
 * these route files.
 */
package com.zenreren.znbkk.base.route

import com.alibaba.android.arouter.facade.template.IProvider
import com.zenreren.znbkk.base.base.BaseFragment

interface StudyDiagnosisFragmentService: IProvider {
    fun newInstance(): BaseFragment
}
