/*
 * Exposes the MarkRepo network calls to the app's screens as reactive streams that the caller
 * subscribes to. Every method passes its arguments unchanged and in the same order to one repo
 * method, applies the async() extension to the result, and attaches a doOnSuccess hook. Most hooks
 * are empty, so the response only reaches the subscriber. A few hooks also copy the response's
 * data or message into a field of this ViewModel. Because doOnSuccess is a side effect on the
 * stream, no request runs and no field changes until something subscribes, and each successful
 * subscription runs the hook again.
 */
package com.zenreren.znbkk.base.networkRequest.viewModel

import ralleNo.networkRequest.entity.NewClassicalCaseX
import ralleNo.networkRequest.entity.StuStudyPlanGrammarInfo

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.zenreren.znbkk.base.bean.AreaCatalogBean
import com.zenreren.znbkk.base.bean.HistoryPaperItemBean
import com.zenreren.znbkk.base.bean.PaperRecognitionAndResultBean
import com.zenreren.znbkk.base.bean.PersonalbasicInformationBean
import com.zenreren.znbkk.base.bean.SignResult
import com.zenreren.znbkk.base.bean.StuGradeForCenterInfo
import com.zenreren.znbkk.base.bean.StuRzzdOverviewInfo
import com.zenreren.znbkk.base.bean.StuRzzdOverviewInfo_C
import com.zenreren.znbkk.base.model.BaseData
import com.zenreren.znbkk.base.model.BaseDataJcpt
import com.zenreren.znbkk.base.model.BaseDataJcptA
import com.zenreren.znbkk.base.model.BaseDataJcptX
import com.zenreren.znbkk.base.model.PaperAnalysisDiagnosisInfor
import com.zenreren.znbkk.base.net.async
import com.zenreren.znbkk.base.networkRequest.entity.CourseClassDetail
import com.zenreren.znbkk.base.networkRequest.entity.FirstVocab
import com.zenreren.znbkk.base.networkRequest.entity.HistoryScoreTrailInfo
import com.zenreren.znbkk.base.networkRequest.entity.NoteAndFavInfor
import com.zenreren.znbkk.base.networkRequest.entity.OBSInfo
import com.zenreren.znbkk.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.znbkk.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.znbkk.base.networkRequest.entity.QuesWeakKnowledgeInfor
import com.zenreren.znbkk.base.networkRequest.entity.ResultSubmitExpandtTraining
import com.zenreren.znbkk.base.networkRequest.entity.ResultSubmitSameQues
import com.zenreren.znbkk.base.networkRequest.entity.SameQuesDetail
import com.zenreren.znbkk.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.znbkk.base.networkRequest.entity.StuExerciseTraitInfo
import com.zenreren.znbkk.base.networkRequest.entity.StuGrammarInfo
import com.zenreren.znbkk.base.networkRequest.entity.StuKnowledgeSpeedInfo
import com.zenreren.znbkk.base.networkRequest.entity.StuLanguageInfo
import com.zenreren.znbkk.base.networkRequest.entity.StuStudyPlanVocabInfo
import com.zenreren.znbkk.base.networkRequest.entity.StuStudyTimeInfo
import com.zenreren.znbkk.base.networkRequest.entity.StuVocabularyInfo
import com.zenreren.znbkk.base.networkRequest.entity.StudentEntity
import com.zenreren.znbkk.base.networkRequest.entity.SystemConfigInfor
import com.zenreren.znbkk.base.networkRequest.entity.TempletPaperInit
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkk.base.networkRequest.entity.ZsdWordCardInfor
import com.zenreren.znbkk.base.networkRequest.entity.login.AuthorBean
import com.zenreren.znbkk.base.networkRequest.entity.login.BaseLoginBean
import com.zenreren.znbkk.base.networkRequest.entity.login.TokenResultBean
import com.zenreren.znbkk.base.networkRequest.entity.updateWrongItemResult
import com.zenreren.znbkk.base.networkRequest.repo.MarkRepo
import com.zenreren.znbkxx.beans.RzzdScoreBean

import io.reactivex.Single

/**
 * The repository comes in through the constructor and is the only source of data. The fields below
 * live as long as this ViewModel and are shared by every call made through it.
 */
class MarkViewModel(private var repo: MarkRepo) : ViewModel() {
    /**
     * Holds the data of the latest successful saveOperationLog response. It starts empty and keeps
     * its old value if a later call fails.
     */
    private var operationResult = ""
    /**
     * Set by getObsInfo to the whole BaseData response rather than an unwrapped value. Each set
     * with a different value notifies the observers bound to this field.
     */
    private val obsInfo = ObservableField<BaseData<OBSInfo>>()
    /**
     * Shared by savePaperStuAnswer and savePaperStuAnswer_1v1, so it holds the data from whichever
     * of the two succeeded last.
     */
    private var resultSave = ""
    /**
     * Shared in the same way by submitPaperStuAnswer and submitPaperStuAnswer_1v1, so it holds the
     * data from the last one that succeeded.
     */
    private var resultSubmit = ""
    /**
     * Grows with every successful getNoteAndFavInfor call; nothing in this class clears it.
     */
    private val noteAndFavInfor = ObservableArrayList<NoteAndFavInfor>()
    private var resultFavourite = ""
    private val wrongQuesDetail = ObservableField<WrongQuesDetail>()
    private val resultSubmitSameQues = ObservableField<ResultSubmitSameQues>()
    private val singleFavouriteDetail = ObservableField<SingleFavouriteDetail>()
    private var resultPartC = ""
    /**
     * The only public state here. getKlgCode sets it from the response message, and it stays an
     * empty string until that call succeeds.
     */
    var uniqueCodeResult = ""

    /**
     * Stores the response data in operationResult once the request succeeds; the stream still
     * emits the full response to the subscriber.
     */
    fun saveOperationLog(OperationId:Int) =
        repo.saveOperationLog(OperationId).async().doOnSuccess {
            operationResult = it.data
        }

    /**
     * The empty doOnSuccess block adds no side effect, so this method returns the repo stream with
     * only async() applied. The same holds for every other method here with an empty block.
     */
    fun postZSDCoursewareAct(
        zSDName: String,
        useTime: Int,
        sysID: String
    ) = repo.postZSDCoursewareAct(zSDName, useTime, sysID).async().doOnSuccess {

    }

    fun getSystemConfigInfo() = repo.getSystemConfigInfo().async().doOnSuccess {

    }
    fun getOsObsInfo() = repo.getOsObsInfo().async().doOnSuccess {

    }
    /**
     * Unlike getOsObsInfo above, this method keeps the response in obsInfo as well as emitting it.
     */
    fun getObsInfo() = repo.getObsInfo().async().doOnSuccess {
        obsInfo.set(it)
    }

    fun getStudentInfo() = repo.getStudentInfo().async().doOnSuccess {

    }

    fun getCourseClassList(courseNo:String) = repo.getCourseClassList(courseNo).async().doOnSuccess {

    }

    fun getPaperPracticeInfor(setId: String, paperId: String,layer:Int) =
        repo.getPaperPracticeInfor(setId, paperId,layer).async().doOnSuccess {

        }


    /**
     * Calls repo.getPaperDetail, not a repo method named like this one, and passes only the paper
     * id.
     */
    fun getPaperPracticeInfor_1v1(paperId: String) =
        repo.getPaperDetail(paperId).async().doOnSuccess {

        }

    fun getPaperAnalysisInfor(paperId: String,setId: String) =
        repo.getPaperAnalysisInfor(paperId,setId).async().doOnSuccess {

        }

    fun getPaperAnalysisInfor_os(paperId: String) =
        repo.getPaperAnalysisInfor_os(paperId).async().doOnSuccess {

        }


    fun getCognitiveGrade(paperId: String,zsdArea:String,learningActivityType:Int) =
        repo.getCognitiveGrade(paperId,zsdArea,learningActivityType).async().doOnSuccess {

        }

    fun getPaperRecognition(paperId: String,zsdArea:String,learningActivityType:Int) =
        repo.getPaperRecognition(paperId,zsdArea,learningActivityType).async().doOnSuccess {

        }



    fun getPaperAnalysisInfor_1v1(paperId: String) =
        repo.getPaperAnalysisInfor_1v1(paperId).async().doOnSuccess {
        }

    /**
     * resultSave receives only the data of the response; a failed save leaves the previous value
     * in place.
     */
    fun savePaperStuAnswer(paperStuAnswer:String?) =
        repo.savePaperStuAnswer(paperStuAnswer).async().doOnSuccess {
            resultSave = it.data
        }

    fun savePaperStuAnswer_1v1(paperStuAnswer:String?) =
        repo.savePaperStuAnswer_1v1(paperStuAnswer).async().doOnSuccess {
            resultSave = it.data
        }


    /**
     * Writes resultSubmit on success. The answer string is forwarded as given, and since the
     * parameter is nullable, null is forwarded too.
     */
    fun submitPaperStuAnswer(paperStuAnswer:String?) =
        repo.submitPaperStuAnswer(paperStuAnswer).async().doOnSuccess {
            resultSubmit = it.data
        }

    fun submitPaperStuAnswer_1v1(paperStuAnswer:String?) =
        repo.submitPaperStuAnswer_1v1(paperStuAnswer).async().doOnSuccess {
            resultSubmit = it.data
        }

    /**
     * quesIds goes to the repo as one string. The data of each successful response is appended, so
     * asking twice for the same ids leaves their entries in the list twice.
     */
    fun getNoteAndFavInfor(quesIds: String) = repo.getNoteAndFavInfor(quesIds).async().doOnSuccess {
        noteAndFavInfor.addAll(it.data)
    }

    /**
     * One method handles both saving and deleting. flag is forwarded untouched and this class does
     * not check its value. resultFavourite takes the response data.
     */
    fun saveOrDeletelFavourite(flag:Int,genreId:Int,quesBrief:String,quesId:String,typeNo:String) =
        repo.saveOrDeletelFavourite(flag,genreId,quesBrief,quesId,typeNo).async().doOnSuccess {
            resultFavourite = it.data
        }

    fun updateWrongItem(flag:Int,quesId:String,typeNo:String,genreId:Int) =
        repo.updateWrongItem(flag,quesId,typeNo,genreId).async().doOnSuccess {
        }

    /**
     * wrongQuesDetail is replaced by the response data. startIndex is forwarded without any range
     * check here.
     */
    fun getWrongQuesDetail(quesId:String,startIndex:Int) =
        repo.getWrongQuesDetail(quesId,startIndex).async().doOnSuccess {
            wrongQuesDetail.set(it.data)
        }

    /**
     * This method and getSameQuesDetail below take the same seven arguments in the same order and
     * forward them to their own repo methods. Neither stores the result.
     */
    fun exportQuesToPack(primitiveQuesId:String,importUniqueCode:String,mainUniqueCode:String,typeNo:String,genreId:Int,specialFeatureCodes:String,number:Int) =
        repo.exportQuesToPack(primitiveQuesId,importUniqueCode,mainUniqueCode,typeNo,genreId,specialFeatureCodes,number).async().doOnSuccess {

        }

    fun getSameQuesDetail(primitiveQuesId:String,importUniqueCode:String,mainUniqueCode:String,typeNo:String,genreId:Int,specialFeatureCodes:String,number:Int) =
        repo.getSameQuesDetail(primitiveQuesId,importUniqueCode,mainUniqueCode,typeNo,genreId,specialFeatureCodes,number).async().doOnSuccess {

        }


    /**
     * Stores the unwrapped data in resultSubmitSameQues, so observers of that field see the latest
     * successful submit.
     */
    fun submitSameQuesAnswer(sameQuesStuAnswer:String?) =
        repo.submitSameQuesAnswer(sameQuesStuAnswer).async().doOnSuccess {
            resultSubmitSameQues.set(it.data)
        }

    /**
     * singleFavouriteDetail is replaced, not merged, on each success.
     */
    fun getSingleFavourite(quesId:String) =
        repo.getSingleFavourite(quesId).async().doOnSuccess {
            singleFavouriteDetail.set(it.data)
        }

    /**
     * The response data goes to resultPartC, overwriting the value from any earlier call.
     */
    fun getPushToBigData(quesId:String) =
        repo.getPushToBigData(quesId).async().doOnSuccess {
            resultPartC = it.data
        }

    fun getExpandTraining(typeNo:String,genreId:Int) =
        repo.getExpandTraining(typeNo,genreId).async().doOnSuccess {

        }


    /**
     * The answer string is forwarded as is, null included. Unlike submitSameQuesAnswer, this
     * method does not store the result.
     */
    fun submitExpandtTraining(sameQuesStuAnswer:String?) =
        repo.submitExpandtTraining(sameQuesStuAnswer).async().doOnSuccess {

        }

    fun getZsdWordCard(uniqueCode:String) =
        repo.getZsdWordCard(uniqueCode).async().doOnSuccess {

        }

    /**
     * getPaperInit, stuStartSelected, getStuSelectedProgress, generateAndReleasePaper and delPaper
     * all pass the layer value straight through. This class enforces no order among them, so any
     * sequencing is up to the caller.
     */
    fun getPaperInit(layer:Int) =
        repo.getPaperInit(layer).async().doOnSuccess {

        }

    fun stuStartSelected(paperId:String,layer:Int,paperName:String) =
        repo.stuStartSelected(paperId,layer,paperName).async().doOnSuccess {

        }

    fun getStuSelectedProgress(paperId:String,layer:Int) =
        repo.getStuSelectedProgress(paperId,layer).async().doOnSuccess {

        }

    fun generateAndReleasePaper(paperId:String,layer:Int,paperName:String) =
        repo.generateAndReleasePaper(paperId,layer,paperName).async().doOnSuccess {

        }

    fun delPaper(paperId:String,layer:Int) =
        repo.delPaper(paperId,layer).async().doOnSuccess {

        }

    /**
     * getStuRzzdOverview and getStuRzzdOverview_C differ only in which repo method they reach;
     * both take the same area string.
     */
    fun getStuRzzdOverview(ZsdArea:String) =
        repo.getStuRzzdOverview(ZsdArea).async().doOnSuccess {

        }
    fun getStuRzzdOverview_C(ZsdArea:String) =
        repo.getStuRzzdOverview_C(ZsdArea).async().doOnSuccess {

        }

    fun getStuVocabulary(ZsdArea:String) =
        repo.getStuVocabulary(ZsdArea).async().doOnSuccess {

        }

    fun getStuGrammer(ZsdArea: String) =
        repo.getStuGrammer(ZsdArea).async().doOnSuccess {

        }

    fun getStuLanguage() =
        repo.getStuLanguage().async().doOnSuccess {

        }

    fun getStuExerciseTrait() =
        repo.getStuExerciseTrait().async().doOnSuccess {

        }
    fun getStuStudyTime() =
        repo.getStuStudyTime().async().doOnSuccess {

        }

    fun getStuStudySpeed() =
        repo.getStuStudySpeed().async().doOnSuccess {

        }

    /**
     * The paging values go to the repo unchanged; this method does not check that PageNum or
     * PageSize are positive.
     */
    fun getStuVocabInfoList(
        ZsdArea: String,
        SearchText: String,
        PageNum :Int,
        PageSize:Int,
      ZsdType:Int
       ) =
        repo.getStuVocabInfoList(ZsdArea,SearchText,PageNum,PageSize,ZsdType).async().doOnSuccess {

        }
    /**
     * Unlike getStuVocabInfoList, this method takes no page size or type and forwards only the
     * area, search text and page number.
     */
    fun getStuSearchVocabInfoList(
        ZsdArea: String,
        SearchText: String,
        PageNum:Int
    ) =
        repo.getStuSearchVocabInfoList(ZsdArea,SearchText,PageNum).async().doOnSuccess {

        }

    fun getStuCognitiveTrajectoryChart(
        ZsdArea: String,
        PageNum: Int
    ) =
        repo.getStuCognitiveTrajectoryChart(ZsdArea,PageNum).async().doOnSuccess {

        }

    fun getZSDCourseware(uniqueCode:String) =
        repo.getZSDCourseware(uniqueCode).async().doOnSuccess {

        }







    fun getExportStuVocabPlans(ZsdArea:String ) =
        repo.getExportStuVocabPlans(ZsdArea).async().doOnSuccess {

        }

    fun getStuGrammerList(ZsdArea:String,SearchText:String,PageNum:Int,PageSize:Int,ZsdType:Int ) =
        repo.getStuGrammerList(ZsdArea,SearchText,PageNum,PageSize,ZsdType).async().doOnSuccess {

        }

    fun getExportStuGrammerPlans(ZsdArea:String ) =
        repo.getExportStuGrammerPlans(ZsdArea).async().doOnSuccess {

        }

    /**
     * The caller builds the JSON; a null value is passed on without a check.
     */
    fun getQuesWeakKnowledge(zsdPostJson:String? ) =
        repo.getQuesWeakKnowledge(zsdPostJson).async().doOnSuccess {

        }

    fun getNewClassicalCase(quesId:String ) =
        repo.getNewClassicalCase(quesId).async().doOnSuccess {

        }

    /**
     * Reads the response message, not its data, into the public uniqueCodeResult, which callers
     * can read once the stream succeeds.
     */
    fun getKlgCode(uniqueCode:String ) =
        repo.getKlgCode(uniqueCode).async().doOnSuccess {
            uniqueCodeResult = it.message
        }

    fun getAuthorizationCode(authorizationCode:String ) =
        repo.getAuthorizationCode(authorizationCode).async().doOnSuccess {

        }
    /**
     * pwdMD5 is forwarded exactly as received; this method neither hashes nor checks it.
     */
    fun getCheckAccount(stuId:String, pwdMD5:String ) =
        repo.getCheckAccount(stuId,pwdMD5).async().doOnSuccess {

        }
    /**
     * saveUserMapp and deleteUserMapp below only forward their single argument. The result reaches
     * the subscriber and nothing is cached.
     */
    fun saveUserMapp(schoolAccountJson:String?) =
        repo.saveUserMapp(schoolAccountJson).async().doOnSuccess {

        }
    fun getRZZDScore() =
        repo.getRZZDScore().async().doOnSuccess {

        }

    fun getAreaCatalog() =
        repo.getAreaCatalog().async().doOnSuccess {

        }

    fun saveLearnedPaper(paperListJson:String?) =
        repo.saveLearnedPaper(paperListJson).async().doOnSuccess {

        }
    fun deleteUserMapp(pwd:String) =
        repo.deleteUserMapp(pwd).async().doOnSuccess {

        }

    /**
     * pageIndex and pageSize go straight to the repo with no defaults or bounds applied here.
     */
    fun getHistoryPaperList(
        pageIndex:Int,
        pageSize:Int,
    ) =
        repo.getHistoryPaperList(pageIndex,pageSize).async().doOnSuccess {

        }

    fun getPaperRecognitionAndResult(paperId:String, ) =
        repo.getPaperRecognitionAndResult(paperId).async().doOnSuccess {

        }

    fun getCognitiveGradeForCenter() =
        repo.getCognitiveGradeForCenter().async().doOnSuccess {

        }


    fun getPersonalBasicInformation() =
        repo.getPersonalBasicInformation().async().doOnSuccess {

        }
    fun submitPersonalSetting(submitInfor:String) =
        repo.submitPersonalSetting(submitInfor).async().doOnSuccess {

        }

    /**
     * The photo data string may be null and is passed on as is.
     */
    fun photoUploadMethod(photData:String?) =
        repo.photoUploadMethod(photData).async().doOnSuccess {

        }




    /**
     * Logging out does not reset any field of this ViewModel, such as uniqueCodeResult or the
     * accumulated note list.
     */
    fun logOut() =
        repo.logOut().async().doOnSuccess {

        }


}
