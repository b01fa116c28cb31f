/*
 * Loads a student's estimated scores, review paper details and knowledge points through MarkRepo,
 * and turns the results into display strings held in observable fields for data binding. Each
 * method returns a Single already passed through async(), and writes its fields in doOnSuccess.
 * Those fields are filled only when the caller subscribes to that Single. mTotalEstimateScore
 * carries the total from getCognitiveGradeForCenter into the getPaperBrief request, and
 * unSubmittedPaperID carries the paper id into getPaperBrief and getPaperKlgInfo.
 */
package com.zenreren.znbkxx.outschool.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.zenreren.znbkk.base.bean.StuGradeForCenterInfo
import com.zenreren.znbkk.base.model.BaseData
import com.zenreren.znbkk.base.model.BaseResponse
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.async
import com.zenreren.znbkk.base.networkRequest.entity.outSchool.MakePaperBean
import com.zenreren.znbkk.base.networkRequest.entity.outSchool.PaperBriefBean
import com.zenreren.znbkk.base.networkRequest.entity.outSchool.PaperKlgBean
import com.zenreren.znbkk.base.networkRequest.entity.outSchool.TempletBriefBean
import com.zenreren.znbkk.base.networkRequest.repo.MarkRepo

import io.reactivex.Single

import java.math.BigDecimal

/**
 * 校外精准复习模块
 */
class PreciseReviewViewModel(private var repo: MarkRepo) : ViewModel() {

    /**
     * The value is read from UserInfoBean.OuterUserIDName once, when the ViewModel is built, and
     * no method here updates it afterwards.
     */
    var outerUserIDName: ObservableField<String> =
        ObservableField<String>(UserInfoBean.OuterUserIDName)

    var stuGradeForCenterInfo: ObservableField<StuGradeForCenterInfo> = ObservableField()
    var paperBriefBean: ObservableField<PaperBriefBean> = ObservableField()
    var klgList: ObservableField<List<PaperKlgBean>> = ObservableField()
    var unSubmittedPaperID: ObservableField<String> = ObservableField()
    var makePaperBean: ObservableField<MakePaperBean> = ObservableField()

    //预估高考总得分
    var totalEstimateScore: ObservableField<String> = ObservableField()
    var currentIndex: ObservableField<String> = ObservableField()
    /**
     * This is a plain string, not an observable. It keeps the raw total so that getPaperBrief can
     * send it to the repo.
     */
    var mTotalEstimateScore = ""

    //当前预估高考分数
    var currEstimateScore: ObservableField<String> = ObservableField()

    //这次精准复习能攻克的“知识盲点”
    var unKnowPoint: ObservableField<String> = ObservableField()

    //这次精准复习能攻克的“阅读、写作、听力”
    var ability: ObservableField<String> = ObservableField()

    //认知分
    var cognitiveScore: ObservableField<String> = ObservableField()

    //目标增加分
    var targetIncrScore: ObservableField<String> = ObservableField()

    /**
     * 获取精准复习的预估分值
     */
    fun getCognitiveGradeForCenter(): Single<BaseData<StuGradeForCenterInfo>> {
        // Nothing below runs unless someone subscribes to the returned Single. A failed request
        // leaves every field as it was.
        return repo.getCognitiveGradeForCenter()
            .async()
            .doOnSuccess {
                stuGradeForCenterInfo.set(it.data)
                // For example, a CurrentIndex of 85 is shown as "85分".
                currentIndex.set("${it.data.CurrentIndex}分")
                mTotalEstimateScore = it.data.TotalEstimateScore.toString()
                // The estimate is rounded half-up to a whole number, so 512.5 becomes "513" and
                // 512.4 becomes "512".
                currEstimateScore.set(
                    it.data.EstimateScoreModel.CurrEstimateScore
                        .toBigDecimal()
                        .setScale(0, BigDecimal.ROUND_HALF_UP)
                        .toString()
                )
                // This line reads currEstimateScore, which was set just above, so it must stay
                // after that set. For example, 513 with a total of 750 gives "513/750分".
                totalEstimateScore.set(currEstimateScore.get() + "/" + it.data.TotalEstimateScore + "分")
            }
    }

    /**
     * 获取试卷是否试做
     */
    fun isMakePaper(): Single<BaseData<Boolean>> {
        // The result is not stored in any field, so the caller reads the value only from the
        // returned Single.
        return repo.isMakePaper()
            .async()
            .doOnSuccess {

            }

    }

    /**
     * 获取未提交的试卷id
     */
    fun getUnSubmittedPaperID(): Single<BaseResponse<String>> {
        return repo.getUnSubmittedPaperID()
            .async()
            .doOnSuccess {
                unSubmittedPaperID.set(it.data)
            }
    }


    /**
     * 根据试卷ID，获取试卷名称4(返回基本的信息)
     */
    fun getPaperBrief(): Single<BaseResponse<PaperBriefBean>> {
        // Needs getUnSubmittedPaperID to have succeeded first, or the !! throws.
        // mTotalEstimateScore is still "" until getCognitiveGradeForCenter has succeeded.
        return repo.getPaperBrief(
            unSubmittedPaperID.get()!!,
            mTotalEstimateScore
        )
            .async()
            .doOnSuccess {
                paperBriefBean.set(it.data)
                unKnowPoint.set(it.data.KlgCount.toString())
                val abilityString = StringBuffer()

                // Each ability that is on adds its letter and a slash. For example, reading and
                // listening give "读/听/", which is trimmed below to "读/听". If none is on, the text
                // stays empty.
                if (it.data.IsReading) {
                    abilityString.append("读/")
                }
                if (it.data.IsWriting) {
                    abilityString.append("写/")
                }
                if (it.data.IsListening) {
                    abilityString.append("听/")
                }
                // 去掉末尾的“/”
                ability.set(
                    if (abilityString.isEmpty()) ""
                    else abilityString.substring(0, abilityString.length - 1)
                        .toString()
                )
                // Both values are shown with a leading plus sign. For example, a TargetIncrIndex
                // of 12 is shown as "+12".
                cognitiveScore.set("+${it.data.TargetIncrIndex}")
                targetIncrScore.set("+${it.data.TargetIncrScore}")
            }
    }

    /**
     * 根据试卷ID，获取试卷知识点组合情况4(返回知识点组合与知识点信息数据包)
     */
    fun getPaperKlgInfo(): Single<BaseResponse<List<PaperKlgBean>>> {
        // Needs unSubmittedPaperID to be set by getUnSubmittedPaperID first, or the !! throws.
        return repo.getPaperKlgInfo(unSubmittedPaperID.get()!!)
            .async()
            .doOnSuccess {
                klgList.set(it.data)
            }

    }

    /**
     * 智能组卷
     */
    fun aiMakePaper(): Single<BaseResponse<MakePaperBean>> {
        return repo.aiMakePaper()
            .async()
            .doOnSuccess {
                // The generated paper is only stored here, and no other method in this class reads
                // makePaperBean.
                makePaperBean.set(it.data)
            }
    }

    /**
     * 获取套卷的基本信息与录音类型信息.
     */
    fun getTempletBrief(paperId: String): Single<BaseData<TempletBriefBean>> {
        // Like isMakePaper, this method stores nothing, so the template brief reaches only the
        // subscriber.
        return repo.getTempletBrief(paperId)
            .async()
            .doOnSuccess {

            }
    }

}
