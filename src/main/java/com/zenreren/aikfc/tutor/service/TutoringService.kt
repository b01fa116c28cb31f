/*
 * Declares the Retrofit endpoints for word-training and paper cognition data, each returning an
 * RxJava Single that wraps BaseData. Every method carries a urlName header: SC for the
 * word-training endpoints and rzzd for GetCognitiveGrade. Some methods take explicit Token, UserID
 * and Source query parameters, while others take a QueryMap that TutoringRepo builds.
 * SaveWordTrain is the only POST, sending the bag as a JSON body while the credentials stay in the
 * query string, whereas UpdateWordTrain sends a whole training result as query parameters on a
 * GET.
 */
package com.zenreren.aikfc.tutor.service

import com.zenreren.aikfc.base.model.BaseData
import com.zenreren.aikfc.base.model.PaperAnalysisDiagnosisInfor
import com.zenreren.aikfc.tutor.info.BriefWordInfo
import com.zenreren.aikfc.tutor.info.RecommdationInfo
import com.zenreren.aikfc.tutor.info.WordBagInfo
import com.zenreren.aikfc.tutor.info.WordCongnitionInfo
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * JvmSuppressWildcards makes Kotlin emit plain generic types in the Java signatures, such as
 * Map<String, Object> rather than a wildcard type for the QueryMap parameters, which is the form
 * Retrofit reads when it builds each request. With QueryMap, every entry becomes a query parameter
 * named by its key, and each value is turned into a string, so the Int 2 and the string "2" look
 * the same on the wire. A null value in the map makes Retrofit fail the call.
 */
@JvmSuppressWildcards
interface TutoringService {

    //获取单词认知大数据
    @Headers("urlName:SC")
    @GET("/api/WordTrain/GetWordCongnitionInfo")
    fun getWordCongnitionInfo(
        @Query("Token") token: String,
        @Query("UserID") userID: String,
        @Query("WeekCount") weekCount: String,//	周差
        @Query("Source") type: String,
    ): Single<BaseData<WordCongnitionInfo>>


    //获取一个单词包的具体信息
    @Headers("urlName:SC")
    @GET("/api/WordTrain/GetWordBag")
    fun getWordBag(@QueryMap params: Map<String, Any?>): Single<BaseData<WordBagInfo>>

    //获取一个自动生成的单词包
    @Headers("urlName:SC")
    @GET("/api/WordTrain/GetNewWordBag")
    fun getNewWordBag(
        @Query("Token") token: String,
        @Query("UserID") userID: String,
        @Query("WordType") wordType: String,
        @Query("Source") Source: String,
    ): Single<BaseData<WordBagInfo>>

    //获取笔记的二级标题对应序号
    @Headers("urlName:SC")
    @GET("/api/WordTrain/GetRecommdationIndexList")
    fun getRecommdationIndexList(
        @Query("Token") token: String,
        @Query("UserID") userID: String,
        @Query("WordType") wordType: String,
        @Query("Source") Source: String,
    ): Single<BaseData<List<RecommdationInfo>>>

    //获取单词概要统计
    @Headers("urlName:SC")
    @GET("/api/WordTrain/GetBriefWordList")
    fun getBriefWordList(
        @Query("Token") token: String,
        @Query("UserID") userID: String,
        @Query("WordType") wordType: String,
        @Query("Source") Source: String,
    ): Single<BaseData<BriefWordInfo>>

    //更新单词认知结果
    @Headers("urlName:SC")
    @GET("/api/WordTrain/UpdateWordTrain")
    fun updateWordTrain(
        @Query("CourseClassID") courseClassID: String,
        @Query("Token") token: String,
        @Query("UserID") userID: String,
        @Query("Source") Source: String,
        @Query("WordType") wordType: String,

        @Query("BagID") bagId: String,
        @Query("UniqueCode") uniqueCode: String,
        @Query("Name") name: String,

        @Query("Index") index: String,
        @Query("TrainingResult") trainingResult: String,
        @Query("Training") training: String,

        @Query("Duration") duration: String,

        @Query("Score") score: String
    ): Single<BaseData<Int>>


    //保存单词认知结果
    @Headers("urlName:SC")
    @POST("/api/WordTrain/SaveWordTrain")
    fun saveWordTrain(
        @Query("Token") token: String,
        @Query("UserID") userId: String,
        @Body postBody: RequestBody
    ): Single<BaseData<Int>>


    //	当前用户是否学习程度相近的用户创建了单词书	
    @Headers("urlName:SC")
    @GET("/api/WordTrain/IsMakeNewBag")
    fun isMakeNewBag(@QueryMap params: Map<String, Any?>): Single<BaseData<Boolean>>


    /**获取一个最近自动创建的单词包的概要信息	 **/
    @Headers("urlName:SC")
    @GET("/api/WordTrain/GetNewBagBrief")
    fun getNewBagBrief(@QueryMap params: Map<String, Any?>): Single<BaseData<BriefWordInfo>>


    /**	获取最近练习的一个单词包的概要信息	 **/
    @Headers("urlName:SC")
    @GET("/api/WordTrain/GetExistBagBrief")
    fun getExistBagBrief(@QueryMap params: Map<String, Any?>): Single<BaseData<BriefWordInfo>>

    /**	获取试卷的认知信息	 **/
    @Headers("urlName:rzzd")
    @GET("api/RZZD/GetCognitiveGrade")
    fun getCognitiveGrade(@QueryMap params: Map<String, Any?>): Single<BaseData<PaperAnalysisDiagnosisInfor>>

    /**	获取一个KCode	 **/
    @Headers("urlName:SC")
    @GET("api/WordTrain/GetKlgCode")
    fun getKlgCode(@QueryMap params: Map<String, Any?>): Single<BaseData<String>>

}
