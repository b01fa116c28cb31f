/*
 * Wraps the Retrofit TutoringService so callers pass only word-training arguments. Each method
 * either adds the caller's token and user ID from UserInfoBean or starts from the map returned by
 * Constants.createParamas. All but two fix the source or activity type to 2, and every method
 * returns the service's Single unchanged. Nothing is subscribed or cached here, so a request is
 * sent only when the caller subscribes, and credentials are read at the moment the method is
 * called.
 */
package com.zenreren.aikfc.tutor.repo

import com.google.gson.Gson
import com.zenreren.aikfc.base.model.BaseData
import com.zenreren.aikfc.base.model.PaperAnalysisDiagnosisInfor
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.Constants
import com.zenreren.aikfc.tutor.info.BriefWordInfo
import com.zenreren.aikfc.tutor.info.RecommdationInfo
import com.zenreren.aikfc.tutor.info.WordBagInfo
import com.zenreren.aikfc.tutor.info.WordCongnitionInfo
import com.zenreren.aikfc.tutor.service.TutoringService
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class TutoringRepo(private val remote: TutoringService) {
    /**
     * Source is sent as the string "2" here and in the other UserInfoBean-based getters, while the
     * map-based methods put the Int 2; both appear as Source=2 in the query string.
     */
    fun getWordCongnitionInfo(weekCount: String) =
        remote.getWordCongnitionInfo(UserInfoBean.token, UserInfoBean.userID, weekCount, "2")

    /**
     * Entries are added on top of whatever createParamas already holds, and run hands the filled
     * map to the service as its QueryMap.
     */
    fun getWordBag(wordType: String, bagId: String) = Constants.createParamas().apply {
        put("WordType", wordType)
        put("Source", 2)
        put("BagId", bagId)
    }.run { remote.getWordBag(this) }

    fun getNewWordBag(wordType: String) =
        remote.getNewWordBag(UserInfoBean.token, UserInfoBean.userID, wordType, "2")

    fun getRecommdationIndexList(wordType: String) =
        remote.getRecommdationIndexList(UserInfoBean.token, UserInfoBean.userID, wordType, "2")

    fun getBriefWordList(wordType: String) =
        remote.getBriefWordList(UserInfoBean.token, UserInfoBean.userID, wordType, "2")

    /**
     * The nine arguments are forwarded in declaration order after the course class, token, user
     * and source values; since all are Strings, swapping two at a call site still compiles but
     * sends them under the wrong query names.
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
    ) =
        remote.updateWordTrain(
            UserInfoBean.courseClassID, UserInfoBean.token, UserInfoBean.userID, "2", WordType,
            BagID, UniqueCode, Name, Index, TrainingResult, Training, Duration, Score
        )

    fun saveWordTrain(wordBagInfo: WordBagInfo): Single<BaseData<Int>> {
        // A new Gson with default settings serializes the bag, so the JSON keys are WordBagInfo's
        // property names exactly as declared.
        val json = Gson().toJson(wordBagInfo)
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(), json
        )
        return remote.saveWordTrain(UserInfoBean.token, UserInfoBean.userID, body)
    }

    fun isMakeNewBag(wordType: String) = Constants.createParamas().apply {
        put("WordType", wordType)
        put("Source", 2)
    }.run { remote.isMakeNewBag(this) }

    fun getNewBagBrief(wordType: String) = Constants.createParamas().apply {
        put("WordType", wordType)
        put("Source", 2)
    }.run { remote.getNewBagBrief(this) }

    fun getExistBagBrief(wordType: String) = Constants.createParamas().apply {
        put("WordType", wordType)
        put("Source", 2)
    }.run { remote.getExistBagBrief(this) }

    fun getCognitiveGrade(paperId: String, zsdArea: String) =
        Constants.createParamas().apply {
            // paperId is sent under the ActID key, not as a paper ID field.
            put("ActID", paperId)
            put("ZsdArea", zsdArea)
            put("LearningActivityType", 2)
        }.run { remote.getCognitiveGrade(this) }

    fun getKlgCode(uniqueCode: String) = Constants.createParamas().apply {
        put("UniqueCode", uniqueCode)
    }.run { remote.getKlgCode(this) }

}
