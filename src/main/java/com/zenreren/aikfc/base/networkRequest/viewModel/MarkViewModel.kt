/*
 * Turns each MarkRepo request into a view-model method that returns the repo's RxJava Single after
 * it passes through async() and a doOnSuccess hook. Control runs one way. The caller subscribes to
 * the returned Single, the repo call runs, and on success a few methods copy the payload, or in
 * one case its message, into fields of this object before the subscriber gets the value. These
 * fields are databinding ObservableField or ObservableArrayList holders and plain strings. Most
 * hooks are empty and leave no state behind, and no method here requires another to have been
 * called first.
 */
package com.zenreren.aikfc.base.networkRequest.viewModel

import ralleNo.networkRequest.entity.NewClassicalCaseX

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.zenreren.aikfc.base.bean.AreaCatalogBean
import com.zenreren.aikfc.base.bean.HistoryPaperItemBean
import com.zenreren.aikfc.base.bean.PaperRecognitionAndResultBean
import com.zenreren.aikfc.base.bean.PersonalbasicInformationBean
import com.zenreren.aikfc.base.bean.SignResult
import com.zenreren.aikfc.base.bean.StuGradeForCenterInfo
import com.zenreren.aikfc.base.bean.StuRzzdOverviewInfo
import com.zenreren.aikfc.base.bean.StuRzzdOverviewInfo_C
import com.zenreren.aikfc.base.model.BaseData
import com.zenreren.aikfc.base.model.BaseDataJcpt
import com.zenreren.aikfc.base.model.BaseDataJcptA
import com.zenreren.aikfc.base.model.BaseDataJcptX
import com.zenreren.aikfc.base.model.PaperAnalysisDiagnosisInfor
import com.zenreren.aikfc.base.net.async
import com.zenreren.aikfc.base.networkRequest.NewSameResultBean
import com.zenreren.aikfc.base.networkRequest.entity.CourseClassDetail
import com.zenreren.aikfc.base.networkRequest.entity.FirstVocab
import com.zenreren.aikfc.base.networkRequest.entity.HardSolution
import com.zenreren.aikfc.base.networkRequest.entity.HistoryScoreTrailInfo
import com.zenreren.aikfc.base.networkRequest.entity.NoteAndFavInfor
import com.zenreren.aikfc.base.networkRequest.entity.OBSInfo
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.networkRequest.entity.QuesWeakKnowledgeInfor
import com.zenreren.aikfc.base.networkRequest.entity.ResultSubmitExpandtTraining
import com.zenreren.aikfc.base.networkRequest.entity.ResultSubmitSameQues
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.base.networkRequest.entity.StuExerciseTraitInfo
import com.zenreren.aikfc.base.networkRequest.entity.StuGrammarInfo
import com.zenreren.aikfc.base.networkRequest.entity.StuKnowledgeSpeedInfo
import com.zenreren.aikfc.base.networkRequest.entity.StuLanguageInfo
import com.zenreren.aikfc.base.networkRequest.entity.StuStudyPlanGrammarInfo
import com.zenreren.aikfc.base.networkRequest.entity.StuStudyPlanVocabInfo
import com.zenreren.aikfc.base.networkRequest.entity.StuStudyTimeInfo
import com.zenreren.aikfc.base.networkRequest.entity.StuVocabularyInfo
import com.zenreren.aikfc.base.networkRequest.entity.StudentEntity
import com.zenreren.aikfc.base.networkRequest.entity.SystemConfigInfor
import com.zenreren.aikfc.base.networkRequest.entity.TempletPaperInit
import com.zenreren.aikfc.base.networkRequest.entity.ZsdWordCardInfor
import com.zenreren.aikfc.base.networkRequest.entity.login.AuthorBean
import com.zenreren.aikfc.base.networkRequest.entity.login.BaseLoginBean
import com.zenreren.aikfc.base.networkRequest.entity.login.TokenResultBean
import com.zenreren.aikfc.base.networkRequest.entity.updateWrongItemResult
import com.zenreren.aikfc.base.networkRequest.repo.MarkRepo
import com.zenreren.aikfc.beans.RzzdScoreBean
import com.zenreren.answer.model.bean.CognitiveBean
import com.zenreren.answer.model.bean.ExamViewBean
import com.zenreren.answer.model.bean.Ques

import io.reactivex.Single

/**
 * Has no request logic of its own. Each method passes its arguments unchanged and in the same
 * order to a MarkRepo call. The repo comes in through the constructor and is kept in a var that
 * nothing here reassigns.
 */
class MarkViewModel(private var repo: MarkRepo) : ViewModel() {


    //公用
    private var operationResult = "" //记录操作状态

    //OBS服务信息
    private val obsInfo = ObservableField<BaseData<OBSInfo>>()

    //试卷保存状态
    private var resultSave = ""

    //试卷提交结果
    private var resultSubmit = ""

    //收藏信息
    private val noteAndFavInfor = ObservableArrayList<NoteAndFavInfor>()

    //单点收藏结果
    private var resultFavourite = ""

    //错题详情
    private val wrongQuesDetail = ObservableField<Ques>()

    //老师难题详解
    private val hardSolution = ObservableField<HardSolution>()

    //同类题目提交结果
    val resultSubmitSameQues = ObservableField<ResultSubmitSameQues>()

    //同类题目-提交答案 返回的ActID
    val actID = ObservableField<String>()

    /**
     * getRecQuesPY fills this public holder on success. Like actID and resultSubmitSameQues, it is
     * exposed, so code outside the view model can read or observe the latest reply without keeping
     * the Single.
     */
    val newSameResultBean = ObservableField<NewSameResultBean>()

    //单点收藏详情
    private val singleFavouriteDetail = ObservableField<SingleFavouriteDetail>()

    //推送大数据结果
    private var resultPartC = ""

    //getKlgCode返回的message
    var uniqueCodeResult = ""

    fun saveOperationLog(OperationId: Int): Single<BaseData<String>> {
        // The hook runs once for each successful subscription to the returned Single. If the
        // Single errors, the hook is skipped and operationResult keeps its earlier value.
        return repo.saveOperationLog(OperationId).async().doOnSuccess {
            // Keeps only the data string of the most recent success; each later success overwrites
            // it.
            operationResult = it.data
        }
    }

    fun postZSDCoursewareAct(
        zSDName: String,
        useTime: Int,
        sysID: String
    ): Single<BaseData<String>> {
        // The success hook has no body, so this method adds nothing beyond async() to the repo
        // call. Every other method below with an empty hook works the same way.
        return repo.postZSDCoursewareAct(zSDName, useTime, sysID).async().doOnSuccess {
        }
    }

    fun getSystemConfigInfo(): Single<BaseData<SystemConfigInfor>> {
        return repo.getSystemConfigInfo().async().doOnSuccess {
        }
    }

    fun getOsObsInfo(): Single<BaseData<OBSInfo>> {
        // Unlike getObsInfo below, this stores nothing, so obsInfo is not filled by the Os
        // variant.
        return repo.getOsObsInfo().async().doOnSuccess {
        }
    }

    /**
     * Fills obsInfo with the whole BaseData envelope rather than just its data, so whoever reads
     * it still sees the reply's wrapper fields.
     */
    fun getObsInfo(): Single<BaseData<OBSInfo>> {
        return repo.getObsInfo().async().doOnSuccess {
            // ObservableField.set notifies its observers only when the new value is a different
            // object from the one it already holds.
            obsInfo.set(it)
        }
    }

    fun getStudentInfo(): Single<BaseData<StudentEntity>> {
        return repo.getStudentInfo().async().doOnSuccess {
        }
    }

    fun getCourseClassList(courseNo: String): Single<BaseData<CourseClassDetail>> {
        return repo.getCourseClassList(courseNo).async().doOnSuccess {
        }
    }

    fun getPaperPracticeInfor(
        setId: String,
        paperId: String,
        layer: Int
    ): Single<BaseData<PaperPracticeInfor>> {
        // setId, paperId and layer go to the repo exactly as given, and nothing is kept here.
        return repo.getPaperPracticeInfor(setId, paperId, layer).async().doOnSuccess {
        }
    }

    //获取1v1试卷详情
    fun getPaperPracticeInfor_1v1(paperId: String): Single<BaseData<PaperPracticeInfor>> {
        // Calls repo.getPaperDetail, not a repo method with a 1v1 name. The method two below,
        // getNewPaperPracticeInfor_1v1, is the one that reaches repo.getPaperDetail_1v1 and yields
        // an ExamViewBean.
        return repo.getPaperDetail(paperId).async().doOnSuccess {
        }
    }

    //获取 试卷信息识别结果
    fun getPaperRecognitionAndResult_1v1(paperId: String): Single<BaseData<CognitiveBean>> {
        return repo.getPaperRecognitionAndResult_1v1(paperId).async().doOnSuccess {
        }
    }

    //获取 试卷详情
    fun getNewPaperPracticeInfor_1v1(paperId: String): Single<BaseData<ExamViewBean>> {
        return repo.getPaperDetail_1v1(paperId).async().doOnSuccess {
        }
    }

    /**
     * Takes paperId before setId, the reverse of getPaperPracticeInfor above, and forwards them in
     * this same order.
     */
    fun getPaperAnalysisInfor(
        paperId: String,
        setId: String
    ): Single<BaseData<PaperAnalysisInfor>> {
        return repo.getPaperAnalysisInfor(paperId, setId).async().doOnSuccess {
        }
    }

    fun getPaperAnalysisInfor_os(paperId: String): Single<BaseData<PaperAnalysisInfor>> {
        return repo.getPaperAnalysisInfor_os(paperId).async().doOnSuccess {
        }
    }

    //获取 认知等级
    fun getCognitiveGrade(
        paperId: String,
        zsdArea: String,
        learningActivityType: Int
    ): Single<BaseData<PaperAnalysisDiagnosisInfor>> {
        // getCognitiveGrade and getPaperRecognition take the same three arguments and return the
        // same envelope type. Only the repo method they call differs.
        return repo.getCognitiveGrade(paperId, zsdArea, learningActivityType).async()
            .doOnSuccess {
            }
    }

    //获取 试卷识别结果
    fun getPaperRecognition(
        paperId: String,
        zsdArea: String,
        learningActivityType: Int
    ): Single<BaseData<PaperAnalysisDiagnosisInfor>> {
        return repo.getPaperRecognition(paperId, zsdArea, learningActivityType).async()
            .doOnSuccess {
            }
    }

    //获取1v1分析结果
    fun getPaperAnalysisInfor_1v1(paperId: String): Single<BaseData<PaperAnalysisInfor>> {
        return repo.getPaperAnalysisInfor_1v1(paperId).async().doOnSuccess {
        }
    }

    fun savePaperStuAnswer(paperStuAnswer: String?): Single<BaseData<Boolean>> {
        // The save variants store nothing, while both submit variants below record their reply.
        // This one's data is a Boolean; the 1v1 save returns a String.
        return repo.savePaperStuAnswer(paperStuAnswer).async().doOnSuccess {
        }
    }

    fun savePaperStuAnswer_1v1(paperStuAnswer: String?): Single<BaseData<String>> {
        return repo.savePaperStuAnswer_1v1(paperStuAnswer).async().doOnSuccess {
        }
    }

    fun submitPaperStuAnswer(paperStuAnswer: String?): Single<BaseData<String>> {
        return repo.submitPaperStuAnswer(paperStuAnswer).async().doOnSuccess {
            // Both submit variants write to the same resultSubmit field, so whichever succeeds
            // last decides its value.
            resultSubmit = it.data
        }
    }

    fun submitPaperStuAnswer_1v1(paperStuAnswer: String?): Single<BaseData<String>> {
        return repo.submitPaperStuAnswer_1v1(paperStuAnswer).async().doOnSuccess {
            resultSubmit = it.data
        }
    }


    fun getNoteAndFavInfor(quesIds: String): Single<BaseData<List<NoteAndFavInfor>>> {
        return repo.getNoteAndFavInfor(quesIds).async().doOnSuccess {
            // Appends and never clears. Two successful calls with the same quesIds leave every
            // entry in the list twice. ObservableArrayList.addAll reports one inserted range,
            // starting at the old end, to its list listeners.
            noteAndFavInfor.addAll(it.data)
        }
    }


    fun saveOrDeletelFavourite(
        flag: Int,
        genreId: Int,
        quesBrief: String,
        quesId: String,
        typeNo: String
    ): Single<BaseData<String>> {
        // The five arguments are forwarded in declaration order. flag is not read here, so saving
        // and deleting are told apart only below this layer.
        return repo.saveOrDeletelFavourite(
            flag,
            genreId,
            quesBrief,
            quesId,
            typeNo
        ).async().doOnSuccess {
            // Overwritten on every success, whether the call saved or deleted.
            resultFavourite = it.data
        }
    }

    fun updateWrongItem(
        flag: Int,
        quesId: String,
        typeNo: String,
        genreId: Int
    ): Single<BaseData<updateWrongItemResult>> {
        // genreId is the last argument here but the second in saveOrDeletelFavourite. Each method
        // keeps its own order when calling the repo, so arguments passed by position must follow
        // that method's signature.
        return repo.updateWrongItem(
            flag,
            quesId,
            typeNo,
            genreId
        ).async().doOnSuccess {
        }
    }

    fun getWrongQuesDetail(quesId: String, startIndex: Int): Single<BaseData<Ques>> {
        return repo.getWrongQuesDetail(quesId, startIndex).async().doOnSuccess {
            // Holds only the most recent question detail; a later call for another quesId replaces
            // it.
            wrongQuesDetail.set(it.data)
        }
    }

    /**
     * Has no success hook, and its return type is inferred from
     * repo.getWrongQuesDetailW(...).async(). So wrongQuesDetail is left unchanged, unlike in
     * getWrongQuesDetail above.
     */
    fun getWrongQuesDetailW(quesId: String, startIndex: Int) = repo.getWrongQuesDetailW(quesId, startIndex).async()

    fun getTeaHardSolutionByStuID(quesId: String): Single<BaseData<HardSolution>> {
        return repo.getTeaHardSolutionByStuID(quesId).async().doOnSuccess {
            // hardSolution likewise keeps only the latest teacher solution, replaced on each
            // success.
            hardSolution.set(it.data)
        }
    }

    fun exportQuesToPack(
        primitiveQuesId: String,
        importUniqueCode: String,
        mainUniqueCode: String,
        typeNo: String,
        genreId: Int,
        specialFeatureCodes: String,
        number: Int
    ): Single<BaseData<String>> {
        // exportQuesToPack and getSameQuesDetail take the same seven arguments in the same order.
        // They differ only in the repo method called and in the result type.
        return repo.exportQuesToPack(
            primitiveQuesId,
            importUniqueCode,
            mainUniqueCode,
            typeNo,
            genreId,
            specialFeatureCodes,
            number
        ).async().doOnSuccess {
        }
    }

    //获取同类题详情
    fun getSameQuesDetail(
        primitiveQuesId: String,
        importUniqueCode: String,
        mainUniqueCode: String,
        typeNo: String,
        genreId: Int,
        specialFeatureCodes: String,
        number: Int
    ): Single<BaseData<List<Ques>>> {
        // The result is a list of Ques, and the empty hook keeps none of it, so the subscriber is
        // the only receiver.
        return repo.getSameQuesDetail(
            primitiveQuesId,
            importUniqueCode,
            mainUniqueCode,
            typeNo,
            genreId,
            specialFeatureCodes,
            number
        ).async().doOnSuccess {

        }
    }

    fun submitSameQuesAnswer(sameQuesStuAnswer: String?): Single<BaseData<ResultSubmitSameQues>> {
        return repo.submitSameQuesAnswer(sameQuesStuAnswer).async().doOnSuccess {
            // Written only here, and set to the data object of the latest successful submission.
            resultSubmitSameQues.set(it.data)
        }
    }

    fun submitStuRecQues(sameQuesStuAnswer: String?): Single<BaseData<String>> {
        // The parameter is named sameQuesStuAnswer, as in the two neighbouring methods, but it
        // goes to a different repo call. The reply's data string becomes actID.
        return repo.submitStuRecQues(sameQuesStuAnswer).async().doOnSuccess {
            actID.set(it.data)
        }
    }

    fun getRecQuesPY(sameQuesStuAnswer: String?): Single<BaseData<NewSameResultBean>> {
        return repo.getRecQuesPY(sameQuesStuAnswer).async().doOnSuccess {
            // Sets newSameResultBean from the data of the reply; actID is not touched.
            newSameResultBean.set(it.data)
        }
    }


    fun getSingleFavourite(quesId: String): Single<BaseData<Ques>> {
        // Returns a Ques and keeps nothing. singleFavouriteDetail is not written by this method or
        // by the W variant below.
        return repo.getSingleFavourite(quesId).async().doOnSuccess {
        }
    }

    /**
     * Like getWrongQuesDetailW, this has no hook, and its type follows the repo's
     * getSingleFavouriteW result.
     */
    fun getSingleFavouriteW(quesId: String) = repo.getSingleFavouriteW(quesId).async()

    fun getPushToBigData(quesId: String): Single<BaseData<String>> {
        return repo.getPushToBigData(quesId).async().doOnSuccess {
            // resultPartC keeps the data string of the last successful push.
            resultPartC = it.data
        }
    }

    //获取拓展训练
    fun getExpandTraining(typeNo: String, genreId: Int): Single<BaseData<SameQuesDetail>> {
        return repo.getExpandTraining(typeNo, genreId).async().doOnSuccess {
        }
    }

    //拓展训练：提交答案
    fun submitExpandtTraining(sameQuesStuAnswer: String?): Single<BaseData<ResultSubmitExpandtTraining>> {
        // The nullable answer string is forwarded unchanged, and the typed result is not kept
        // here.
        return repo.submitExpandtTraining(sameQuesStuAnswer).async().doOnSuccess {
        }
    }

    fun getZsdWordCard(uniqueCode: String): Single<BaseData<ZsdWordCardInfor>> {
        return repo.getZsdWordCard(uniqueCode).async().doOnSuccess {
        }
    }

    fun getPaperInit(layer: Int): Single<BaseData<TempletPaperInit>> {
        return repo.getPaperInit(layer).async().doOnSuccess {
        }
    }

    fun stuStartSelected(
        paperId: String,
        layer: Int,
        paperName: String
    ): Single<BaseData<String>> {
        // stuStartSelected and generateAndReleasePaper take identical arguments. Nothing here
        // makes one run before the other or before getStuSelectedProgress.
        return repo.stuStartSelected(paperId, layer, paperName).async().doOnSuccess {
        }
    }

    fun getStuSelectedProgress(paperId: String, layer: Int): Single<BaseData<String>> {
        return repo.getStuSelectedProgress(paperId, layer).async().doOnSuccess {
        }
    }

    fun generateAndReleasePaper(
        paperId: String,
        layer: Int,
        paperName: String
    ): Single<BaseData<String>> {
        return repo.generateAndReleasePaper(paperId, layer, paperName).async().doOnSuccess {
        }
    }

    fun delPaper(paperId: String, layer: Int): Single<BaseData<String>> {
        // delPaper takes the same paperId and layer pair as getStuSelectedProgress and forwards
        // both unchanged.
        return repo.delPaper(paperId, layer).async().doOnSuccess {
        }
    }

    fun getStuRzzdOverview(ZsdArea: String): Single<BaseData<StuRzzdOverviewInfo>> {
        // These ZsdArea-keyed getters, and the argument-free ones that follow, store nothing. Each
        // reply reaches only the subscriber of the Single it returns.
        return repo.getStuRzzdOverview(ZsdArea).async().doOnSuccess {
        }
    }

    fun getStuRzzdOverview_C(ZsdArea: String): Single<BaseData<StuRzzdOverviewInfo_C>> {
        return repo.getStuRzzdOverview_C(ZsdArea).async().doOnSuccess {
        }
    }

    fun getStuVocabulary(ZsdArea: String): Single<BaseData<StuVocabularyInfo>> {
        return repo.getStuVocabulary(ZsdArea).async().doOnSuccess {
        }
    }

    fun getStuGrammer(ZsdArea: String): Single<BaseData<StuGrammarInfo>> {
        return repo.getStuGrammer(ZsdArea).async().doOnSuccess {
        }
    }

    fun getStuLanguage(): Single<BaseData<StuLanguageInfo>> {
        return repo.getStuLanguage().async().doOnSuccess {
        }
    }

    fun getStuExerciseTrait(): Single<BaseData<StuExerciseTraitInfo>> {
        return repo.getStuExerciseTrait().async().doOnSuccess {
        }
    }

    fun getStuStudyTime(): Single<BaseData<StuStudyTimeInfo>> {
        return repo.getStuStudyTime().async().doOnSuccess {
        }
    }

    fun getStuStudySpeed(): Single<BaseData<StuKnowledgeSpeedInfo>> {
        return repo.getStuStudySpeed().async().doOnSuccess {
        }
    }

    fun getStuVocabInfoList(
        ZsdArea: String,
        SearchText: String,
        PageNum: Int,
        PageSize: Int,
        ZsdType: Int
    ): Single<BaseData<StuStudyPlanVocabInfo>> {
        // The five paging and filter values are forwarded in order. No range check happens here,
        // so a zero or negative PageNum or PageSize reaches the repo as given.
        return repo.getStuVocabInfoList(ZsdArea, SearchText, PageNum, PageSize, ZsdType).async()
            .doOnSuccess {
            }
    }

    fun getStuSearchVocabInfoList(
        ZsdArea: String,
        SearchText: String,
        PageNum: Int
    ): Single<BaseData<List<FirstVocab>>> {
        // The search variant takes no page size and no ZsdType, and returns a plain list of
        // FirstVocab.
        return repo.getStuSearchVocabInfoList(ZsdArea, SearchText, PageNum).async().doOnSuccess {
        }
    }

    fun getStuCognitiveTrajectoryChart(
        ZsdArea: String,
        PageNum: Int
    ): Single<BaseData<HistoryScoreTrailInfo>> {
        return repo.getStuCognitiveTrajectoryChart(ZsdArea, PageNum).async().doOnSuccess {
        }
    }

    fun getZSDCourseware(uniqueCode: String): Single<BaseData<String>> {
        return repo.getZSDCourseware(uniqueCode).async().doOnSuccess {
        }
    }

    fun getExportStuVocabPlans(ZsdArea: String): Single<BaseData<String>> {
        // The reply's data is a String, whatever content the export holds.
        return repo.getExportStuVocabPlans(ZsdArea).async().doOnSuccess {
        }
    }

    fun getStuGrammerList(
        ZsdArea: String,
        SearchText: String,
        PageNum: Int,
        PageSize: Int,
        ZsdType: Int
    ): Single<BaseData<StuStudyPlanGrammarInfo>> {
        // Mirrors getStuVocabInfoList, with the same argument order and no checks, but for grammar
        // plans.
        return repo.getStuGrammerList(ZsdArea, SearchText, PageNum, PageSize, ZsdType).async()
            .doOnSuccess {
            }
    }

    fun getExportStuGrammerPlans(ZsdArea: String): Single<BaseData<String>> {
        return repo.getExportStuGrammerPlans(ZsdArea).async().doOnSuccess {
        }
    }

    fun getQuesWeakKnowledge(zsdPostJson: String?): Single<BaseData<QuesWeakKnowledgeInfor>> {
        // A null zsdPostJson is forwarded as is.
        return repo.getQuesWeakKnowledge(zsdPostJson).async().doOnSuccess {
        }
    }

    //获取 经典样题解析
    fun getNewClassicalCase(quesId: String): Single<BaseData<NewClassicalCaseX>> {
        return repo.getNewClassicalCase(quesId).async().doOnSuccess {
        }
    }

    //获取知识点编码，结果存入uniqueCodeResult
    fun getKlgCode(uniqueCode: String): Single<BaseData<String>> {
        return repo.getKlgCode(uniqueCode).async().doOnSuccess {
            // Stores it.message, not it.data. The data string still reaches the subscriber through
            // the returned Single, but uniqueCodeResult holds only the reply's message text.
            uniqueCodeResult = it.message
        }
    }

    /**
     * 检验正式授权码
     * @return Single<BaseData<AuthorBean>>
     */
    fun getAuthorizationCode(authorizationCode: String): Single<BaseData<AuthorBean>> {
        return repo.getAuthorizationCode(authorizationCode).async().doOnSuccess {
        }
    }


    /**
     * 获取体验账号的授权码
     * @return Single<BaseData<String>>
     */
    fun getExperienceAccountCode(): Single<BaseData<String>> {
        return repo.getExperienceAccountCode().async().doOnSuccess {
        }
    }

    /**
     * 保存行为信息
     * @param authorizationCode String
     * @param term Int
     * @return Single<BaseData<String>>
     */
    fun saveActionInfo(authorizationCode: String, term: Int): Single<BaseData<String>> {
        return repo.saveActionInfo(authorizationCode, term).async().doOnSuccess {
        }
    }


    fun getCheckAccount(stuId: String, pwdMD5: String): Single<BaseDataJcpt<String>> {
        // The reply is wrapped in BaseDataJcpt rather than BaseData. pwdMD5 is forwarded as
        // received, with no hashing done here.
        return repo.getCheckAccount(stuId,pwdMD5).async().doOnSuccess { }
    }

    fun saveUserMapp(schoolAccountJson: String?): Single<BaseData<Boolean>> {
        // saveUserMapp, updateUserMapp and deleteUserMapp each return a Boolean envelope and keep
        // nothing.
        return repo.saveUserMapp(schoolAccountJson).async().doOnSuccess { }
    }
    fun updateUserMapp(innerUserID: String): Single<BaseData<Boolean>> {
        return repo.updateUserMapp(innerUserID).async().doOnSuccess { }
    }

    fun getRZZDScore(): Single<BaseData<RzzdScoreBean>> {
        return repo.getRZZDScore().async().doOnSuccess { }
    }

    fun getAreaCatalog(): Single<BaseData<AreaCatalogBean>> {
        return repo.getAreaCatalog().async().doOnSuccess { }
    }

    fun saveLearnedPaper(paperListJson: String?): Single<BaseData<Boolean>> {
        return repo.saveLearnedPaper(paperListJson).async().doOnSuccess { }
    }

    fun deleteUserMapp(pwd: String): Single<BaseData<Boolean>> {
        return repo.deleteUserMapp(pwd).async().doOnSuccess { }
    }

    fun getHistoryPaperList(pageIndex: Int,pageSize:Int): Single<BaseData<HistoryPaperItemBean>> {
        // pageIndex and pageSize are forwarded in order, with no bounds check here.
        return repo.getHistoryPaperList(pageIndex,pageSize).async().doOnSuccess { }
    }

    fun getPaperRecognitionAndResult(paperId: String): Single<BaseData<PaperRecognitionAndResultBean>> {
        return repo.getPaperRecognitionAndResult(paperId).async().doOnSuccess { }
    }

    fun getCognitiveGradeForCenter(): Single<BaseData<StuGradeForCenterInfo>> {
        return repo.getCognitiveGradeForCenter().async().doOnSuccess { }
    }

    fun getPersonalBasicInformation(): Single<BaseDataJcptX<PersonalbasicInformationBean>> {
        // This and submitPersonalSetting use BaseDataJcptX, and photoUploadMethod uses
        // BaseDataJcptA. Callers must read each reply through its own envelope type.
        return repo.getPersonalBasicInformation().async().doOnSuccess { }
    }

    fun submitPersonalSetting(submitInfor:String): Single<BaseDataJcptX<SignResult>> {
        return repo.submitPersonalSetting(submitInfor).async().doOnSuccess { }
    }

    fun photoUploadMethod(photData:String?): Single<BaseDataJcptA<String>> {
        // A null photData is forwarded unchanged.
        return repo.photoUploadMethod(photData).async().doOnSuccess { }
    }

    fun logOut(): Single<BaseLoginBean<TokenResultBean>> {
        // Returns a BaseLoginBean<TokenResultBean>. None of the stored fields above are reset on
        // logout; they keep their last values.
        return repo.logOut().async().doOnSuccess { }
    }

    fun updateInvitationIDByOuterUser(invitationID:String): Single<BaseData<String>> {
        // The invitation ID is forwarded unchanged, and the reply's data string is not kept.
        return repo.updateInvitationIDByOuterUser(invitationID).async().doOnSuccess { }
    }
}
