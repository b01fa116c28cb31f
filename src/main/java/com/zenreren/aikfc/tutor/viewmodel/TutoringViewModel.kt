/*
 * Exposes TutoringRepo's vocabulary-diagnosis and word-bag requests as Singles, after applying the
 * project's async() wrapper. Only getWordCongnitionInfo and getRecommdationIndexList copy results
 * into the observable fields, and only once the Single has been subscribed and succeeds. The other
 * calls pass their BaseData through unchanged with empty success hooks. An error emission skips
 * doOnSuccess, so every field keeps its previous value.
 */
package com.zenreren.aikfc.tutor.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.zenreren.aikfc.base.model.BaseData
import com.zenreren.aikfc.base.model.PaperAnalysisDiagnosisInfor
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.async
import com.zenreren.aikfc.tutor.info.BriefWordInfo
import com.zenreren.aikfc.tutor.info.ListenWordInfo
import com.zenreren.aikfc.tutor.info.ReadWordInfo
import com.zenreren.aikfc.tutor.info.RecommdationInfo
import com.zenreren.aikfc.tutor.info.TotalWordInfo
import com.zenreren.aikfc.tutor.info.WordChange
import com.zenreren.aikfc.tutor.info.WordCongnitionInfo
import com.zenreren.aikfc.tutor.repo.TutoringRepo
import io.reactivex.Single

class TutoringViewModel(private var repo: TutoringRepo) : ViewModel() {


    val totalCount = ObservableField(0.00f)
    /**
     * Starts as the Float's text "0.0" and later holds the integer count without a decimal, e.g.
     * "120".
     */
    val unit = ObservableField("${totalCount.get()}")
    /**
     * Null until the first diagnosis succeeds, unlike totalCount, which starts at 0.0.
     */
    val masteredWordCount = ObservableField<Float>()
    val wordChangeCount = ObservableField<String>()
    val getPercent = ObservableField("")
    val wordChangeList = ObservableField<List<WordChange>>()
    val wordCongnitionInfo = ObservableField<WordCongnitionInfo>()
    val listenWordInfo = ObservableField<ListenWordInfo>()
    val readWordInfo = ObservableField<ReadWordInfo>()
    val recommdationInfo = ObservableField<List<RecommdationInfo>>()
    val compareWord = ObservableField<String>()
    val totalWordInfo = ObservableField<TotalWordInfo>()
    /**
     * Evaluated once when the ViewModel is built, so a later change to UserInfoBean.globalGrade is
     * not reflected here; K6 through K9 get the 中考 text and every other grade gets the 高考 text.
     */
    val hintText = when (UserInfoBean.globalGrade){
        "K6" -> "的中考必备词汇已掌握"
        "K7" -> "的中考必备词汇已掌握"
        "K8" -> "的中考必备词汇已掌握"
        "K9" -> "的中考必备词汇已掌握"
        else -> "的高考必备词汇已掌握"
    }

    /**
     * 单词认知力诊断信息
     * */
    fun getWordCongnitionInfo(weekCount: String): Single<BaseData<WordCongnitionInfo>> =

        repo.getWordCongnitionInfo(weekCount).async().doOnSuccess {

            // The whole response body is kept, and the fields below flatten its TotalWordInfo part
            // for direct binding.
            wordCongnitionInfo.set(it.data)

            totalCount.set(it.data.TotalWordInfo.totalCount.toFloat())

            unit.set("${it.data.TotalWordInfo.totalCount}")

            masteredWordCount.set(it.data.TotalWordInfo.masteredWordCount.toFloat())

            // A positive change gets an up arrow, e.g. 5 → "5↑"; zero and negative values are
            // shown without an arrow.
            if(it.data.TotalWordInfo.WordChangeCount > 0){

                wordChangeCount.set("${it.data.TotalWordInfo.WordChangeCount}↑")
            }else{

                wordChangeCount.set("${it.data.TotalWordInfo.WordChangeCount}")
            }

            wordChangeList.set(it.data.TotalWordInfo.wordChangeList)

            // The rate is shown exactly as delivered, with no formatting of its own.
            getPercent.set(it.data.TotalWordInfo.TotalMasteredWordRate)

            listenWordInfo.set(it.data.ListenWordInfo)

            readWordInfo.set(it.data.ReadWordInfo)

            totalWordInfo.set(it.data.TotalWordInfo)

            // Rate the vocabulary by the mastered percentage; a zero total (a new user) rates 较少
            if(it.data.TotalWordInfo.totalCount != 0 && it.data.TotalWordInfo.masteredWordCount*100/it.data.TotalWordInfo.totalCount >= 80){

                // Reached when the truncated percentage is at least 80: 160 mastered of 200 gives
                // 16000/200 = 80, while 159 gives 79 and drops to the next branch.
                compareWord.set("丰富")

            }else if(it.data.TotalWordInfo.totalCount != 0 && it.data.TotalWordInfo.masteredWordCount*100/it.data.TotalWordInfo.totalCount >= 60){

                // Covers 60 to 79 after truncation, e.g. 120 of 200 gives 60.
                compareWord.set("一般")

            }else{

                compareWord.set("较少")
            }
        }

    /**
     * 推荐词汇
     * */
    fun getRecommdationIndexList(wordType: String): Single<BaseData<List<RecommdationInfo>>> =

        repo.getRecommdationIndexList(wordType).async().doOnSuccess {

            // The whole recommendation list replaces the previous one.
            recommdationInfo.set(it.data)
        }

    /**
     * 简短单词列表
     * */
    fun getBriefWordList(wordType: String): Single<BaseData<BriefWordInfo>> =

        repo.getBriefWordList(wordType).async().doOnSuccess {

        }

    /**
     * 是否新建背单词包
     * */
    fun isMakeNewBag(wordType: String): Single<BaseData<Boolean>> =

        repo.isMakeNewBag(wordType).async().doOnSuccess {

        }

    /**
     * 获取新建单词包简短信息
     * */
    fun getNewBagBrief(wordType: String): Single<BaseData<BriefWordInfo>> =

        repo.getNewBagBrief(wordType).async().doOnSuccess {

        }
    /**
     * 获取已存在单词包简短信息
     * */
    fun getExistBagBrief(wordType: String): Single<BaseData<BriefWordInfo>> =

        repo.getExistBagBrief(wordType).async().doOnSuccess {

        }

    /**
     *获取认知力诊断信息
     * */
    fun getCognitiveGrade(paperId: String,zsdArea: String): Single<BaseData<PaperAnalysisDiagnosisInfor>> =

        repo.getCognitiveGrade(paperId,zsdArea).async().doOnSuccess {

        }
}
