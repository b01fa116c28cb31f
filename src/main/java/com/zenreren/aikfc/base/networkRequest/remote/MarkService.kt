/*
 * Declares the Retrofit endpoints the app calls on several backends; each method turns its
 * arguments into one HTTP request, and the parsed reply arrives through an RxJava Single. Every
 * method carries a static "urlName" header whose value labels its backend group (wrong, rzzd,
 * jcpt, base, OS, 1v1, p11, p12, photoFtp), and that header is the only per-group marker here, so
 * moving a method to another group means changing its header. GET calls take their arguments as a
 * query map, while most POST calls send Token and UserID as query parameters and a RequestBody
 * built by the caller. Replies come in several envelope types, and callers must unwrap the one
 * their method declares. The methods share no state, and nothing is sent until the returned Single
 * is subscribed.
 */
package com.zenreren.aikfc.base.networkRequest.remote

import ralleNo.networkRequest.entity.NewClassicalCaseX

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
import com.zenreren.aikfc.base.model.BaseResponse
import com.zenreren.aikfc.base.model.PaperAnalysisDiagnosisInfor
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
import com.zenreren.aikfc.base.networkRequest.entity.login.UserAssInfo
import com.zenreren.aikfc.base.networkRequest.entity.outSchool.MakePaperBean
import com.zenreren.aikfc.base.networkRequest.entity.outSchool.PaperBriefBean
import com.zenreren.aikfc.base.networkRequest.entity.outSchool.PaperKlgBean
import com.zenreren.aikfc.base.networkRequest.entity.outSchool.TempletBriefBean
import com.zenreren.aikfc.base.networkRequest.entity.updateWrongItemResult
import com.zenreren.aikfc.beans.RzzdScoreBean
import com.zenreren.answer.model.bean.CognitiveBean
import com.zenreren.answer.model.bean.ExamViewBean
import com.zenreren.answer.model.bean.Ques

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

// Retrofit refuses the wildcard Kotlin writes for a Map<String, Any> parameter
@JvmSuppressWildcards
interface MarkService {

    /**
     * 批阅老师 提交答案
     */
    @POST("Mobile/SubmitStuRecQues")
    @Headers("urlName:wrong")
    fun submitStuRecQues(
        @Query("Token") token: String,
        @Query("UserID") userId: String,
        @Body postBody: RequestBody
    ): Single<BaseData<String>>

    /**
     *  更新错题解答
     */
    @GET("Mobile/W_ZNBK_UpdateWrongItem")
    @Headers("urlName:wrong")
    fun updateWrongItem(@QueryMap params: Map<String, Any>): Single<BaseData<updateWrongItemResult>>

    /**
     * Reads OBS settings from the wrong group, while getOsObsInfo below reads them from the 1v1
     * group. Both replies parse into the same OBSInfo type, so code that handles the result can
     * serve either source. Only the header and path choose which backend answers.
     */
    @GET("Common/GetObsInfo")
    @Headers("urlName:wrong")
    fun getObsInfo(@QueryMap params: Map<String, Any>): Single<BaseData<OBSInfo>>

    //获取OBS配置
    @GET("/api/System/GetOBSConfig")
    @Headers("urlName:1v1")
    fun getOsObsInfo(@QueryMap params: Map<String, Any>): Single<BaseData<OBSInfo>>

    /**
     * Parses the favourite as the shared Ques model. getSingleFavouriteW hits the same path with
     * the same header and differs only in its result type. The server's JSON must therefore fit
     * whichever type the caller picks; fields that one type lacks are not read.
     */
    @GET("Mobile/W_ZNBK_GetSingleFavourite")
    @Headers("urlName:wrong")
    fun getSingleFavourite(@QueryMap params: Map<String, Any>): Single<BaseData<Ques>>

    // Same call, read as the older SingleFavouriteDetail shape (AibkQuesFavouriteActivity).
    @GET("Mobile/W_ZNBK_GetSingleFavourite")
    @Headers("urlName:wrong")
    fun getSingleFavouriteW(@QueryMap params: Map<String, Any>): Single<BaseData<com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail>>

    //收藏或取消收藏
    @Headers("urlName:wrong")
    @POST("Mobile/W_ZNBK_SaveOrDeletelFavourite")
    fun saveOrDeletelFavourite(
        @Query("Token") token: String,
        @Query("UserID") userId: String,
        @Body postBody: RequestBody
    ): Single<BaseData<String>>

    /**
     * The envelope's data is a list, so a caller iterates NoteAndFavInfor entries rather than
     * reading a single object. Every key in the query map, including any token, is sent as-is as a
     * query parameter, because this method has no separate Token argument.
     */
    @GET("Mobile/W_ZNBK_NoteAndFav")
    @Headers("urlName:wrong")
    fun getNoteAndFavInfor(@QueryMap params: Map<String, Any>): Single<BaseData<List<NoteAndFavInfor>>>

    /**
     * Despite the path naming a student ID, the ID is not a declared parameter. It has to travel
     * inside the query map together with the other keys the server expects.
     */
    @GET("Mobile/GetTeaHardSolutionByStuID")
    @Headers("urlName:wrong")
    fun getTeaHardSolutionByStuID(@QueryMap params: Map<String, Any>): Single<BaseData<HardSolution>>

    /**
     * The reply is parsed into PaperAnalysisDiagnosisInfor, the same type getPaperRecognition uses
     * on the OS group. The two diagnosis screens can therefore share rendering code even though
     * they call different backends.
     */
    @GET("api/RZZD/GetCognitiveGrade")
    @Headers("urlName:rzzd")
    fun getCognitiveGrade(@QueryMap params: Map<String, Any>): Single<BaseData<PaperAnalysisDiagnosisInfor>>

    /**
     * This is the ForCenter variant of the cognitive grade call. It returns a separate
     * StuGradeForCenterInfo type instead of the diagnosis type above, so results from the two
     * calls cannot be swapped.
     */
    @GET("api/RZZD/GetCognitiveGradeForCenter")
    @Headers("urlName:rzzd")
    fun getCognitiveGradeForCenter(@QueryMap params: Map<String, Any>): Single<BaseData<StuGradeForCenterInfo>>

    /**
     * This starts a run of StuRZZD endpoints whose Kotlin names drop the "App_C" suffix that their
     * paths carry. All of them use the rzzd group, take a free-form query map and wrap one result
     * bean in BaseData.
     */
    @GET("api/StuRZZD/GetStuStudySpeedApp_C")
    @Headers("urlName:rzzd")
    fun getStuStudySpeed(@QueryMap params: Map<String, Any>): Single<BaseData<StuKnowledgeSpeedInfo>>

    /**
     * Study time uses its own StuStudyTimeInfo bean. The request pattern is the same as the
     * study-speed call above, with the query map as the only input.
     */
    @GET("api/StuRZZD/GetStuStudyTimeApp_C")
    @Headers("urlName:rzzd")
    fun getStuStudyTime(@QueryMap params: Map<String, Any>): Single<BaseData<StuStudyTimeInfo>>

    /**
     * The trajectory chart is parsed into HistoryScoreTrailInfo, a type whose name does not match
     * the endpoint's. Search by the result type, not the path, to find its consumers.
     */
    @GET("api/StuRZZD/GetStuCognitiveTrajectoryChartApp_C")
    @Headers("urlName:rzzd")
    fun getStuCognitiveTrajectoryChart(@QueryMap params: Map<String, Any>): Single<BaseData<HistoryScoreTrailInfo>>

    /**
     * Exercise-trait data parses into StuExerciseTraitInfo. Like its neighbours, it sends every
     * map entry as a query parameter and declares no named arguments.
     */
    @GET("api/StuRZZD/GetStuExerciseTraitApp_C")
    @Headers("urlName:rzzd")
    fun getStuExerciseTrait(@QueryMap params: Map<String, Any>): Single<BaseData<StuExerciseTraitInfo>>

    /**
     * The path and method name both read "Grammer" while the result type reads "Grammar". Keep the
     * path exactly as written, because it must match the server's route.
     */
    @GET("api/StuRZZD/GetStuGrammerApp_C")
    @Headers("urlName:rzzd")
    fun getStuGrammer(@QueryMap params: Map<String, Any>): Single<BaseData<StuGrammarInfo>>

    /**
     * Vocabulary statistics parse into StuVocabularyInfo. The per-word plan list is fetched
     * separately through getStuVocabInfoList.
     */
    @GET("api/StuRZZD/GetStuVocabularyApp_C")
    @Headers("urlName:rzzd")
    fun getStuVocabulary(@QueryMap params: Map<String, Any>): Single<BaseData<StuVocabularyInfo>>

    /**
     * Language data parses into StuLanguageInfo. It follows the same rzzd request shape as the
     * calls above, with a query map as the only input.
     */
    @GET("api/StuRZZD/GetStuLanguageApp_C")
    @Headers("urlName:rzzd")
    fun getStuLanguage(@QueryMap params: Map<String, Any>): Single<BaseData<StuLanguageInfo>>

    /**
     * getStuRzzdOverview_C below requests this same path. The two differ only in the result type,
     * StuRzzdOverviewInfo here and StuRzzdOverviewInfo_C there, so each caller sees only the
     * fields its own bean declares.
     */
    @GET("api/StuRZZD/GetStuRzzdOverviewApp_C")
    @Headers("urlName:rzzd")
    fun getStuRzzdOverview(@QueryMap params: Map<String, Any>): Single<BaseData<StuRzzdOverviewInfo>>

    /**
     * This is the second reading of the overview endpoint. Choose it when the caller needs the
     * fields defined in StuRzzdOverviewInfo_C.
     */
    @GET("api/StuRZZD/GetStuRzzdOverviewApp_C")
    @Headers("urlName:rzzd")
    fun getStuRzzdOverview_C(@QueryMap params: Map<String, Any>): Single<BaseData<StuRzzdOverviewInfo_C>>

    /**
     * Returns the vocabulary study-plan bean. The search variant getStuSearchVocabInfoList instead
     * returns a bare list of FirstVocab.
     */
    @GET("api/StuRZZD/GetStuVocabInfoListApp_C")
    @Headers("urlName:rzzd")
    fun getStuVocabInfoList(@QueryMap params: Map<String, Any>): Single<BaseData<StuStudyPlanVocabInfo>>

    /**
     * This path starts with a slash, while most rzzd paths here do not. Retrofit resolves a
     * leading-slash path from the host root and drops any path segment in the base URL, but
     * resolves a relative path under that segment. The two forms therefore only reach the same
     * route when the base URL has no path.
     */
    @GET("/api/StuRZZD/GetStuGrammerListApp_C")
    @Headers("urlName:rzzd")
    fun getStuGrammerList(@QueryMap params: Map<String, Any>): Single<BaseData<StuStudyPlanGrammarInfo>>

    /**
     * The courseware reply is typed as a plain String inside BaseData. Any structure it carries
     * has to be parsed by the caller.
     */
    @GET("/api/RZZD/GetZSDCourseware")
    @Headers("urlName:rzzd")
    fun getZSDCourseware(@QueryMap params: Map<String, Any>): Single<BaseData<String>>

    /**
     * The envelope holds a list of FirstVocab directly, with no wrapper object. This differs from
     * getStuVocabInfoList, which returns a plan bean.
     */
    @GET("api/StuRZZD/GetStuSearchVocabInfoListApp_C")
    @Headers("urlName:rzzd")
    fun getStuSearchVocabInfoList(@QueryMap params: Map<String, Any>): Single<BaseData<List<FirstVocab>>>

    /**
     * Both export calls, this one and the grammar export below, return a String payload in
     * BaseData. How that string is used is left to the caller.
     */
    @GET("/api/StuRZZD/GetExportStuVocabPlans_C")
    @Headers("urlName:rzzd")
    fun getExportStuVocabPlans(@QueryMap params: Map<String, Any>): Single<BaseData<String>>

    /**
     * Grammar export mirrors the vocabulary export above, with the same leading-slash path form
     * and the same String result.
     */
    @GET("/api/StuRZZD/GetExportStuGrammerPlans_C")
    @Headers("urlName:rzzd")
    fun getExportStuGrammerPlans(@QueryMap params: Map<String, Any>): Single<BaseData<String>>



    /**
     * The result is a String in BaseData, and the parameters come only from the query map. Its
     * path has no leading slash, so it resolves under the wrong group's base path.
     */
    @GET("Mobile/W_ZNBK_GetPushToBigData")
    @Headers("urlName:wrong")
    fun getPushToBigData(@QueryMap params: Map<String, Any>): Single<BaseData<String>>

    //获取重点标识数据
    @Headers("urlName:wrong")
    @POST("/Comment/GetQuesWeakKnowledge")
    fun getQuesWeakKnowledge(
        @Query("Token") token: String,
        @Query("UserID") userId: String,
        @Body postBody: RequestBody
    ): Single<BaseData<QuesWeakKnowledgeInfor>>

    //新经典案例
    @GET("/Comment/GetNewClassicalCase")
    @Headers("urlName:wrong")
    fun getNewClassicalCase(@QueryMap params: Map<String, Any>): Single<BaseData<NewClassicalCaseX>>

    //文本、图片上传
    @Headers("urlName:photoFtp")
    @POST("/upload.ashx")
    fun photoUploadMethod(@Body postBody: RequestBody): Single<BaseDataJcptA<String>>

    //知识点课件
    @GET("/Comment/GetZsdWordCard")
    @Headers("urlName:wrong")
    fun getZsdWordCard(@QueryMap params: Map<String, Any>): Single<BaseData<ZsdWordCardInfor>>

    //知识点课件分享行为记录
    @GET("CNT/PostZSDCoursewareAct")
    @Headers("urlName:wrong")
    fun postZSDCoursewareAct(@QueryMap params: Map<String, Any>): Single<BaseData<String>>

    //同类错题
    @GET("Mobile/GetExpandTraining")
    @Headers("urlName:wrong")
    fun getExpandTraining(@QueryMap params: Map<String, Any>): Single<BaseData<SameQuesDetail>>

    //生成精准练习 同类错题精准练习 检验是否能生成
    @POST("Mobile/SubmitExpandtTraining")
    @Headers("urlName:wrong")
    fun submitExpandtTraining(
        @Query("Token") token: String,
        @Query("UserID") userId: String,
        @Body postBody: RequestBody
    ): Single<BaseData<ResultSubmitExpandtTraining>>

    //智能推题
    @Headers("urlName:wrong")
    @POST("Mobile/GetRecQuesPY")
    fun getRecQuesPY(
        @Query("Token") token: String,
        @Query("UserID") userId: String,
        @Body postBody: RequestBody
    ): Single<BaseData<NewSameResultBean>>

    //智能组帖
    @Headers("urlName:wrong")
    @POST("Mobile/W_ZNBK_GetWrongRecommendItem")
    fun getSameQuesDetail(
        @Query("Token") token: String,
        @Query("UserID") userId: String,
        @Body postBody: RequestBody
    ): Single<BaseData<List<Ques>>>

    //提交大总结
    @Headers("urlName:wrong")
    @POST("Mobile/W_ZNBK_GetBigReviews")
    fun submitSameQuesAnswer(
        @Query("Token") token: String,
        @Query("UserID") userId: String,
        @Body postBody: RequestBody
    ): Single<BaseData<ResultSubmitSameQues>>


    //获取错题详情
    @Headers("urlName:wrong")
    @POST("Mobile/W_ZNBK_GetWrongQuesDetail")
    fun getWrongQuesDetail(
        @Query("Token") token: String,
        @Query("UserID") userId: String,
        @Body postBody: RequestBody
    ): Single<BaseData<Ques>>

    // Same call, read as the older WrongQuesDetail shape (AibkQuesWrongActivity).
    @Headers("urlName:wrong")
    @POST("Mobile/W_ZNBK_GetWrongQuesDetail")
    fun getWrongQuesDetailW(
        @Query("Token") token: String,
        @Query("UserID") userId: String,
        @Body postBody: RequestBody
    ): Single<BaseData<com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail>>


    //获取基础配置信息
    @GET("api/SystemConfig/GetSystemConfigInfo")
    @Headers("urlName:jcpt")
    fun getSystemConfigInfo(@QueryMap params: Map<String, Any>): Single<BaseData<SystemConfigInfor>>

    //获取课程班列表
    @GET("api/CourseClass/GetCourseClassList")
    @Headers("urlName:jcpt")
    fun getCourseClassList(@QueryMap params: Map<String, Any>): Single<BaseData<CourseClassDetail>>

    //上传组卷云存储或者本地文件
    @Headers("urlName:wrong")
    @POST("Mobile/ExportQuesToPack")
    fun exportQuesToPack(
        @Query("Token") token: String,
        @Query("UserID") userId: String,
        @Body postBody: RequestBody
    ): Single<BaseData<String>>

    //获取教研平台CODE码
    @GET("/api/SystemConfig/GetKlgCode")
    @Headers("urlName:jcpt")
    fun getKlgCode(@QueryMap params: Map<String, Any>): Single<BaseData<String>>

    //获取版本目录、更新弹窗
    @GET("/SysMgr/SysSetting/Api/Service_SysSetting_V3.ashx")
    @Headers("urlName:jcpt")
    fun getCheckAccount(@QueryMap params: Map<String, Any>): Single<BaseDataJcpt<String>>

    //退出重新登录
    @GET("/UserMgr/Login/Api/Login.ashx")
    @Headers("urlName:jcpt")
    fun logOut(@Query("Token") token: String,
                        @Query("Method") method: String,
                        @Query("Params") params: String
    ): Single<BaseLoginBean<TokenResultBean>>

    //信息反馈
    @Headers("urlName:base")
    @POST("api/OperationLog/SaveOperationLog")
    fun saveOperationLog(
        @Query("Token") token: String,
        @Query("UserID") userId: String,
        @Body postBody: RequestBody
    ): Single<BaseData<String>>

    //获取个人中心配置信息
    @GET("/usermgr/personalmgr/api/service_personalmgr.ashx")
    @Headers("urlName:jcpt")
    fun getPersonalBasicInformation(@QueryMap params: Map<String, Any>): Single<BaseDataJcptX<PersonalbasicInformationBean>>

    //设置个人信息
    @GET("/usermgr/personalmgr/api/service_personalmgr.ashx")
    @Headers("urlName:jcpt")
    fun submitPersonalSetting(@QueryMap params: Map<String, Any>): Single<BaseDataJcptX<SignResult>>


    //试卷统计与分析
    @GET("api/Paper/GetPaperAnalysis")
    @Headers("urlName:base")
    fun getPaperAnalysisInfor(@QueryMap params: Map<String, Any>): Single<BaseData<PaperAnalysisInfor>>

    //查看答案
    @GET("api/Paper/GetPaperResult")
    @Headers("urlName:OS")
    fun getPaperAnalysisInfor_os(@QueryMap params: Map<String, Any>): Single<BaseData<PaperAnalysisInfor>>

    /**
     * This has the same path, header and result type as getPaperAnalysisInfor_os, so the two send
     * identical requests. Keep them in step when either one changes.
     */
    @GET("api/Paper/GetPaperResult")
    @Headers("urlName:OS")
    fun getPaperAnalysisInfor_1v1(@QueryMap params: Map<String, Any>): Single<BaseData<PaperAnalysisInfor>>


    //试卷认知诊断
    @GET("/api/Paper/GetPaperRecognitionAndResult")
    @Headers("urlName:p12")
    fun getPaperRecognitionAndResult(@QueryMap params: Map<String, Any>): Single<BaseData<PaperRecognitionAndResultBean>>

    //试卷提交学生答案
    @Headers("urlName:OS")
    @POST("api/Paper/SavePaper")
    fun savePaperStuAnswer(
        @Query("Token") token: String,
        @Query("UserID") userId: String,
        @Body postBody: RequestBody
    ): Single<BaseData<Boolean>>

    //获取答题卡--选择题答案与学生提交答案
    @GET("api/TestQues/GetAnswerSheet")
    @Headers("urlName:base")
    fun getPaperPracticeInfor(@QueryMap params: Map<String, Any>): Single<BaseData<PaperPracticeInfor>>


    //试卷重新提交学生答案
    @Headers("urlName:OS")
    @POST("api/Paper/SubmitPaper")
    fun submitPaperStuAnswer(
        @Query("Token") token: String,
        @Query("UserID") userId: String,
        @Body postBody: RequestBody
    ): Single<BaseData<String>>


    //制卷首页--老师制卷
    @GET("api/MakePaper/GenerateAndReleasePaper")
    @Headers("urlName:1v1")
    fun generateAndReleasePaper(@QueryMap params: Map<String, Any>): Single<BaseData<String>>


    //获取区域
    @GET("/api/AIMakePaper/GetAreaCatalog")
    @Headers("urlName:p12")
    fun getAreaCatalog(@QueryMap params: Map<String, Any>): Single<BaseData<AreaCatalogBean>>

    //获取唯一标识及作者标识
    @GET("/api/CType/GetAuthorizationCode")
    @Headers("urlName:p11")
    fun getAuthorizationCode(@QueryMap params: Map<String, Any>): Single<BaseData<AuthorBean>>

    //生成账户（体验用）
    @GET("/api/CType/GetExperienceAccountCode")
    @Headers("urlName:p11")
    fun getExperienceAccountCode(): Single<BaseData<String>>

    //获取体验中心的分数
    @GET("/api/CType/GetRZZDScore")
    @Headers("urlName:p11")
    fun getRZZDScore(@QueryMap params: Map<String, Any>): Single<BaseData<RzzdScoreBean>>


    //保存行为数据
    @GET("/api/CType/SaveActionInfo")
    @Headers("urlName:p11")
    fun saveActionInfo(@QueryMap params: Map<String, Any>): Single<BaseData<String>>


    //老师制卷 获取制卷详情
    @GET("api/Paper/GetPaperDetail")
    @Headers("urlName:OS")
    fun getNewPaperPracticeInfor_1v1(@QueryMap params: Map<String, Any>): Single<BaseData<ExamViewBean>>


    //获取等待制卷详情
    @GET("api/MakePaper/GetStuSelectedProgress")
    @Headers("urlName:1v1")
    fun getStuSelectedProgress(@QueryMap params: Map<String, Any>): Single<BaseData<String>>


    //保存答题卡--选择题答案与学生提交答案
    @Headers("urlName:OS")
    @POST("api/Paper/SavePaper")
    fun savePaperStuAnswer_1v1(
        @Query("Token") token: String,
        @Query("UserID") userId: String,
        @Body postBody: RequestBody
    ): Single<BaseData<String>>


    //提交答卷
    @Headers("urlName:OS")
    @POST("api/Paper/SubmitPaper")
    fun submitPaperStuAnswer_1v1(
        @Query("Token") token: String,
        @Query("UserID") userId: String,
        @Body postBody: RequestBody
    ): Single<BaseData<String>>


    //获取试卷诊断
    @GET("api/Paper/GetPaperRecognition")
    @Headers("urlName:OS")
    fun getPaperRecognition(@QueryMap params: Map<String, Any>): Single<BaseData<PaperAnalysisDiagnosisInfor>>


    //获取试卷详情
    @GET("api/Paper/GetPaperDetail")
    @Headers("urlName:OS")
    fun getPaperPracticeInfor_1v1(@QueryMap params: Map<String, Any>): Single<BaseData<PaperPracticeInfor>>


    //获取大数据认知标签
    @GET("api/Paper/GetPaperRecognitionAndResult")
    @Headers("urlName:OS")
    fun getPaperRecognitionAndResult_1v1(@QueryMap params: Map<String, Any>): Single<BaseData<CognitiveBean>>


    /**
     * aiMakePaper
     * */
    @Headers("urlName:OS")
    @GET("api/AIMakePaper/AIMakePaper")
    fun aiMakePaper(@QueryMap params: Map<String, Any?>): Single<BaseResponse<MakePaperBean>>


    /**
     * getUnSubmittedPaperID
     * */
    @Headers("urlName:OS")
    @GET("api/Paper/GetUnSubmittedPaperID")
    fun getUnSubmittedPaperID(@QueryMap params: Map<String, Any?>): Single<BaseResponse<String>>

    /**
     * getPaperInit
     * */
    @Headers("urlName:1v1")
    @GET("api/PaperInfo/GetPaperInit")
    fun getPaperInit(@QueryMap params: Map<String, Any?>): Single<BaseData<TempletPaperInit>>


    /**
     * delPaper
     * */
    @Headers("urlName:1v1")
    @GET(" api/PaperInfo/DelPaper")
    fun delPaper(@QueryMap params: Map<String, Any?>): Single<BaseData<String>>

    /**
     * stuStartSelected
     * */
    @Headers("urlName:1v1")
    @GET("api/MakePaper/StuStartSelected")
    fun stuStartSelected(@QueryMap params: Map<String, Any?>): Single<BaseData<String>>

    /**
     * isMakePaper
     * */
    @Headers("urlName:OS")
    @GET("api/Paper/IsMakePaper")
    fun isMakePaper(@QueryMap params: Map<String, Any?>): Single<BaseData<Boolean>>

    /**
     * getTempletBrief
     * */
    @Headers("urlName:OS")
    @GET("api/Paper/GetTempletBrief")
    fun getTempletBrief(@QueryMap params: Map<String, Any?>): Single<BaseData<TempletBriefBean>>

    /**
     * getPaperBrief
     * */
    @Headers("urlName:OS")
    @GET("api/Paper/GetPaperBrief")
    fun getPaperBrief(@QueryMap params: Map<String, Any?>): Single<BaseResponse<PaperBriefBean>>

    /**
     * getPaperKlgInfo
     * */
    @Headers("urlName:OS")
    @GET("api/Paper/GetPaperKlgInfo")
    fun getPaperKlgInfo(@QueryMap params: Map<String, Any?>): Single<BaseResponse<List<PaperKlgBean>>>


    /**
     * getHistoryPaperList
     * */
    @Headers("urlName:p12")
    @GET("/api/Paper/GetHistoryPaperList")
    fun getHistoryPaperList(@QueryMap params: Map<String, Any?>): Single<BaseData<HistoryPaperItemBean>>

    /**
     * saveLearnedPaper
     * */
    @Headers("urlName:p12")
    @POST("/api/AIMakePaper/SaveLearnedPaper")
    fun saveLearnedPaper(
        @Query("Token") token: String,
        @Query("UserID") userId: String,
        @Body postBody: RequestBody
    ): Single<BaseData<Boolean>>


    /**
     * Unlike most POSTs here, this sends no Token or UserID query parameters. Everything the
     * server needs must be inside the RequestBody.
     */
    @Headers("urlName:p11")
    @POST("/api/CType/SaveUserMapp")
    fun saveUserMapp( @Body postBody: RequestBody): Single<BaseData<Boolean>>


    /**
     * UserID is the only parameter, sent as a query value. No token accompanies it.
     */
    @Headers("urlName:p11")
    @GET("/api/CType/GetUserAssInfo")
    fun getUserAssInfo(@Query("UserID")userID: String): Single<BaseData<UserAssInfo>>

    /**
     * getStudentInfo
     * */
    @Headers("urlName:1v1")
    @GET("api/Common/GetStudentInfo")
    fun getStudentInfo(@Query("Token")token: String): Single<BaseData<StudentEntity>>


    /**
     * Both the map and its values are typed nullable, but Retrofit rejects a null query map and a
     * null value inside one. Callers must pass a real map with non-null values, or the request
     * fails before it is sent.
     */
    @Headers("urlName:p11")
    @GET("/api/CType/UpdateInvitationIDByOuterUser")
    fun updateInvitationIDByOuterUser(@QueryMap params: Map<String, Any?>?): Single<BaseData<String>>

    /**
     * The same nullable-map rule applies here. The reply is a Boolean wrapped in BaseData, so
     * callers test the flag after unwrapping the envelope.
     */
    @Headers("urlName:p11")
    @GET("/api/CType/UpdateUserMapp")
    fun updateUserMapp(@QueryMap params: Map<String, Any?>?): Single<BaseData<Boolean>>

    /**
     * This returns a BaseData Boolean like updateUserMapp. A null map or a null entry is refused
     * by Retrofit just as it is above.
     */
    @Headers("urlName:p11")
    @GET("/api/Ctype/DeleteUserMapp")
    fun deleteUserMapp(@QueryMap params: Map<String, Any?>?): Single<BaseData<Boolean>>

}
