/*
 * Puts the given dateField into a BkApiMethods.Paramas under the "DateField" key and passes it to
 * the study-analysis service. The service's Single is returned unchanged, so subscription,
 * threading and error handling are left to the caller.
 */
package com.zenreren.aikfc.studyAnalysis

import com.zenreren.aikfc.base.model.BaseData
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.beans.StudyAnalysisInfo
import io.reactivex.Single

class StudyAnalysisRepo(private val remote: StudyAnalysisService) {

    fun getStuLearnAnalysisApp(dateField:Int): Single<BaseData<StudyAnalysisInfo>> {
        val params = BkApiMethods.Paramas()
        params["DateField"] = dateField
        return remote.getStuLearnAnalysisApp(params)

    }
}
