/*
 * Wraps TutoringService so callers pass only the word-training values, while the token and
 * outerUserID are read from UserInfoBean at the moment each method runs. Each method returns the
 * Retrofit Single as it is, so no request is sent until a caller subscribes, and failures arrive
 * through that Single. The five lookups and updateWordTrain send a fixed Source of "2".
 * saveWordTrain sends the whole WordBagInfo as JSON, and the last two methods add their keys to a
 * map from Constants.createParamas.
 */
package com.zenreren.znbkxx.tutor.repo

import com.google.gson.Gson
import com.zenreren.znbkk.base.model.BaseData
import com.zenreren.znbkk.base.model.PaperAnalysisDiagnosisInfor
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.Constants
import com.zenreren.znbkxx.tutor.info.BriefWordInfo
import com.zenreren.znbkxx.tutor.info.RecommdationInfo
import com.zenreren.znbkxx.tutor.info.WordBagInfo
import com.zenreren.znbkxx.tutor.info.WordCongnitionInfo
import com.zenreren.znbkxx.tutor.service.TutoringService
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class TutoringRepo(private val remote: TutoringService) {

    fun getWordCongnitionInfo(weekCount: String): Single<BaseData<WordCongnitionInfo>> =
        remote.getWordCongnitionInfo(
            UserInfoBean.token,
            UserInfoBean.outerUserID,
            weekCount,
            "2"
        )

    fun getWordBag(wordType: String): Single<BaseData<WordBagInfo>> =
        remote.getWordBag(
            UserInfoBean.token,
            UserInfoBean.outerUserID,
            wordType,
            "2"
        )

    fun getNewWordBag(wordType: String): Single<BaseData<WordBagInfo>> =
        remote.getNewWordBag(
            UserInfoBean.token,
            UserInfoBean.outerUserID,
            wordType,
            "2"
        )

    fun getRecommdationIndexList(wordType: String): Single<BaseData<MutableList<RecommdationInfo>>> =
        remote.getRecommdationIndexList(
            UserInfoBean.token,
            UserInfoBean.outerUserID,
            wordType,
            "2"
        )

    fun getBriefWordList(wordType: String): Single<BaseData<BriefWordInfo>> =
        remote.getBriefWordList(
            UserInfoBean.token,
            UserInfoBean.outerUserID,
            wordType,
            "2"
        )

    /**
     * Arguments reach the service by position, so this order must match
     * TutoringService.updateWordTrain. There CourseClassID comes first and Source fourth, unlike
     * the lookups, where Source comes last.
     */
    fun updateWordTrain(
        WordType: String,
        BagID: String,
        UniqueCode: String,
        Name: String,
        Index: String,
        TrainingResult: String,
        Training: String,
        Duration: String,
        Score: String
    ): Single<BaseData<Int>> =
        remote.updateWordTrain(
            UserInfoBean.courseClassID,
            UserInfoBean.token,
            UserInfoBean.outerUserID,
            "2",
            WordType,
            BagID,
            UniqueCode,
            Name,
            Index,
            TrainingResult,
            Training,
            Duration,
            Score
        )

    fun saveWordTrain(wordBagInfo: WordBagInfo): Single<BaseData<Int>> =
        run {
            // Gson builds the keys from WordBagInfo's field names, or their @SerializedName
            // values, so renaming a field changes the JSON the server receives.
            val gson = Gson().toJson(wordBagInfo)
            // The charset in this media type makes OkHttp encode the JSON string as UTF-8.
            val body: RequestBody =
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    gson
                )
            remote.saveWordTrain(
                UserInfoBean.token,
                UserInfoBean.outerUserID,
                body
            )
        }


    fun getCognitiveGrade(
        paperId: String,
        zsdArea: String
    ): Single<BaseData<PaperAnalysisDiagnosisInfor>> =
        run {
            // A fresh map is built on each call, and the keys below are added to whatever
            // createParamas puts in it. A key it already holds would be overwritten.
            val map = Constants.createParamas()
            map["ActID"] = paperId
            map["ZsdArea"] = zsdArea
            // This value is an Int, not a String; Retrofit turns each @QueryMap value into text
            // when it builds the URL.
            map["LearningActivityType"] = 2
            remote.getCognitiveGrade(map)
        }

    fun getKlgCode(uniqueCode: String): Single<BaseData<String>> =
        run {
            val map = Constants.createParamas()
            map["UniqueCode"] = uniqueCode
            remote.getKlgCode(map)
        }
}
