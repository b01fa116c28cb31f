/*
 * Registers an ARouter service at a fixed path that gives out new StudyDiagnosisFragment
 * instances, so callers get the fragment through the service interface.
 */
package com.zenreren.aikfc.stuanalysis.route

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.route.StudyDiagnosisFragmentService
import com.zenreren.aikfc.stuanalysis.fragment.StudyDiagnosisFragment

@Route(path = "/app/StudyDiagnosisFragmentService")
class StudyDiagnosisFragmentImpl : StudyDiagnosisFragmentService {

    /**
     * Nothing needs setting up here, so the body is empty.
     */
    override fun init(context: Context) {

    }

    override fun newInstance(): BaseFragment {
        return StudyDiagnosisFragment.newInstance()
    }
}
