/*
 * Builds the inputs for one remote service and hands each call to MarkService, returning its
 * RxJava Single without subscribing. No request is sent until the caller subscribes, and the
 * caller owns threading and error handling. Session values such as token, outer user and school
 * IDs, grade, stage, region, class and teacher IDs are read from UserInfoBean's companion at the
 * moment each method runs, so they must be set before any call. Requests take one of three shapes:
 * a key/value map (often started from createParamas), a JSON RequestBody sent alongside token and
 * outerUserID, or a caller-built JSON string passed through as the body. The three paper-selection
 * methods rewrite the shared UserInfoBean.stageNo from globalGrade, which changes what later
 * stage-dependent calls send.
 */
package com.zenreren.znbkk.base.networkRequest.repo

import ralleNo.networkRequest.entity.NewClassicalCaseX
import ralleNo.networkRequest.entity.StuStudyPlanGrammarInfo

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject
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
import com.zenreren.znbkk.base.model.BaseResponse
import com.zenreren.znbkk.base.model.PaperAnalysisDiagnosisInfor
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.model.UserInfoBean.Companion.courseClassID
import com.zenreren.znbkk.base.model.UserInfoBean.Companion.innerSchoolID
import com.zenreren.znbkk.base.model.UserInfoBean.Companion.outerSchoolID
import com.zenreren.znbkk.base.model.UserInfoBean.Companion.outerUserID
import com.zenreren.znbkk.base.model.UserInfoBean.Companion.token
import com.zenreren.znbkk.base.net.Constants
import com.zenreren.znbkk.base.net.Constants.createParamas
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
import com.zenreren.znbkk.base.networkRequest.entity.outSchool.MakePaperBean
import com.zenreren.znbkk.base.networkRequest.entity.outSchool.PaperBriefBean
import com.zenreren.znbkk.base.networkRequest.entity.outSchool.PaperKlgBean
import com.zenreren.znbkk.base.networkRequest.entity.outSchool.TempletBriefBean
import com.zenreren.znbkk.base.networkRequest.entity.updateWrongItemResult
import com.zenreren.znbkk.base.networkRequest.remote.MarkService
import com.zenreren.znbkk.base.utils.LogUtil
import com.zenreren.znbkxx.beans.RzzdScoreBean
import com.xs.utils.MD5Utils

import io.reactivex.Single

import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Its only state besides the MarkService given at construction is the Operations label array.
 * Every request method delegates to exactly one MarkService method, and getPaperDetail reuses the
 * endpoint that getPaperPracticeInfor_1v1 calls.
 */
class MarkRepo constructor( private val remote: MarkService) {

    /**
     * Labels sent as the Operation field by saveOperationLog, chosen by index. The default array
     * has six entries, so valid indexes are 0 to 5 unless setOperations installs a different
     * array.
     */
    private var Operations =
        arrayOf("获取试卷", "保存试卷", "提交试卷", "查看成绩", "获取错难题", "获取同类提")

    /**
     * 获取本地设备IP
     */
    fun getIP(): String? { //获取手机上设置的各种IP地址
        // Walks every network interface, and each address on it, in the order the system
        // enumerates them. It returns the first address that is both IPv4 and not loopback. IPv6
        // addresses and loopback addresses are skipped, so a device with only IPv6 addresses
        // yields null.
        try {
            val en: Enumeration<NetworkInterface> =
                NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf: NetworkInterface = en.nextElement()
                val enumIpAddr: Enumeration<InetAddress> =
                    intf.getInetAddresses()
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress: InetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        return inetAddress.getHostAddress()
                    }
                }
            }
        } catch (e: SocketException) {
            // A SocketException while listing interfaces is printed and swallowed. Control then
            // falls through to the null return instead of propagating the error.
            e.printStackTrace()
        }

        // Null means no usable IPv4 address was found or the listing failed. saveOperationLog
        // passes this value straight to JSONObject.put.
        return null
    }

    /**
     * Returns the live array, not a copy, so writing into it changes the labels saveOperationLog
     * sends.
     */
    fun getOperations(): Array<String> {
        return Operations
    }

    fun setOperations(str: Array<String>) {
        // Replaces the whole label array by reference, so later edits to the caller's array show
        // up here. A shorter array also narrows the range of indexes saveOperationLog accepts.
        Operations = str
    }

    /**
     * 重点行为记录
     */
    fun saveOperationLog(operationType: Int): Single<BaseData<String>> {
        // The !! turns a null from createJSONObject into a NullPointerException before any field
        // is added. Whatever fields that object already holds are sent along with the ones added
        // below.
        val postData: JSONObject = Constants.createJSONObject()!!
        postData.put("UserName", UserInfoBean.OuterUserIDName)
        postData.put("UserType", UserInfoBean.UserType)
        postData.put("SchoolID", outerSchoolID)
        postData.put("SchoolName", UserInfoBean.SchoolName)
        postData.put("ProvinceID", UserInfoBean.ProvinceID)
        postData.put("CityID", UserInfoBean.CityID)
        postData.put("CountyID", UserInfoBean.CountyID)
        // On Android's org.json, put with a null value removes the key. So when getIP finds
        // nothing, the body has no IP field at all rather than an IP set to null.
        postData.put("IP", getIP())
        // DeviceType is the same constant for every log entry; no caller value affects it.
        postData.put("DeviceType", 3)
        // operationType indexes Operations directly. With the default six labels, 2 selects the
        // third label, while a negative value or anything from 6 up throws
        // ArrayIndexOutOfBoundsException here, before any body is built.
        postData.put("Operation", Operations.get(operationType))

        val je = Gson().fromJson<JsonObject>(postData.toString(), JsonObject::class.java)
        val json = Gson().toJson(je)
        // Logs the whole body at error level on every call, using the same tag that the favourite
        // and question-detail methods use.
        Log.e("SaveOrDeletelFavourite", "========保存操作日志========" + json)
        // The body goes out as UTF-8 JSON, while token and outerUserID reach MarkService as
        // separate arguments rather than inside the JSON.
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())

        return remote.saveOperationLog(token, outerUserID, body)
    }

    /**
     * 学习实训结果提交
     * @param ZSDName    String	知识点名称
     * @param UseTime       int	实训时间，单位秒
     * @param SysID     String	系统ID
     */
    fun postZSDCoursewareAct(
        zSDName: String,
        useTime: Int,
        sysID: String
    ): Single<BaseData<String>> {
        // A plain map, not createParamas, so only these five keys are sent. The student is
        // identified by outerUserID under the key StuID, and useTime is forwarded exactly as
        // given.
        val map = hashMapOf<String, Any>()
        map.put("ZSDName", zSDName)
        map.put("SchoolID", outerSchoolID)
        map.put("StuID", outerUserID)
        map.put("UseTime", useTime)
        map.put("SysID", sysID)

        return remote.postZSDCoursewareAct(map)
    }

    /**
     * 获取系统配置信息
     */
    fun getSystemConfigInfo(): Single<BaseData<SystemConfigInfor>> {
        // Identity is fixed at 1 here and in getOsObsInfo. getObsInfo sends the createParamas map
        // with no Identity key, which is the only difference between the parameters of the two OBS
        // calls.
        val params = createParamas()
        params["Identity"] = 1
        return remote.getSystemConfigInfo(params)
    }

    /**
     * 获取学习通OBS相关
     */
    fun getOsObsInfo(): Single<BaseData<OBSInfo>> {
        val params = createParamas()
        params["Identity"] = 1
        return remote.getOsObsInfo(params)
    }

    /**
     * 获取OBS相关
     */
    fun getObsInfo(): Single<BaseData<OBSInfo>> {
       val params = createParamas()
        return remote.getObsInfo(params)
    }

    /**
     * 获取学生信息
     */
    fun getStudentInfo(): Single<BaseData<StudentEntity>> {
        // Sends only the token; no map or body is built.
        return remote.getStudentInfo(token)
    }

    /**
     * 获取班级列表详情
     * @param CourseNo	String	班级在知能教考系统中的编号
     */
    fun getCourseClassList(courseNo: String): Single<BaseData<CourseClassDetail>> {
        val params = createParamas()
        // courseNo is forwarded unchanged, on top of whatever createParamas already holds.
        params["CourseNo"] = courseNo
        return remote.getCourseClassList(params)
    }

    /**
     * 获取试卷详情
     *  @param SetID    String	培训营ID
        @param PaperID      String	套卷ID或者模板ID
        @param Layer        int	      类型: 0=套卷; 1=模板
     */
    fun getPaperPracticeInfor(
        setId: String,
        paperId: String,
        layer: Int
    ): Single<BaseData<PaperPracticeInfor>> {
        val params = createParamas()
        params["SetID"] = setId
        params["PaperID"] = paperId
        // TID is taken from UserInfoBean, not from the caller, so it follows the current session.
        params["TID"] = UserInfoBean.TID
        params["Layer"] = layer
        return remote.getPaperPracticeInfor(params)
    }

    /**
     * 获取试卷详情(1v1)
     * @param PaperID      String	套卷ID或者模板ID
     */
    fun getPaperPracticeInfor_1v1(paperId: String): Single<BaseData<PaperPracticeInfor>> {
        // Builds its own map instead of using createParamas and adds Token and UserID explicitly,
        // along with stage and region values. The StageNo sent is whatever was last written to
        // UserInfoBean.stageNo, for example by stuStartSelected. getPaperDetail hits the same
        // endpoint with a smaller key set.
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        params["UserID"] = outerUserID
        params["PaperID"] = paperId
        params["StageNo"] = UserInfoBean.stageNo
        params["SchoolID"] = outerSchoolID
        params["CityID"] = UserInfoBean.CityID
        params["ProvinceID"] = UserInfoBean.ProvinceID
        return remote.getPaperPracticeInfor_1v1(params)
    }

    /**
     * 获取试卷レ析详情
     * @param PaperID      String	套卷ID或者模板ID
     * @param SetID   String	如果SetID为空，则查询PaperID的试卷结构，刚好同PagerID的试卷详情数据结构一样
     * @param SubjectID    String	学科代码
     * @param StartIndex    String	试题起始ID(0~配组或套卷下最后一道试题ID号)
     * @param IsSerial    bool	是否连续， 在数据传输时是否循环配置的一起传输
     * @param IsReplace    bool	是否替换， 返回同类的View中的试题是否进行替换
     */
    fun getPaperAnalysisInfor(
        paperId: String,
        setId: String
    ): Single<BaseData<PaperAnalysisInfor>> {
        val params = createParamas()
        // Only paperId and setId vary between calls. SubjectID "C", StartIndex 1, and true for
        // both IsSerial and IsReplace are the same on every request.
        params["TID"] = UserInfoBean.TID
        params["PaperID"] = paperId
        params["SetID"] = setId
        params["SubjectID"] = "C"
        params["StartIndex"] = 1
        params["IsSerial"] = true
        params["IsReplace"] = true
        return remote.getPaperAnalysisInfor(params)
    }

    /**
     * 分析报告获取(开放)
     * @param PaperID      String	套卷ID或者模板ID
     */
    fun getPaperAnalysisInfor_os(
        paperId: String
    ): Single<BaseData<PaperAnalysisInfor>> {
        val params = createParamas()
        // Uses the same fixed SubjectID, StartIndex and flags as getPaperAnalysisInfor but sends
        // no SetID, and goes to a separate endpoint.
        params["TID"] = UserInfoBean.TID
        params["PaperID"] = paperId
        params["SubjectID"] = "C"
        params["StartIndex"] = 1
        params["IsSerial"] = true
        params["IsReplace"] = true
        return remote.getPaperAnalysisInfor_os(params)
    }

    /**
     * 获取认知水平等级
     * @param ActID   	String	同试卷ID
     * @param ZsdArea      String 知识体 S: 科学体系 Z:知能体系
     * @param LearningActivityType    	int 学习活动类型 1：试卷
     */
    fun getCognitiveGrade(
        paperId: String,
        zsdArea: String,
        learningActivityType: Int
    ): Single<BaseData<PaperAnalysisDiagnosisInfor>> {
        val params = createParamas()
        // The paper ID is sent under the key ActID, not PaperID. getPaperRecognition sends the
        // same three values but names the first one PaperID.
        params["ActID"] = paperId
        params["ZsdArea"] = zsdArea
        params["LearningActivityType"] = learningActivityType
        return remote.getCognitiveGrade(params)
    }

    /**
     * 获取试卷辨析详情
     * @param PaperID  试卷 ID
     * @param ZsdArea      String 知识体 S: 科学体系 Z:知能体系
     * @param LearningActivityType    	int 学习活动类型 1：试卷
     */
    fun getPaperRecognition(
        paperId: String,
        zsdArea: String,
        learningActivityType: Int
    ): Single<BaseData<PaperAnalysisDiagnosisInfor>> {
        val params = createParamas()
        params["PaperID"] = paperId
        params["ZsdArea"] = zsdArea
        params["LearningActivityType"] = learningActivityType
        return remote.getPaperRecognition(params)
    }

    /**
     * 获取试卷レ析详情(1v1)
     * @param PaperID      String	套卷ID或者模板ID
     * @param SchoolID     string	学校ID
     */
    fun getPaperAnalysisInfor_1v1(
        paperId: String
    ): Single<BaseData<PaperAnalysisInfor>> {
        val params = createParamas()
        // Only PaperID and SchoolID are added. Unlike the non-1v1 variant, no fixed subject, index
        // or flag values are sent.
        params["PaperID"] = paperId
        params["SchoolID"] = outerSchoolID
        return remote.getPaperAnalysisInfor_1v1(params)
    }

    /**
     * 试卷レ析保存试卷
     */
    fun savePaperStuAnswer(paperStuAnswer: String?): Single<BaseData<String>> {
        // The caller supplies the complete answer JSON, which is sent as-is without validation. A
        // null string throws NullPointerException at !! before any request exists, and the same
        // holds for every method here that takes a nullable JSON string.
        val body = paperStuAnswer!!.toRequestBody("application/json; charset=utf-8".toMediaType())
        return remote.savePaperStuAnswer(token, outerUserID, body)
    }

    /**
     * 试卷レ析保存试卷(1V1)
     */
    fun savePaperStuAnswer_1v1(paperStuAnswer: String?): Single<BaseData<String>> {
        // Logs the whole answer model before building the body; apart from this log it matches
        // savePaperStuAnswer except for the endpoint.
        LogUtil.e("savePaperStuAnswer", "=====（1v1）试卷保存模型======$paperStuAnswer")
        val body = paperStuAnswer!!.toRequestBody("application/json; charset=utf-8".toMediaType())
        return remote.savePaperStuAnswer_1v1(token, outerUserID, body)
    }

    /**
     * 试卷レ析提交试卷
     */
    fun submitPaperStuAnswer(paperStuAnswer: String?): Single<BaseData<String>> {
        LogUtil.e("submitPaperStuAnswer", "=====试卷提交模型======$paperStuAnswer")
        val body = paperStuAnswer!!.toRequestBody("application/json; charset=utf-8".toMediaType())
        // Same pass-through as savePaperStuAnswer; only the MarkService endpoint differs, so
        // saving and submitting share one body format.
        return remote.submitPaperStuAnswer(token, outerUserID, body)
    }

    /**
     * 试卷レ析提交试卷(1v1)
     */
    fun submitPaperStuAnswer_1v1(paperStuAnswer: String?): Single<BaseData<String>> {
        LogUtil.e("submitPaperStuAnswer", "=====(1v1)试卷提交模型======$paperStuAnswer")
        val body = paperStuAnswer!!.toRequestBody("application/json; charset=utf-8".toMediaType())
        // Pass-through to the 1v1 submit endpoint, with token and outerUserID as separate
        // arguments.
        return remote.submitPaperStuAnswer_1v1(token, outerUserID, body)
    }

    /**
     * 试卷レ析获取笔记和收藏信息
     * @param QuesIDs     String	题目ID集合/字符串，多个ID，之间用"","隔开
     */
    fun getNoteAndFavInfor(
        quesIds: String
    ): Single<BaseData<List<NoteAndFavInfor>>> {
        val params = createParamas()
        // quesIds is a single already-joined string of IDs, forwarded without being split or
        // checked.
        params["QuesIDs"] = quesIds
        return remote.getNoteAndFavInfor(params)
    }

    /** 收藏与取消收藏
     *   @param Flag     Int	0为收藏添加，1为取消收藏
    @param GenreID Int	题型编号
    @param QuesBrief String	试题简述字段
    @param QuesID String	试题Id编号
    @param TypeNo String	题型代码
     */
    fun saveOrDeletelFavourite(
        flag: Int,
        genreID: Int,
        quesBrief: String,
        quesID: String,
        typeNo: String
    ): Single<BaseData<String>> {
        // Builds the JSON from createJSONObject's starting fields plus these five values, then
        // round-trips it through Gson exactly as saveOperationLog does. Adding and removing a
        // favourite share this one endpoint.
        val postData: JSONObject = Constants.createJSONObject()!!
        postData.put("Flag", flag)
        postData.put("GenreID", genreID)
        postData.put("QuesBrief", quesBrief)
        postData.put("QuesID", quesID)
        postData.put("TypeNo", typeNo)
        val je = Gson().fromJson<JsonObject>(postData.toString(), JsonObject::class.java)
        val json = Gson().toJson(je)
        Log.e("SaveOrDeletelFavourite", "========收藏与取消请求参数========$json")
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        return remote.saveOrDeletelFavourite(token, outerUserID, body)
    }

    /** 掌握错题集题目
     *  @param  Token    和学习通通讯票据
     *  @param  SchoolID string	院校编号
     *  @param  CourseClassID	班级编号
     *  @param  UserID	用户 ID
     *  @param  Flag 0为掌握， 1为未掌握
     *  @param  QuesID 题目编码
     *  @param  TypeNo 题型
     *  @param  GenreId 题类
     */
    fun updateWrongItem(
        flag: Int, quesId: String, typeNo: String,
        genreId: Int
    ): Single<BaseData<updateWrongItemResult>> {
        // Every value, including Token, goes in the map rather than in a body. courseClassID comes
        // from the current session, not from a parameter.
        val map = hashMapOf<String, Any>()
        map["Token"] = token
        map["SchoolID"] = outerSchoolID
        map["CourseClassID"] = courseClassID
        map["UserID"] = outerUserID
        map["Flag"] = flag
        map["QuesID"] = quesId
        map["TypeNo"] = typeNo
        map["GenreId"] = genreId
        return remote.updateWrongItem(map)
    }

    /**
     * 获取单个错题详情
     *  @param  QuesID 题目编码
     *  @param  StartIndex 起始序号
     */
    fun getWrongQuesDetail(
        quesID: String,
        startIndex: Int
    ): Single<BaseData<WrongQuesDetail>> {
        // Adds only QuesID and StartIndex to the fields createJSONObject starts with; token and
        // user travel as separate arguments.
        val postData: JSONObject = Constants.createJSONObject()!!
        postData.put("QuesID", quesID)
        postData.put("StartIndex", startIndex)
        val je = Gson().fromJson<JsonObject>(postData.toString(), JsonObject::class.java)
        val json = Gson().toJson(je)
        Log.e("SaveOrDeletelFavourite", "========单个错题详情请求参数========$json")
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        return remote.getWrongQuesDetail(token, outerUserID, body)

    }

    /**
     * 推荐同类题导出题目
     */
    fun exportQuesToPack(
        primitiveQuesId: String,
        importUniqueCode: String,
        mainUniqueCode: String,
        typeNo: String,
        genreId: Int,
        specialFeatureCodes: String,
        number: Int
    ): Single<BaseData<String>> {
        // Builds exactly the same body as getSameQuesDetail. The two methods differ only in which
        // MarkService endpoint receives it and in the result type.
        val postData: JSONObject = Constants.createJSONObject()!!
        postData.put("PrimitiveQuesID", primitiveQuesId)
        postData.put("ImportUniqueCode", importUniqueCode)
        postData.put("MainUniqueCode", mainUniqueCode)
        postData.put("TypeNo", typeNo)
        postData.put("GenreID", genreId)
        // CustomizedId joins four session values with '|' in the order province, city, subject,
        // stage. For example, province P, city Q, subject C and stage B give "P|Q|C|B". The stage
        // part reflects any earlier rewrite by the paper-selection methods.
        postData.put(
            "CustomizedId",
            UserInfoBean.ProvinceID + "|" + UserInfoBean.CityID + "|" + UserInfoBean.SubjectID + "|" + UserInfoBean.stageNo
        )
        postData.put("SpecialFeatureCodes", specialFeatureCodes)
        postData.put("Number", number)
        val je = Gson().fromJson<JsonObject>(postData.toString(), JsonObject::class.java)
        val json = Gson().toJson(je)
        Log.e("SaveOrDeletelFavourite", "========推荐同类题详情请求参数========$json")
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        return remote.exportQuesToPack(token, outerUserID, body)
    }

    /**
     * 获取同类提详情
     */
    fun getSameQuesDetail(
        primitiveQuesId: String,
        importUniqueCode: String,
        mainUniqueCode: String,
        typeNo: String,
        genreId: Int,
        specialFeatureCodes: String,
        number: Int
    ): Single<BaseData<SameQuesDetail>> {
        val postData: JSONObject = Constants.createJSONObject()!!
        postData.put("PrimitiveQuesID", primitiveQuesId)
        postData.put("ImportUniqueCode", importUniqueCode)
        postData.put("MainUniqueCode", mainUniqueCode)
        postData.put("TypeNo", typeNo)
        postData.put("GenreID", genreId)
        // Same four-part CustomizedId as in exportQuesToPack, read from the session at call time.
        postData.put(
            "CustomizedId",
            UserInfoBean.ProvinceID + "|" + UserInfoBean.CityID + "|" + UserInfoBean.SubjectID + "|" + UserInfoBean.stageNo
        )
        postData.put("SpecialFeatureCodes", specialFeatureCodes)
        postData.put("Number", number)
        val je = Gson().fromJson<JsonObject>(postData.toString(), JsonObject::class.java)
        val json = Gson().toJson(je)
        Log.e("SaveOrDeletelFavourite", "========推荐同类题详情请求参数========$json")
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        return remote.getSameQuesDetail(token, outerUserID, body)
    }

    /** 同类题试卷提交
     *  @param sameQuesStuAnswer 学生作答json
     */
    fun submitSameQuesAnswer(
        sameQuesStuAnswer: String?
    ): Single<BaseData<ResultSubmitSameQues>> {
        LogUtil.e("submitPaperStuAnswer", "=====试卷提交模型======$sameQuesStuAnswer")
        // The answer JSON is passed through unchanged. The result type ResultSubmitSameQues
        // differs from the plain String that submitPaperStuAnswer returns.
        val body = sameQuesStuAnswer!!.toRequestBody("application/json; charset=utf-8".toMediaType())
        return remote.submitSameQuesAnswer(token, outerUserID, body)
    }

    /** 获取单个收藏题详情
     *  @param QuesID  String	试题ID
     */
    fun getSingleFavourite(
        quesId: String
    ): Single<BaseData<SingleFavouriteDetail>> {
        val params = createParamas()
        // getSingleFavourite and getPushToBigData send the same single QuesID on top of
        // createParamas and differ only in endpoint and result type.
        params["QuesID"] = quesId
        return remote.getSingleFavourite(params)
    }

    /** 收藏推送大数据
     *  @param QuesID  String	试题ID
     */
    fun getPushToBigData(
        quesId: String
    ): Single<BaseData<String>> {
        val params = createParamas()
        params["QuesID"] = quesId
        return remote.getPushToBigData(params)
    }

    /** 获取拓展训练
     *  @param TypeNo
     *  @param GenreID int
     */
    fun getExpandTraining(
        typeNo: String,
        genreId: Int
    ): Single<BaseData<SameQuesDetail>> {
        val params = createParamas()
        // Returns the same SameQuesDetail type as getSameQuesDetail, but the request is a
        // createParamas map keyed only by type and genre, not a JSON body.
        params["TypeNo"] = typeNo
        params["GenreID"] = genreId
        return remote.getExpandTraining(params)
    }

    /** 拓展训练提交
     *  @param sameQuesStuAnswer 学生作答json
     */
    fun submitExpandtTraining(
        sameQuesStuAnswer: String?
    ): Single<BaseData<ResultSubmitExpandtTraining>> {
        LogUtil.e("submitPaperStuAnswer", "=====试卷提交模型======$sameQuesStuAnswer")
        // Pass-through of the caller's JSON, like submitSameQuesAnswer, but to the expand-training
        // endpoint and with its own result type.
        val body = sameQuesStuAnswer!!.toRequestBody("application/json; charset=utf-8".toMediaType())
        return remote.submitExpandtTraining(token, outerUserID, body)
    }

    /** 获取知识点解析处
     *  @param UniqueCode  知识点唯一编码
     */
    fun getZsdWordCard(
        uniqueCode: String
    ): Single<BaseData<ZsdWordCardInfor>> {
        val params = createParamas()
        // uniqueCode is forwarded unchanged on top of the createParamas defaults.
        params["UniqueCode"] = uniqueCode
        return remote.getZsdWordCard(params)
    }

    /** 试卷模板初始化
     *  @param Layer  int	类型: 0=套卷; 1=模板
     */
    fun getPaperInit(layer: Int): Single<BaseData<TempletPaperInit>> {
        // outerUserID is sent twice, as UserID and as StuID, and the school goes under
        // OuterSchoolID rather than SchoolID.
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        params["UserID"] = outerUserID
        params["StuID"] = outerUserID
        params["OuterSchoolID"] = outerSchoolID
        params["Layer"] = layer
        return remote.getPaperInit(params)
    }

    /** 试卷模板开始挑选
     *  @param Token  和学习通通讯票据
     *  @param SchoolID    院校id
     *  @param InnerSchoolID  本系统学校id
     *  @param SubjectID  学科 ID 必填
     *  @param StageNo  学段 B 初中  C 高中 | 必填
     *  @param UserID	用户 ID   必填
     *  @param ProvinceID	省份 ID  选填
     *  @param CityID	城市 ID  选填
     *  @param CountyID	区县 ID  选填
     */
    fun stuStartSelected(
        paperId: String,
        layer: Int,
        paperName: String
    ): Single<BaseData<String>> {
        // Derives stageNo from globalGrade and writes it back to UserInfoBean: K6 to K9 give "B",
        // K10 to K12 give "C", and any other value leaves stageNo as it was. For example,
        // globalGrade "K10" sets stageNo to "C", which is sent below and read by every later call
        // that uses stageNo.
        when {
            UserInfoBean.globalGrade == "K6" || UserInfoBean.globalGrade == "K7" || UserInfoBean.globalGrade == "K8" || UserInfoBean.globalGrade == "K9" -> {
                UserInfoBean.stageNo = "B"
            }
            UserInfoBean.globalGrade == "K10" || UserInfoBean.globalGrade == "K11" || UserInfoBean.globalGrade == "K12" -> {
                UserInfoBean.stageNo = "C"
            }
        }
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        params["SchoolID"] = outerSchoolID
        params["InnerSchoolID"] = innerSchoolID
        // SubjectID is fixed at "C" here, whereas exportQuesToPack reads UserInfoBean.SubjectID.
        params["SubjectID"] = "C"
        params["StageNo"] = UserInfoBean.stageNo
        params["UserID"] = outerUserID
        // outerUserID is sent under both UserID and StuID, as in the other paper-selection calls.
        params["StuID"] = outerUserID
        params["ProvinceID"] = UserInfoBean.ProvinceID
        params["CityID"] = UserInfoBean.CityID
        params["CountyID"] = UserInfoBean.CountyID

        params["PaperID"] = paperId
        params["Layer"] = layer
        params["PaperName"] = paperName
        return remote.stuStartSelected(params)
    }

    /** 获取学生手动组卷进度
     *  @param Token  和学习通通讯票据
     *  @param SchoolID    院校id
     *  @param UserID	 用户 ID   必填
     *  @param PaperID	 试卷ID   必填
     *  @param Layer	  类型 0套卷   1模板   必填
     */
    fun getStuSelectedProgress(
        paperId: String,
        layer: Int
    ): Single<BaseData<String>> {
        // Runs the same grade-to-stage mapping as stuStartSelected, so calling this also updates
        // UserInfoBean.stageNo for later requests. The map built below carries no StageNo key.
        when {
            UserInfoBean.globalGrade == "K6" || UserInfoBean.globalGrade == "K7" || UserInfoBean.globalGrade == "K8" || UserInfoBean.globalGrade == "K9" -> {
                UserInfoBean.stageNo = "B"
            }
            UserInfoBean.globalGrade == "K10" || UserInfoBean.globalGrade == "K11" || UserInfoBean.globalGrade == "K12" -> {
                UserInfoBean.stageNo = "C"
            }
        }
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        params["UserID"] = outerUserID
        params["SchoolID"] = outerSchoolID
        params["StuID"] = outerUserID
        params["PaperID"] = paperId
        params["Layer"] = layer
        return remote.getStuSelectedProgress(params)
    }

    /** 组卷并发布
     *  @param Token  和学习通通讯票据
     *  @param SchoolID    院校id
     *  @param UserID	 用户 ID   必填
     *  @param PaperID	 试卷ID   必填
     *  @param Layer	  类型 0套卷   1模板   必填
     */
    fun generateAndReleasePaper(
        paperId: String,
        layer: Int,
        paperName: String
    ): Single<BaseData<String>> {
        // Same grade-to-stage rewrite as stuStartSelected, applied before the parameters are read.
        when {
            UserInfoBean.globalGrade == "K6" || UserInfoBean.globalGrade == "K7" || UserInfoBean.globalGrade == "K8" || UserInfoBean.globalGrade == "K9" -> {
                UserInfoBean.stageNo = "B"
            }
            UserInfoBean.globalGrade == "K10" || UserInfoBean.globalGrade == "K11" || UserInfoBean.globalGrade == "K12" -> {
                UserInfoBean.stageNo = "C"
            }
        }
        // Sends no stage, region or inner school values, only identity, paper, layer and the name
        // the caller gives.
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        params["SchoolID"] = outerSchoolID
        params["UserID"] = outerUserID
        params["StuID"] = outerUserID
        params["PaperID"] = paperId
        params["Layer"] = layer
        params["PaperName"] = paperName
        return remote.generateAndReleasePaper(params)
    }


    /** 删除试卷
     *  @param Token  和学习通通讯票据
     *  @param UserID    用户 ID
     *  @param PaperID	 试卷ID
     *  @param Layer	 类型 0套卷   1模板
     *  @param SchoolID	 学校 ID
     */
    fun delPaper(
        paperId: String,
        layer: Int
    ): Single<BaseData<String>> {
        // Builds a fresh map with no grade-to-stage rewrite. outerUserID again appears as both
        // UserID and StuID.
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        params["UserID"] = outerUserID
        params["PaperID"] = paperId
        params["StuID"] = outerUserID
        params["Layer"] =  layer
        params["SchoolID"] = outerSchoolID
        return remote.delPaper(params)
    }

    /** 知能体学生认知概要
     *  @param Token  和学习通通讯票据
     *  @param SchoolID    string	学校ID
     *  @param GlobalGrade	 string	年级
     *  @param StageNo	 string	学段
     *  @param StuID	 int	学生ID
     *  @param CourseClassID	 int	班级ID
     *  @param ZsdArea	 string	知识体   S科学体系   Z知能体系
     */
    fun getStuRzzdOverview(
        ZsdArea: String
    ): Single<BaseData<StuRzzdOverviewInfo>> {
        // Grade, stage and class come from the session, so the result follows whatever stageNo was
        // last written. getStuRzzdOverview_C pins the stage instead.
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        params["SchoolID"] = outerSchoolID
        params["GlobalGrade"] = UserInfoBean.globalGrade
        params["StageNo"] = UserInfoBean.stageNo
        params["StuID"] = outerUserID
        params["CourseClassID"] = UserInfoBean.courseClassID
        params["ZsdArea"] = ZsdArea
        return remote.getStuRzzdOverview(params)
    }

    /** 知能体高考学生认知概要
     *  @param Token  和学习通通讯票据
     *  @param StageNo	 string	学段
     *  @param StuID	 int	学生ID
     *  @param ZsdArea	 string	知识体   S科学体系   Z知能体系
     */
    fun getStuRzzdOverview_C(
        ZsdArea: String
    ): Single<BaseData<StuRzzdOverviewInfo_C>> {
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        // StageNo is fixed at "C" whatever UserInfoBean.stageNo holds, and no school, grade or
        // class is sent.
        params["StageNo"] = "C"
        params["StuID"] = outerUserID
        params["ZsdArea"] = ZsdArea
        return remote.getStuRzzdOverview_C(params)
    }

    /*
     * 学生词汇认知水平
     * @param ZsdArea	 string	知识体   S科学体系   Z知能体系
     */
    fun getStuVocabulary(
        ZsdArea: String
    ): Single<BaseData<StuVocabularyInfo>> {
        // No token is included; the student is identified only by school, grade, class and
        // outerUserID.
        val params = hashMapOf<String, Any>()
        params["SchoolID"] = outerSchoolID
        params["GlobalGrade"] = UserInfoBean.globalGrade
        params["CourseClassID"] = UserInfoBean.courseClassID
        params["StuID"] = outerUserID
        params["ZsdArea"] = ZsdArea
        return remote.getStuVocabulary(params)
    }

    /** 学生语法水平
     *  @param SchoolID	 int	学校ID
     *  @param GlobalGrade	 string	年级
     *  @param CourseClassID	 int	班级ID
     *  @param StuID	 int	学生ID
     *  @param ZsdArea	 string	知识体   S科学体系   Z知能体系
     *  @param PageNum int	   页数
     */
    fun getStuGrammer(
        ZsdArea: String
    ): Single<BaseData<StuGrammarInfo>> {
        val params = hashMapOf<String, Any>()
        params["SchoolID"] = outerSchoolID
        params["GlobalGrade"] = UserInfoBean.globalGrade
        params["CourseClassID"] = UserInfoBean.courseClassID
        params["StuID"] = outerUserID
        params["ZsdArea"] = ZsdArea
        // PageNum is fixed at -1 rather than taken from the caller, and getStuExerciseTrait does
        // the same.
        params["PageNum"] = -1
        return remote.getStuGrammer(params)
    }

    /** 学生语言技能水平
     *  @param SchoolID	 int	学校ID
     *  @param GlobalGrade	 string	年级
     *  @param CourseClassID	 int	班级ID
     *  @param StuID	 int	学生ID
     */
    fun getStuLanguage(
    ): Single<BaseData<StuLanguageInfo>> {
        // Uses the same identity fields as getStuVocabulary but without ZsdArea; no token is sent.
        val params = hashMapOf<String, Any>()
        params["SchoolID"] = outerSchoolID
        params["GlobalGrade"] = UserInfoBean.globalGrade
        params["CourseClassID"] = UserInfoBean.courseClassID
        params["StuID"] = outerUserID

        return remote.getStuLanguage(params)
    }

    /** 学生习题特征
     *  @param Token	 string	通讯 Token
     *  @param StageNo	 string	学段
     *  @param SchoolID	 int	学校ID
     *  @param GlobalGrade	 string	年级
     *  @param CourseClassID	 int	班级ID
     *  @param StuID	 int	学生ID
     *  @param PageNum	 int	页码
     */
    fun getStuExerciseTrait(

    ): Single<BaseData<StuExerciseTraitInfo>> {
        // Unlike the vocabulary, grammar and language calls, this one adds Token and the session
        // stageNo.
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        params["StageNo"] = UserInfoBean.stageNo
        params["SchoolID"] = outerSchoolID
        params["GlobalGrade"] = UserInfoBean.globalGrade
        params["CourseClassID"] = UserInfoBean.courseClassID
        params["StuID"] = outerUserID
        params["PageNum"] = -1
        return remote.getStuExerciseTrait(params)
    }

    /** 学生用于对比的总体学习时长数据
     *  @param SchoolID	 int	学校ID
     *  @param CourseClassID	 int	班级ID
     *  @param StuID	 int	学生ID
     */
    fun getStuStudyTime(
    ): Single<BaseData<StuStudyTimeInfo>> {
        // getStuStudyTime and getStuStudySpeed send the same three keys and differ only in
        // endpoint and result type.
        val params = hashMapOf<String, Any>()
        params["SchoolID"] = outerSchoolID
        params["CourseClassID"] = UserInfoBean.courseClassID
        params["StuID"] = outerUserID
        return remote.getStuStudyTime(params)
    }

    /** 学生知识点学习速度
     *  @param SchoolID	 int	学校ID
     *  @param CourseClassID	 int	班级ID
     *  @param StuID	 int	学生ID
     */
    fun getStuStudySpeed(
    ): Single<BaseData<StuKnowledgeSpeedInfo>> {
        val params = hashMapOf<String, Any>()
        params["SchoolID"] = outerSchoolID
        params["CourseClassID"] = UserInfoBean.courseClassID
        params["StuID"] = outerUserID
        return remote.getStuStudySpeed(params)
    }

    /** 知识体区分词汇，语法，检索
     *  @param ZsdArea	 string	知识体 S科学体系 Z知能体系
     *  @param SearchText	 string	检索文本
     *  @param PageNum	 int	页码
     *  @param PageSize	 int	页大小
     *  @param ZsdType	 int	语法类型 0初中，1高中
     */
    fun getStuVocabInfoList(
        ZsdArea: String, SearchText: String,
        PageNum: Int, PageSize: Int, ZsdType: Int
    ): Single<BaseData<StuStudyPlanVocabInfo>> {
        // All five caller values are forwarded unchanged, and StuID and SchoolID come from the
        // session. getStuGrammerList sends the identical key set to its own endpoint.
        val params = hashMapOf<String, Any>()
        params["SchoolID"] = outerSchoolID
        params["ZsdArea"] = ZsdArea
        params["SearchText"] = SearchText
        params["PageNum"] = PageNum
        params["PageSize"] = PageSize
        params["ZsdType"] = ZsdType
        params["StuID"] = outerUserID
        return remote.getStuVocabInfoList(params)
    }

    /** 知识体区分词汇，语法，检索
     *  @param ZsdArea	 string	知识体   S科学体系   Z知能体系
     *  @param SearchText	 string	检索文本
     *  @param PageNum	 int	页码
     */
    fun getStuSearchVocabInfoList(
        ZsdArea: String, SearchText: String,
        PageNum: Int
    ): Single<BaseData<List<FirstVocab>>> {
        // Narrower than getStuVocabInfoList: it sends no PageSize or ZsdType, and the result is a
        // plain list.
        val params = hashMapOf<String, Any>()
        params["SchoolID"] = outerSchoolID
        params["ZsdArea"] = ZsdArea
        params["SearchText"] = SearchText
        params["PageNum"] = PageNum
        params["StuID"] = outerUserID
        return remote.getStuSearchVocabInfoList(params)
    }

    /** 学生当前知识点的得分情况列表
     *  @param ZsdArea	 string	知识体   S科学体系   Z知能体系
     *  @param PageNum	 int	页码
     */
    fun getStuCognitiveTrajectoryChart(
        ZsdArea: String, PageNum: Int
    ): Single<BaseData<HistoryScoreTrailInfo>> {
        // PageNum and ZsdArea are forwarded unchanged, with no range check on the page number.
        val params = hashMapOf<String, Any>()
        params["SchoolID"] = outerSchoolID
        params["ZsdArea"] = ZsdArea
        params["PageNum"] = PageNum
        params["StuID"] = outerUserID
        return remote.getStuCognitiveTrajectoryChart(params)
    }

    /** 获取知识点学习课件
     *  @param UniqueCode	 string	知识点唯一编码
     *  @param StageNo	 string	学段 B为初中，C为高中
     *  @param UseType	 int	2 是学生端使用
     */
    fun getZSDCourseware(
        uniqueCode: String
    ): Single<BaseData<String>> {
        val params = hashMapOf<String, Any>()
        // StageNo comes from the session, so it follows the latest grade-based rewrite. UseType is
        // fixed for every call.
        params["StageNo"] = UserInfoBean.stageNo
        params["UniqueCode"] = uniqueCode
        params["UseType"] = 2
        return remote.getZSDCourseware(params)
    }

    /** 导出书单
     */
    fun getExportStuVocabPlans(
        ZsdArea: String
    ): Single<BaseData<String>> {
        // getExportStuVocabPlans and getExportStuGrammerPlans send identical parameters, including
        // TID, and differ only in endpoint.
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        params["TID"] = UserInfoBean.TID
        params["SchoolID"] = outerSchoolID
        params["StuID"] = outerUserID
        params["ZsdArea"] = ZsdArea
        return remote.getExportStuVocabPlans(params)
    }

    /** 知识体区分词汇，语法，检索
     *  @param ZsdArea	 string	知识体 S科学体系 Z知能体系
     *  @param SearchText	 string	检索文本
     *  @param PageNum	 int	页码
     *  @param PageSize	 int	页大小
     *  @param ZsdType	 int	语法类型 0初中，1高中
     */
    fun getStuGrammerList(
        ZsdArea: String, SearchText: String,
        PageNum: Int, PageSize: Int, ZsdType: Int
    ): Single<BaseData<StuStudyPlanGrammarInfo>> {
        // Same keys and pass-through as getStuVocabInfoList, with a grammar result type.
        val params = hashMapOf<String, Any>()
        params["SchoolID"] = outerSchoolID
        params["ZsdArea"] = ZsdArea
        params["SearchText"] = SearchText
        params["PageNum"] = PageNum
        params["PageSize"] = PageSize
        params["ZsdType"] = ZsdType
        params["StuID"] = outerUserID
        return remote.getStuGrammerList(params)
    }

    /** 导出书单
     */
    fun getExportStuGrammerPlans(
        ZsdArea: String
    ): Single<BaseData<String>> {
        // Identical parameters to getExportStuVocabPlans.
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        params["TID"] = UserInfoBean.TID
        params["SchoolID"] = outerSchoolID
        params["StuID"] = outerUserID
        params["ZsdArea"] = ZsdArea
        return remote.getExportStuGrammerPlans(params)
    }

    /** 跳转选择知识点
     */
    fun getQuesWeakKnowledge(
        zsdPostJson: String?
    ): Single<BaseData<QuesWeakKnowledgeInfor>> {
        LogUtil.e("zsdPostJson", "=====知识点请求模型======$zsdPostJson")
        // The caller's JSON is sent unchanged, with token and outerUserID as separate arguments.
        val body = zsdPostJson!!.toRequestBody("application/json; charset=utf-8".toMediaType())
        return remote.getQuesWeakKnowledge(token, outerUserID, body)
    }


    /**
     * 获取 最新经典案例
     */
    fun getNewClassicalCase(
        quesID: String
    ): Single<BaseData<NewClassicalCaseX>> {
        // TeacherID is filled from UserInfoBean.TID, not from a parameter.
        val params = createParamas()
        params["QuesID"] = quesID
        params["TeacherID"] = UserInfoBean.TID
        return remote.getNewClassicalCase(params)
    }

    /**
     * 获取 知识点编码
     */
    fun getKlgCode(
        uniqueCode: String
    ): Single<BaseData<String>> {
        val params = createParamas()
        params["UniqueCode"] = uniqueCode
        return remote.getKlgCode(params)
    }

    /**
     * 请求授权码
     */
    fun getAuthorizationCode(
        authorizationCode: String
    ): Single<BaseData<AuthorBean>> {
        // Only the authorization code is sent: no token, user or school value, and createParamas
        // is not used.
        val params = hashMapOf<String, Any>()
        params["AuthorizationCode"] = authorizationCode
        return remote.getAuthorizationCode(params)
    }

    /**
     * 绑定校内账号验证
     */
    fun getCheckAccount(
        stuId: String, pwdMD5: String
    ): Single<BaseDataJcpt<String>> {
        // Params joins the student ID and the already-hashed password with '|', so stuId "1001"
        // gives "1001|" followed by the hash text. This method does not hash the password. Its
        // keys are capitalised, unlike the lowercase keys in getPersonalBasicInformation.
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        params["Method"] = "CheckSchoolStu"
        params["Params"] = "$stuId|$pwdMD5"
        return remote.getCheckAccount(params)
    }

    /**
     * 绑定用户账号映射关系
     */
    fun saveUserMapp(
        schoolAccountJson: String?
    ): Single<BaseData<Boolean>> {
        LogUtil.e("校内账号", "=====绑定校内账号模型======$schoolAccountJson")
        // Only the body is passed to saveUserMapp; no token or user argument goes with it.
        val body = schoolAccountJson!!.toRequestBody("application/json; charset=utf-8".toMediaType())
        return remote.saveUserMapp(body)
    }

    /**
     * 获取自动阅卷初试分
     *  @param GlobalGrade	年级
     *  @param CountyID	区县 ID
     *  @param CityID	城市 ID
     *  @param ProvinceID	省份 ID
     */
    fun getRZZDScore(
    ): Single<BaseData<RzzdScoreBean>> {
        // Sends no user identity, only grade and the three region IDs.
        val params = hashMapOf<String, Any>()
        params["GlobalGrade"] = UserInfoBean.globalGrade
        params["CountyID"] = UserInfoBean.CountyID
        params["CityID"] = UserInfoBean.CityID
        params["ProvinceID"] = UserInfoBean.ProvinceID
        return remote.getRZZDScore(params)
    }

    /**
     * 获取基础强化目录对应知识点
     *  @param Token	通讯令牌
     *  @param UserID    用户 ID
     *  @param GlobalGrade	年级
     *  @param CountyID	区县 ID
     *  @param CityID	城市 ID
     *  @param ProvinceID	省份 ID
     */
    fun getAreaCatalog(
    ): Single<BaseData<AreaCatalogBean>> {
        // Same grade and region keys as getRZZDScore, plus Token and UserID.
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        params["UserID"] = outerUserID
        params["GlobalGrade"] = UserInfoBean.globalGrade
        params["CountyID"] = UserInfoBean.CountyID
        params["CityID"] = UserInfoBean.CityID
        params["ProvinceID"] = UserInfoBean.ProvinceID
        return remote.getAreaCatalog(params)
    }

    /**
     * 保存保存试卷合集
     */
    fun saveLearnedPaper(
        paperListJson: String?
    ): Single<BaseData<Boolean>> {
        LogUtil.e("试卷合集", "=====试卷id列表======$paperListJson")
        // The paper-list JSON is sent unchanged, with token and outerUserID as separate arguments.
        val body = paperListJson!!.toRequestBody("application/json; charset=utf-8".toMediaType())
        return remote.saveLearnedPaper(token, outerUserID, body)
    }

    /**
     *  删除账号密码
     */
    fun deleteUserMapp(
        pwd: String
    ): Single<BaseData<Boolean>> {
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        params["OuterSchoolID"] = outerSchoolID
        params["OuterUserID"] = outerUserID
        // The password is hashed with MD5Utils.getStrMD5 before it goes into the map, so the raw
        // pwd is never placed in the request. getCheckAccount, by contrast, expects its caller to
        // hash.
        val strMD5 = MD5Utils.getStrMD5(pwd)
        params["Pwd"] = strMD5
        return remote.deleteUserMapp(params)
    }

    /**
     *  获取历史试卷列表
     */
    fun getHistoryPaperList(pageIndex: Int, pageSize: Int): Single<BaseData<HistoryPaperItemBean>> {
        // pageIndex and pageSize are forwarded unchanged, with no check on their range.
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        params["UserID"] = outerUserID
        params["PageIndex"] = pageIndex
        params["PageSize"] = pageSize
        return remote.getHistoryPaperList(params)
    }

    /**
     *  获取历史试卷识别和成绩
     */
    fun getPaperRecognitionAndResult(paperId: String): Single<BaseData<PaperRecognitionAndResultBean>> {
        // Token, UserID and PaperID only.
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        params["UserID"] = outerUserID
        params["PaperID"] = paperId
        return remote.getPaperRecognitionAndResult(params)
    }

    /**
     *  智测中心认知水平肖像
     */
    fun getCognitiveGradeForCenter(): Single<BaseData<StuGradeForCenterInfo>> {
        // Reads ZsdArea from UserInfoBean.zsdArea, while other ZsdArea calls here take it as a
        // parameter. The stage is also the session stageNo.
        val params = hashMapOf<String, Any>()
        params["ZsdArea"] = UserInfoBean.zsdArea
        params["StageNo"] = UserInfoBean.stageNo
        params["SchoolID"] = UserInfoBean.outerSchoolID
        params["StuID"] = UserInfoBean.outerUserID
        return remote.getCognitiveGradeForCenter(params)
    }

    /**
     *  获取个人基本信息
     */
    fun getPersonalBasicInformation(): Single<BaseDataJcptX<PersonalbasicInformationBean>> {
        // method names the action and params carries the bare outerUserID. The keys are lowercase
        // and the result uses the BaseDataJcptX wrapper.
        val params = hashMapOf<String, Any>()
        params["method"] = "getuserinfo"
        params["token"] = UserInfoBean.token
        params["params"] = UserInfoBean.outerUserID
        return remote.getPersonalBasicInformation(params)
    }

    /**
     *  个人设置提交
     */
    fun submitPersonalSetting(submitInfor: String): Single<BaseDataJcptX<SignResult>> {
        // submitInfor goes into params as given; this method neither builds nor checks it.
        val params = hashMapOf<String, Any>()
        params["method"] = "setuserinfo"
        params["token"] = UserInfoBean.token
        params["params"] = submitInfor
        return remote.submitPersonalSetting(params)
    }

    /**
     *  通讯上传头像
     */
    fun photoUploadMethod(photData: String?):Single<BaseDataJcptA<String>>{
        LogUtil.e("头像头像", "=====上传头像json======$photData")
        // Only the body is passed on; no token or user argument accompanies the upload.
        val body = photData!!.toRequestBody("application/json; charset=utf-8".toMediaType())
        return remote.photoUploadMethod(body)
    }

    /**
     *  退出登录
     */
    fun logOut(): Single<BaseLoginBean<TokenResultBean>> {
        // Passes token, the literal "Logout" and SysId as three direct arguments; no map or body
        // is built.
        return remote.logOut(token, "Logout", UserInfoBean.SysId)
    }

    /**
     * 智能出卷
     */
    fun aiMakePaper(): Single<BaseResponse<MakePaperBean>> {
        // aiMakePaper, getPaperBrief, getPaperKlgInfo and getUnSubmittedPaperID all send UserID
        // plus Token and return the BaseResponse wrapper rather than BaseData.
        val params = hashMapOf<String, Any>()
        params["UserID"] =  UserInfoBean.outerUserID
        params["Token"] =  UserInfoBean.token
        return remote.aiMakePaper(params)
    }


    /**
     * 获取试卷概要信息
     */
    fun getPaperBrief(paperID: String, fullScore: String): Single<BaseResponse<PaperBriefBean>> {
        val params = hashMapOf<String, Any>()
        params["UserID"] =  UserInfoBean.outerUserID
        params["Token"] =  UserInfoBean.token
        params["PaperID"] = paperID
        // fullScore is forwarded as a String without parsing.
        params["FullScore"] = fullScore
        return remote.getPaperBrief(params)
    }

    /**
     *  获取试卷知识点
     */
    fun getPaperKlgInfo(paperID: String): Single<BaseResponse<List<PaperKlgBean>>> {
        val params = hashMapOf<String, Any>()
        params["UserID"] =  UserInfoBean.outerUserID
        params["Token"] =  UserInfoBean.token
        params["PaperID"] =  paperID
        return remote.getPaperKlgInfo(params)
    }

    /**
     *  获取最近一份未提交的试卷ID
     */
    fun getUnSubmittedPaperID():Single<BaseResponse<String>> {
        // Only UserID and Token are sent.
        val params = hashMapOf<String, Any>()
        params["UserID"] =  UserInfoBean.outerUserID
        params["Token"] =  UserInfoBean.token
        return remote.getUnSubmittedPaperID(params)
    }

    /**
     *  获取生成中试卷的模板信息
     */
   fun getTempletBrief(paperId: String): Single<BaseData<TempletBriefBean>> {
        // Token, UserID and PaperID, returned in the BaseData wrapper.
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        params["UserID"] =  outerUserID
        params["PaperID"] =  paperId
        return remote.getTempletBrief(params)
    }

    /**
     *  获取试卷信息
     */
    fun getPaperDetail(paperId: String): Single<BaseData<PaperPracticeInfor>> {
        // Calls remote.getPaperPracticeInfor_1v1 with only Token, UserID and PaperID. It leaves
        // out the stage, school and region keys that this class's getPaperPracticeInfor_1v1 adds.
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        params["UserID"] =  outerUserID
        params["PaperID"] =  paperId
        return remote.getPaperPracticeInfor_1v1(params)
    }

    /**
     *  是否智能出卷
     */
    fun isMakePaper(): Single<BaseData<Boolean>> {
        // Only Token and UserID are sent; the Boolean answer comes back in the BaseData wrapper.
        val params = hashMapOf<String, Any>()
        params["Token"] = token
        params["UserID"] =  outerUserID
        return remote.isMakePaper(params)
    }

}
