/*
 * Turns question and paper entities into the arguments that the review screens' launch methods
 * expect, then starts those screens. Knowledge-point entries are either joined into one
 * "|"-separated string or split into three parallel lists of code, name and unique code. The
 * recommendation-analysis, answer-sheet and paper-practice calls do not pass their detail object
 * to launch. Instead they store it in a field of this singleton and only then call launch, so the
 * value is already set when the new screen starts.
 */
package com.zenreren.znbkxx.testreview.aibkTools

import androidx.appcompat.app.AppCompatActivity
import com.zenreren.znbkk.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.znbkk.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.znbkk.base.networkRequest.entity.SameQuesDetail
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkxx.testreview.paperPractice.AibkPaperPracticeActivity
import com.zenreren.znbkxx.testreview.quesSame.AibkQuesSameActivity
import com.zenreren.znbkxx.testreview.quesSame.AibkQuesSameAnalysisActivity
import com.zenreren.znbkxx.testreview.quesSame.AibkSameQuesAnswerSheetActivity
import com.zenreren.znbkxx.testreview.quesWrongTutor.AibkKnowledgeListActivity

object JumpActivityHelp {
    /**
     * Overwritten by each call to jumpToRecommendAnalysisActivity or
     * jumpToRecommendAnswerSheetActivity, so it always holds the most recent one. Nothing here
     * clears it.
     */
    var sameQuesDetail: SameQuesDetail? = null
    /**
     * Set only by jumpToPaperPracticeActivity and kept until the next such call.
     */
    var paperPracticeInfor: PaperPracticeInfor? = null
    /**
     * 错题推荐——跳转方法
     * */
    fun jumpToRecommendActivity(activity: AppCompatActivity, wrongQuesDetail: WrongQuesDetail) {
        val quesId = wrongQuesDetail.quesFromTK.quesID
        // Joins the uniqueCode of every importKlgList entry with "|". For example, codes A, B and
        // C give "A|B|C", and an empty list leaves "". Because the isEmpty check tests the running
        // string, an entry whose code is empty adds no separator.
        var knowledgePoints = ""
        val importKlgListSize = wrongQuesDetail.quesFromTK.importKlgList.size
        if (importKlgListSize>0) {
            for (i in 0 until  importKlgListSize){
                if (knowledgePoints.isEmpty()){
                    knowledgePoints = wrongQuesDetail.quesFromTK.importKlgList[i].uniqueCode
                }else{
                    knowledgePoints += "|" + wrongQuesDetail.quesFromTK.importKlgList[i].uniqueCode
                }
            }
        }

        // Built in the same way as knowledgePoints, but from mainKlgList.
        var bigKnowledgePoints = ""
        val mainKlgListSize = wrongQuesDetail.quesFromTK.mainKlgList.size
        if (mainKlgListSize>0) {
            for (i in 0 until  mainKlgListSize){
                if (bigKnowledgePoints.isEmpty()){
                    bigKnowledgePoints = wrongQuesDetail.quesFromTK.mainKlgList[i].uniqueCode
                }else{
                    bigKnowledgePoints += "|" + wrongQuesDetail.quesFromTK.mainKlgList[i].uniqueCode
                }
            }
        }
        // These values are passed through unchanged from quesFromTK.
        val questionTypeNo = wrongQuesDetail.quesFromTK.typeNo
        val genreID = wrongQuesDetail.quesFromTK.genreID
        val specialFeatureCodes = wrongQuesDetail.quesFromTK.specialFeatureCodes
        val quesChildNum = wrongQuesDetail.quesFromTK.quesChildNum
        AibkQuesSameActivity.launch(
            activity,
            quesID = quesId,
            knowledgePoints = knowledgePoints,
            bigKnowledgePoints = bigKnowledgePoints,
            questionTypeNo = questionTypeNo,
            genreID = genreID,
            specialFeatureCodes = specialFeatureCodes,
            quesChildNum = quesChildNum,
        )
    }

    /**
     * 错题推荐——跳转分析
     * */
    fun jumpToRecommendAnalysisActivity(activity: AppCompatActivity,sameQuesDetailX: SameQuesDetail,sortIndex: String,from: String) {
        // Must be assigned before launch, because the detail object travels through this field
        // rather than as a launch argument.
        sameQuesDetail = sameQuesDetailX
        AibkQuesSameAnalysisActivity.launch(
            activity,
            sortIndex = sortIndex,
            from = from
        )
    }

    /**
     * 错题推荐——跳转答题卡
     * */
    fun jumpToRecommendAnswerSheetActivity(activity: AppCompatActivity,sameQuesDetailY: SameQuesDetail,from: String,isConsolidated:Int,actID:String) {
        sameQuesDetail = sameQuesDetailY
        // The caller's isConsolidated value is forwarded under the name actType.
        AibkSameQuesAnswerSheetActivity.launch(activity, from = from, actType = isConsolidated, actID = actID)
    }

    /**
     * 试卷分析——跳转知识点
     * */
    fun paperAnalysisJumpToKnowledgePointActivity(activity: AppCompatActivity,paperAnalysisInfor: PaperAnalysisInfor,indexA: Int,indexB: Int) {
        // Three parallel lists. Index i of each list describes the same importKlgList entry.
        val knowledgePointCode = arrayListOf<String>()
        val knowledgePointName = arrayListOf<String>()
        val knowledgePointUniqueCode = arrayListOf<String>()
        // indexA must be a valid position in typeList, and indexB a valid position in that type's
        // quesDetailList. Otherwise the lookup throws.
        for (i in 0 until paperAnalysisInfor.typeList[indexA].quesDetailList[indexB].importKlgList.size){
            knowledgePointCode.add(paperAnalysisInfor.typeList[indexA].quesDetailList[indexB].importKlgList[i].code)
            knowledgePointName.add(paperAnalysisInfor.typeList[indexA].quesDetailList[indexB].importKlgList[i].name)
            knowledgePointUniqueCode.add(paperAnalysisInfor.typeList[indexA].quesDetailList[indexB].importKlgList[i].uniqueCode)
        }
        // Same launch as in the wrong-question path below, except that typeCode here is "p10"
        // instead of "640".
        AibkKnowledgeListActivity.launch(
            activity,
            knowledgePointCodes = knowledgePointCode,
            knowledgePointNames = knowledgePointName,
            knowledgePointUniqueCodes = knowledgePointUniqueCode,
            typeCode = "p10"
        )
    }

    /**
     * 错题辅导——跳转知识点
     * */
    fun wrongQuesJumpToKnowledgePointActivity(activity: AppCompatActivity,wrongQuesDetail :WrongQuesDetail) {
        val knowledgePointCode = arrayListOf<String>()
        val knowledgePointName = arrayListOf<String>()
        val knowledgePointUniqueCode = arrayListOf<String>()
        // Walks importKlgList in order, so the lists keep the entity's ordering. An empty list
        // launches the screen with three empty lists.
        for (i in 0 until wrongQuesDetail.quesFromTK.importKlgList.size){
            knowledgePointCode.add(wrongQuesDetail.quesFromTK.importKlgList[i].code)
            knowledgePointName.add(wrongQuesDetail.quesFromTK.importKlgList[i].name)
            knowledgePointUniqueCode.add(wrongQuesDetail.quesFromTK.importKlgList[i].uniqueCode)
        }
        AibkKnowledgeListActivity.launch(
            activity,
            knowledgePointCodes = knowledgePointCode,
            knowledgePointNames = knowledgePointName,
            knowledgePointUniqueCodes = knowledgePointUniqueCode,
            typeCode = "640"
        )
    }

    fun jumpToPaperPracticeActivity(activity: AppCompatActivity,layer: Int,setId: String,paperId: String,paperName: String,setName: String,isOneOnOne: Boolean,paperPracticeInforX: PaperPracticeInfor) {
        // Stored before launch so that the practice data is in place, since it is not a launch
        // argument.
        this.paperPracticeInfor = paperPracticeInforX
        // The parameter names are renamed on the way in: layer becomes hierarchy, setId becomes
        // schemeId, setName becomes knowledgePointName, and isOneOnOne becomes isSelectOne.
        AibkPaperPracticeActivity.launch(
            activity,
            hierarchy = layer,
            schemeId = setId,
            paperId = paperId,
            paperName = paperName,
            knowledgePointName = setName,
            isSelectOne = isOneOnOne,
        )
    }
}
