/*
 * Declares the Retrofit endpoints for word training and cognitive grading, each returning a Single
 * of BaseData. The word calls put Token, UserID and the values the repository supplies into the
 * query string. The save call sends prebuilt JSON as its body, and the last two take whatever map
 * the caller builds. Every method carries a urlName header, which is SC except for rzzd on
 * getCognitiveGrade. Paths that begin with a slash resolve from the host root, while the two
 * without one resolve against the base URL's path.
 */
package com.zenreren.znbkxx.tutor.service

import com.zenreren.znbkk.base.model.BaseData
import com.zenreren.znbkk.base.model.PaperAnalysisDiagnosisInfor
import com.zenreren.znbkxx.tutor.info.BriefWordInfo
import com.zenreren.znbkxx.tutor.info.RecommdationInfo
import com.zenreren.znbkxx.tutor.info.WordBagInfo
import com.zenreren.znbkxx.tutor.info.WordCongnitionInfo
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface TutoringService {
    @GET("/api/WordTrain/GetWordCongnitionInfo")
    @Headers("urlName:SC")
    fun getWordCongnitionInfo(@Query("Token") token: String,
                              @Query("UserID") userID: String,
                              @Query("WeekCount") weekCount: String,
                              @Query("Source") source: String): Single<BaseData<WordCongnitionInfo>>

    /**
     * Takes the same query parameters as getNewWordBag below and returns the same WordBagInfo
     * type; only the path differs.
     */
    @GET("/api/WordTrain/GetWordBag")
    @Headers("urlName:SC")
    fun getWordBag(@Query("Token") token: String,
                              @Query("UserID") userID: String,
                              @Query("WordType") wordType: String,
                              @Query("Source") source: String): Single<BaseData<WordBagInfo>>

    @GET("/api/WordTrain/GetNewWordBag")
    @Headers("urlName:SC")
    fun getNewWordBag(@Query("Token") token: String,
                   @Query("UserID") userID: String,
                   @Query("WordType") wordType: String,
                   @Query("Source") source: String): Single<BaseData<WordBagInfo>>

    /**
     * This is the only call whose data is a list: BaseData wraps a MutableList of
     * RecommdationInfo.
     */
    @GET("/api/WordTrain/GetRecommdationIndexList")
    @Headers("urlName:SC")
    fun getRecommdationIndexList(@Query("Token") token: String,
                              @Query("UserID") userID: String,
                              @Query("WordType") wordType: String,
                              @Query("Source") source: String): Single<BaseData<MutableList<RecommdationInfo>>>

    @GET("/api/WordTrain/GetBriefWordList")
    @Headers("urlName:SC")
    fun getBriefWordList(@Query("Token") token: String,
                              @Query("UserID") userID: String,
                              @Query("WordType") wordType: String,
                              @Query("Source") source: String): Single<BaseData<BriefWordInfo>>

    /**
     * This call uses GET, so all thirteen values, including TrainingResult and Score, travel as
     * URL query parameters rather than in a body. The order of the parameters here fixes the order
     * the repository must pass them in.
     */
    @GET("/api/WordTrain/UpdateWordTrain")
    @Headers("urlName:SC")
    fun updateWordTrain(@Query("CourseClassID") courseClassID: String,
                        @Query("Token") token: String,
                        @Query("UserID") userID: String,
                         @Query("Source") source: String,
                         @Query("WordType") wordType: String,
                        @Query("BagID") bagId: String,
                        @Query("UniqueCode") uniqueCode: String,
                        @Query("Name") name: String,
                         @Query("Index") index: String,
                         @Query("TrainingResult") trainingResult: String,
                        @Query("Training") training: String,
                         @Query("Duration") duration: String,
                        @Query("Score") score: String): Single<BaseData<Int>>

    /**
     * Token and UserID go into the query string, while the RequestBody is sent as it is. Because
     * the parameter is a RequestBody, Retrofit applies no converter to it, so the caller fully
     * controls the JSON and its media type.
     */
    @Headers("urlName:SC")
    @POST("/api/WordTrain/SaveWordTrain")
    fun saveWordTrain(@Query("Token") token: String, @Query("UserID") userId: String, @Body postBody: RequestBody): Single<BaseData<Int>>

    /**
     * 参数包含 ActID、ZsdArea、LearningActivityType:2
     */
    @Headers("urlName:rzzd")
    @GET("api/RZZD/GetCognitiveGrade")
    fun getCognitiveGrade(@QueryMap params: MutableMap<String, Any>): Single<BaseData<PaperAnalysisDiagnosisInfor>>

    /**
     * 根据 UniqueCode 获取 KLGCode
     */
    @Headers("urlName:SC")
    @GET("api/WordTrain/GetKlgCode")
    fun getKlgCode(@QueryMap params: MutableMap<String, Any>): Single<BaseData<String>>
}
