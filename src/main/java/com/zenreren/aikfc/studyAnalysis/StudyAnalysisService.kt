/*
 * Declares a Retrofit GET to api/RZZD/GetStuLearnAnalysisApp that sends every map entry as a query
 * parameter, along with the "urlName:rzzd" header. @JvmSuppressWildcards keeps Map<String, Any>
 * free of wildcard types, which Retrofit cannot accept as parameter types.
 */
package com.zenreren.aikfc.studyAnalysis

import com.zenreren.aikfc.base.model.BaseData
import com.zenreren.aikfc.beans.StudyAnalysisInfo
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface StudyAnalysisService {

    /**
     * 学情分析
     */
    @Headers("urlName:rzzd")
    @GET("api/RZZD/GetStuLearnAnalysisApp")
    fun getStuLearnAnalysisApp(
        @QueryMap params: Map<String, Any>
    ): Single<BaseData<StudyAnalysisInfo>>



}
