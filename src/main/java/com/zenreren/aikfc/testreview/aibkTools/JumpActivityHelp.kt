/*
 * Opens the test-review screens from wrong-question, paper-analysis and paper-practice data. Some
 * methods flatten a question's knowledge-point lists into "|"-joined strings or parallel
 * ArrayLists before calling a screen's launch. Others first store a whole data object in one of
 * this singleton's mutable fields, then launch with only a few plain arguments. Those fields are
 * shared by every caller, keep the last value set and are never reset here, so each one is
 * assigned just before its launch call.
 */
package com.zenreren.aikfc.testreview.aibkTools

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.networkRequest.NewSameResultBean
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.testreview.paperPractice.AibkPaperPracticeActivity
import com.zenreren.aikfc.testreview.quesSame.AibkQuesSameActivity
import com.zenreren.aikfc.testreview.quesSame.AibkQuesSameAnalysisActivity
import com.zenreren.aikfc.testreview.quesSame.AibkSameAnalysisActivity
import com.zenreren.aikfc.testreview.quesWrongTutor.AibkKnowledgeListActivity
import com.zenreren.answer.model.eventBean.ResultChildClickEvent

object JumpActivityHelp {

    /**
     * Set together with clickBean, only by the four-argument jumpToRecommendAnalysisActivity
     * overload, and never cleared here.
     */
    var sameQuesDetail: NewSameResultBean? = null
    var clickBean: ResultChildClickEvent? = null
    /** The same-question detail of the older analysis screens (AibkQuesSameAnalysisActivity). */
    var recSameQuesDetail: SameQuesDetail? = null
    /**
     * Set only by jumpToPaperPracticeActivity, so it holds the practice data from the last such
     * call.
     */
    var paperPracticeInfor: PaperPracticeInfor? = null

    /**
     * 错题推荐——跳转方法
     * */
    fun jumpToRecommendActivity(activity: AppCompatActivity, wrongQuesDetail: WrongQuesDetail) {
        val quesFromTK = wrongQuesDetail.quesFromTK
        // Codes joined with "|": import knowledge points and main knowledge points.
        val knowledgePoints = quesFromTK.importKlgList.joinToString("|") { it.uniqueCode }
        // Each list maps to its uniqueCode values in list order, so two main points with codes A1
        // and B2 give "A1|B2".
        val bigKnowledgePoints = quesFromTK.mainKlgList.joinToString("|") { it.uniqueCode }
        AibkQuesSameActivity.launch(
            activity, quesFromTK.quesID, knowledgePoints, bigKnowledgePoints, quesFromTK.typeNo,
            quesFromTK.genreID, quesFromTK.specialFeatureCodes, quesFromTK.quesChildNum
        )
    }

    /**
     * 错题推荐——跳转分析
     * */
    fun jumpToRecommendAnalysisActivity(activity: AppCompatActivity, sameQuesDetailX: SameQuesDetail, sortIndex: String, from: String) {
        // The field is assigned before launch, because the launch call carries only sortIndex and
        // from.
        recSameQuesDetail = sameQuesDetailX
        AibkQuesSameAnalysisActivity.launch(activity, sortIndex, from)
    }

    /**
     * 试卷分析——跳转知识点
     * */
    fun paperAnalysisJumpToKnowledgePointActivity(activity: AppCompatActivity, paperAnalysisInfor: PaperAnalysisInfor, indexA: Int, indexB: Int) {
        // indexA picks the question type and indexB the question within it; either one out of
        // range throws IndexOutOfBoundsException.
        val importKlgList = paperAnalysisInfor.typeList[indexA].quesDetailList[indexB].importKlgList
        // The three lists are mapped from the same list in the same order, so index i of codes,
        // names and unique codes describes one knowledge point.
        AibkKnowledgeListActivity.launch(
            activity, ArrayList(importKlgList.map { it.code }), ArrayList(importKlgList.map { it.name }),
            ArrayList(importKlgList.map { it.uniqueCode }), "p10", "知识点"
        )
    }

    /**
     * 错题辅导——跳转知识点
     * */
    fun wrongQuesJumpToKnowledgePointActivity(activity: AppCompatActivity, wrongQuesDetail: WrongQuesDetail) {
        // Same launch as the paper-analysis variant, but it reads the knowledge points straight
        // from the wrong question and passes "640" instead of "p10".
        val importKlgList = wrongQuesDetail.quesFromTK.importKlgList
        AibkKnowledgeListActivity.launch(
            activity, ArrayList(importKlgList.map { it.code }), ArrayList(importKlgList.map { it.name }),
            ArrayList(importKlgList.map { it.uniqueCode }), "640", "知识点"
        )
    }

    /**
     * Stored before launch, because launch() takes no PaperPracticeInfor.
     */
    fun jumpToPaperPracticeActivity(activity: AppCompatActivity, layer: Int, setId: String, paperId: String, paperName: String, setName: String, isOneOnOne: Boolean, paperPracticeInforX: PaperPracticeInfor) {
        this.paperPracticeInfor = paperPracticeInforX
        AibkPaperPracticeActivity.launch(activity, layer, setId, paperId, paperName, setName, isOneOnOne)
    }

    /**
     * This overload is told apart from the three-argument one by its NewSameResultBean parameter.
     * It stores both the result and the click event before launching, because launch takes only
     * from.
     */
    fun jumpToRecommendAnalysisActivity(
        activity: AppCompatActivity,
        sameQuesDetailX: NewSameResultBean,
        event: ResultChildClickEvent,
        from: String
    ) {
        this.sameQuesDetail = sameQuesDetailX
        this.clickBean = event

        AibkSameAnalysisActivity.launch(activity, from)
    }
}
