/*
 * Keeps data-binding state that is filled from MarkRepo requests. Each method returns the repo's
 * Single after async(), with a doOnSuccess step that writes formatted values into
 * ObservableFields. The fields therefore change only after the caller subscribes and the request
 * succeeds; a failure leaves them as they were. The calls share state: getUnSubmittedPaperID
 * stores the paper ID that getPaperBrief and getPaperKlgInfo use, and getCognitiveGradeForCenter
 * stores the rounded total score that getPaperBrief sends.
 */
package com.zenreren.aikfc.newoutschool.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.zenreren.aikfc.base.bean.StuGradeForCenterInfo
import com.zenreren.aikfc.base.model.BaseData
import com.zenreren.aikfc.base.model.BaseResponse
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.async
import com.zenreren.aikfc.base.networkRequest.entity.login.UserAssInfo
import com.zenreren.aikfc.base.networkRequest.entity.outSchool.MakePaperBean
import com.zenreren.aikfc.base.networkRequest.entity.outSchool.PaperBriefBean
import com.zenreren.aikfc.base.networkRequest.entity.outSchool.PaperKlgBean
import com.zenreren.aikfc.base.networkRequest.entity.outSchool.TempletBriefBean
import com.zenreren.aikfc.base.networkRequest.repo.MarkRepo

import io.reactivex.Single

import java.math.BigDecimal

class PreciseReviewViewModel constructor(private val repo: MarkRepo) : ViewModel() {

    /**
     * This is read once from UserInfoBean when the view model is created, so later changes there
     * are not picked up.
     */
    var outerUserIDName = ObservableField<String>(UserInfoBean.OuterUserIDName)
    var stuGradeForCenterInfo = ObservableField<StuGradeForCenterInfo>()
    var paperBriefBean = ObservableField<PaperBriefBean>()
    var klgList = ObservableField<List<PaperKlgBean>>()
    var unSubmittedPaperID = ObservableField<String>()
    var makePaperBean = ObservableField<MakePaperBean>()
    var totalEstimateScore = ObservableField<String>()
    var currentIndex = ObservableField<String>()
    /**
     * A plain string, not observable, that holds the rounded total score getPaperBrief sends with
     * its request.
     */
    var mTotalEstimateScore = ""
    var currEstimateScore = ObservableField<String>()
    var unKnowPoint = ObservableField<String>()
    var ability = ObservableField<String>()
    var cognitiveScore = ObservableField<String>()
    var targetIncrScore = ObservableField<String>()

    //国家中心认知评估接口
    fun getCognitiveGradeForCenter(): Single<BaseData<StuGradeForCenterInfo>> {
        return repo.getCognitiveGradeForCenter()
            .async()
            .doOnSuccess {
                stuGradeForCenterInfo.set(it.data)
                // Each score is rounded half up to a whole number, so 72.5 becomes 73 and is shown
                // as 73分.
                currentIndex.set( it.data.currentIndex.toBigDecimal().setScale(0,BigDecimal.ROUND_HALF_UP).toString()+"分")
                mTotalEstimateScore=it.data.totalEstimateScore.toBigDecimal().setScale(0,BigDecimal.ROUND_HALF_UP).toString()
                currEstimateScore.set(it.data.estimateScoreModel.currEstimateScore.toBigDecimal().setScale(0,BigDecimal.ROUND_HALF_UP).toString())
                // Joins the two rounded values, so 86 and 120 give 86/120分. It reads
                // currEstimateScore back, so it must come after the set above.
                totalEstimateScore.set(currEstimateScore.get()+"/"+mTotalEstimateScore+"分")
            }
    }
    //一键出卷
    fun aiMakePaper(): Single<BaseResponse<MakePaperBean>> {
        return repo.aiMakePaper()
            .async()
            .doOnSuccess {
                makePaperBean.set(it.data)
            }
    }
    //获取知识网格接口
    fun getPaperBrief(): Single<BaseResponse<PaperBriefBean>> {
        // The paper ID must already be set by getUnSubmittedPaperID, or the !! throws before any
        // request is made.
        return repo.getPaperBrief( unSubmittedPaperID.get()!!,mTotalEstimateScore)
            .async()
            .doOnSuccess {
                paperBriefBean.set(it.data)
                unKnowPoint.set(it.data.klgCount.toString())
                // The flags are joined in the fixed order 读, 写, 听, each followed by a slash.
                // Reading and listening give 读/听/, which is trimmed below to 读/听.
                val strBuffer = StringBuffer()
                if(it.data.isReading){
                    strBuffer.append("读/")
                }
                if(it.data.isWriting){
                    strBuffer.append("写/")
                }
                if(it.data.isListening){
                    strBuffer.append("听/")
                }
                // If no flag is set, ability is not updated and keeps any earlier value.
                if(strBuffer.isNotEmpty()){
                    ability.set(strBuffer.substring(0,strBuffer.length-1).toString())
                }
                // A plus sign is put in front of each raw increment, which is not rounded.
                cognitiveScore.set("+${it.data.targetIncrIndex}")
                targetIncrScore.set("+${it.data.targetIncrScore}")
            }
    }
    //获取知识点明细
    fun getPaperKlgInfo(): Single<BaseResponse<List<PaperKlgBean>>> {
        // getUnSubmittedPaperID must have succeeded first, as with getPaperBrief.
        return repo.getPaperKlgInfo( unSubmittedPaperID.get()!!)
            .async()
            .doOnSuccess {
                klgList.set(it.data)
            }
    }

    //获取刚出卷子paperId
    fun getUnSubmittedPaperID(): Single<BaseResponse<String>> {
        return repo.getUnSubmittedPaperID()
            .async()
            .doOnSuccess {
                unSubmittedPaperID.set(it.data)
            }
    }

    //获取试卷简报
    fun getTempletBrief(paperId:String): Single<BaseData<TempletBriefBean>>{
        // Passes the response through without storing anything in the view model.
        return repo.getTempletBrief(paperId)
            .async()
            .doOnSuccess {
            }
    }

    //查询是否出卷成功
    fun isMakePaper(): Single<BaseData<Boolean>>{
        // Also passes the result through, so callers read the flag from the response itself.
        return repo.isMakePaper()
            .async()
            .doOnSuccess {

            }
    }

    fun getUserAssInfo(userId:String): Single<BaseData<UserAssInfo>>{
        return repo.getUserAssInfo(userId)
            .async()
            .doOnSuccess {

            }
    }

}
