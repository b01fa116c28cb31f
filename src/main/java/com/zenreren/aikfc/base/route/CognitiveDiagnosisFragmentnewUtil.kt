/*
 * Creates a fragment by looking up the StudyDiagnosisFragmentService provider through ARouter and
 * calling its newInstance.
 */
package com.zenreren.aikfc.base.route

import com.alibaba.android.arouter.launcher.ARouter
import com.zenreren.aikfc.base.base.BaseFragment

object CognitiveDiagnosisFragmentnewUtil {
    fun newInstance(): BaseFragment {
        return ARouter.getInstance().navigation(StudyDiagnosisFragmentService::class.java)
            .newInstance()
    }
}
