/*
 * Turns app-level requests into calls on MarkService and returns the Single each service method
 * gives back, without subscribing to it. Most methods fill a parameter map, started either from
 * Constants.createParamas() or from a fresh HashMap, with the caller's arguments plus session
 * values read from UserInfoBean at call time. The others wrap a JSON string as an application/json
 * RequestBody and pass it to the service together with UserInfoBean.token and UserInfoBean.userID.
 * The only state held here is the Operations label array. The shared state lives in UserInfoBean,
 * which three paper methods also write by deriving stageNo from globalGrade, so later requests
 * that send the stage see the value they left.
 */
package com.zenreren.aikfc.base.networkRequest.repo

import ralleNo.networkRequest.entity.NewClassicalCaseX

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.Constants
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
import com.zenreren.aikfc.base.networkRequest.remote.MarkService
import com.zenreren.aikfc.base.utils.LogUtil
import com.zenreren.aikfc.beans.RzzdScoreBean
import com.zenreren.answer.model.bean.CognitiveBean
import com.zenreren.answer.model.bean.ExamViewBean
import com.zenreren.answer.model.bean.Ques
import com.xs.utils.MD5Utils

import io.reactivex.Single

import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds only the MarkService it delegates to and the Operations labels. Every method builds its
 * request on the calling thread and hands back the service's Single unchanged. Session values are
 * read from UserInfoBean as they stand when the method runs, and nothing here checks them first.
 */
class MarkRepo(private val remote: MarkService) {
    /**
     * Six operation labels, read by saveOperationLog through its index argument: index 0 picks the
     * first label and index 5 the last. Any index outside 0..5 throws
     * ArrayIndexOutOfBoundsException before a request is built. Because this is a public var,
     * assigning a different array changes which labels and indices are valid.
     */
    var Operations = arrayOf("获取试卷", "保存试卷", "提交试卷", "查看成绩", "获取错难题", "获取同类提")
    /**
     * Walks every network interface and each of its addresses in the order the platform lists
     * them. It returns the text form of the first address that is IPv4 and not loopback, so the
     * answer can change as interfaces come and go.
     */
    fun getIP(): String? {
        try {
            val en: Enumeration<NetworkInterface> = NetworkInterface
                .getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf: NetworkInterface = en.nextElement()
                val enumIpAddr: Enumeration<InetAddress> = intf
                    .getInetAddresses()
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress: InetAddress = enumIpAddr.nextElement()
                    // IPv6 addresses fail the Inet4Address check and loopback addresses fail the
                    // first test, so an interface with only those adds nothing and the scan moves
                    // on to the next one.
                    if (!inetAddress.isLoopbackAddress() && inetAddress is Inet4Address) {
                        return inetAddress.getHostAddress()
                    }
                }
            }
        } catch (ex: SocketException) {
            // A SocketException while listing interfaces ends the scan; the stack trace is printed
            // and control falls through to the null return.
            ex.printStackTrace()
        }
        // Null when no interface has a non-loopback IPv4 address or when listing failed;
        // saveOperationLog puts this value straight into its IP field.
        return null
    }

    /**
     * Sends one operation-log record. User, school and region fields come from UserInfoBean, and
     * Operation is the label at the given index in Operations. The record goes as a JSON body,
     * with the token and user id passed as separate service arguments.
     */
    fun saveOperationLog(index: Int): Single<BaseData<String>> {
        // With !!, a null from Constants.createJSONObject() throws NullPointerException here,
        // before any field is set.
        val jsonObject = Constants.createJSONObject()!!
        jsonObject.put("UserName", UserInfoBean.OuterUserIDName)
        jsonObject.put("UserType", UserInfoBean.UserType)
        jsonObject.put("SchoolID", UserInfoBean.schoolID)
        jsonObject.put("SchoolName", UserInfoBean.SchoolName)
        jsonObject.put("ProvinceID", UserInfoBean.ProvinceID)
        jsonObject.put("CityID", UserInfoBean.CityID)
        jsonObject.put("CountyID", UserInfoBean.CountyID)
        jsonObject.put("IP", getIP())
        jsonObject.put("DeviceType", 3)
        jsonObject.put("Operation", Operations[index])
        // The built object's text is parsed by Gson into a JsonObject and serialized again by
        // Gson, so the body string is Gson's rendering of the same fields. The cast expects the
        // text to be a JSON object; any other top-level value throws ClassCastException.
        val parser = JsonParser()
        val jsonElement = parser.parse(jsonObject.toString()) as JsonObject
        val gson_str = Gson().toJson(jsonElement)
        Log.e(
            "SaveOrDeletelFavourite",
            "========保存操作日志========$gson_str"
        )
        // Wrapped with the application/json UTF-8 media type, the same one every raw-body method
        // in this class uses.
        val gson_json =
            gson_str.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return remote.saveOperationLog(UserInfoBean.token, UserInfoBean.userID, gson_json)

    }

    /**
     * Reports how long the courseware named by zSDName was used. The map is a fresh HashMap, so
     * only these five fields are sent, with SchoolID and StuID taken from UserInfoBean.
     */
    fun postZSDCoursewareAct(
        zSDName: String,
        useTime: Int,
        sysID: String
    ): Single<BaseData<String>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["ZSDName"] = zSDName
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["StuID"] = UserInfoBean.userID
        paramas["UseTime"] = useTime
        paramas["SysID"] = sysID
        return remote.postZSDCoursewareAct(paramas)
    }

    /**
     * Starts from the map Constants.createParamas() supplies and adds Identity = 1. getOsObsInfo
     * sends the same extra field, while getObsInfo sends the base map alone.
     */
    fun getSystemConfigInfo(): Single<BaseData<SystemConfigInfor>> {
        val paramas = Constants.createParamas()
        paramas["Identity"] = 1
        return remote.getSystemConfigInfo(paramas)
    }

    fun getOsObsInfo(): Single<BaseData<OBSInfo>> {
        val paramas = Constants.createParamas()
        paramas["Identity"] = 1
        return remote.getOsObsInfo(paramas)
    }

    fun getObsInfo(): Single<BaseData<OBSInfo>> {
        val paramas = Constants.createParamas()
        return remote.getObsInfo(paramas)
    }

    /**
     * Passes only the session token; no parameter map is built.
     */
    fun getStudentInfo(): Single<BaseData<StudentEntity>> {
        return remote.getStudentInfo(
            UserInfoBean.token
        )
    }

    fun getCourseClassList(courseNo: String): Single<BaseData<CourseClassDetail>> {
        val paramas = Constants.createParamas()
        paramas["CourseNo"] = courseNo
        return remote.getCourseClassList(paramas)
    }

    /**
     * Adds the set and paper ids, the caller's layer and UserInfoBean.TID to the base map. TID is
     * read at call time, so it must already be filled when this runs.
     */
    fun getPaperPracticeInfor(
        setId: String,
        paperId: String,
        layer: Int
    ): Single<BaseData<PaperPracticeInfor>> {
        val paramas = Constants.createParamas()
        paramas["SetID"] = setId
        paramas["PaperID"] = paperId
        paramas["TID"] = UserInfoBean.TID
        paramas["Layer"] = layer
        return remote.getPaperPracticeInfor(paramas)
    }

    /**
     * Requests analysis for a paper within a set, with SubjectID set to C, StartIndex 1, and both
     * IsSerial and IsReplace true. getPaperAnalysisInfor_os sends the same constant fields without
     * SetID to its own endpoint.
     */
    fun getPaperAnalysisInfor(
        paperId: String,
        setId: String,
    ): Single<BaseData<PaperAnalysisInfor>> {
        val paramas = Constants.createParamas()
        paramas["TID"] = UserInfoBean.TID
        paramas["PaperID"] = paperId
        paramas["SetID"] = setId
        paramas["SubjectID"] = "C"
        paramas["StartIndex"] = 1
        paramas["IsSerial"] = true
        paramas["IsReplace"] = true
        return remote.getPaperAnalysisInfor(paramas)
    }

    fun getPaperAnalysisInfor_os(
        paperId: String,
    ): Single<BaseData<PaperAnalysisInfor>> {
        val paramas = Constants.createParamas()
        paramas["TID"] = UserInfoBean.TID
        paramas["PaperID"] = paperId
        paramas["SubjectID"] = "C"
        paramas["StartIndex"] = 1
        paramas["IsSerial"] = true
        paramas["IsReplace"] = true
        return remote.getPaperAnalysisInfor_os(paramas)
    }

    /**
     * Both this method and getPaperRecognition take a paper id. This one sends it under ActID,
     * while getPaperRecognition sends it under PaperID. ZsdArea and LearningActivityType go
     * unchanged in both.
     */
    fun getCognitiveGrade(
        paperId: String,
        zsdArea: String,
        learningActivityType: Int
    ): Single<BaseData<PaperAnalysisDiagnosisInfor>> {
        val paramas = Constants.createParamas()
        paramas["ActID"] = paperId
        paramas["ZsdArea"] = zsdArea
        paramas["LearningActivityType"] = learningActivityType
        return remote.getCognitiveGrade(paramas)
    }

    fun getPaperRecognition(
        paperId: String,
        zsdArea: String,
        learningActivityType: Int
    ): Single<BaseData<PaperAnalysisDiagnosisInfor>> {
        val paramas = Constants.createParamas()
        paramas["PaperID"] = paperId
        paramas["ZsdArea"] = zsdArea
        paramas["LearningActivityType"] = learningActivityType
        return remote.getPaperRecognition(paramas)
    }

    /**
     * The 1v1 analysis request carries only the paper id and UserInfoBean.schoolID on top of the
     * base map, without the constant analysis flags used by the other two variants.
     */
    fun getPaperAnalysisInfor_1v1(
        paperId: String,
    ): Single<BaseData<PaperAnalysisInfor>> {
        val paramas = Constants.createParamas()
        paramas["PaperID"] = paperId
        paramas["SchoolID"] = UserInfoBean.schoolID
        return remote.getPaperAnalysisInfor_1v1(paramas)
    }

    /**
     * Sends the caller's JSON text unmodified as the body. A null argument throws
     * NullPointerException at the !! before any call is made. Unlike the 1v1 variant, the result
     * type is Boolean and the text is not logged.
     */
    fun savePaperStuAnswer(paperStuAnswer: String?): Single<BaseData<Boolean>> {

        val requestBody: RequestBody =
            paperStuAnswer!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return remote.savePaperStuAnswer(
            UserInfoBean.token,
            UserInfoBean.userID,
            requestBody
        )
    }

    /**
     * Logs the full JSON, then posts it with the token and user id as savePaperStuAnswer does, but
     * the response carries a String.
     */
    fun savePaperStuAnswer_1v1(paperStuAnswer: String?): Single<BaseData<String>> {
        LogUtil.e("savePaperStuAnswer", "=====（1v1）试卷保存模型======${paperStuAnswer}")
        val requestBody: RequestBody =
            paperStuAnswer!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return remote.savePaperStuAnswer_1v1(
            UserInfoBean.token,
            UserInfoBean.userID,
            requestBody
        )
    }


    /**
     * Uses the same body handling as the save methods. Save and submit differ only in the service
     * endpoint they reach, and this method and its 1v1 twin both log the payload first.
     */
    fun submitPaperStuAnswer(paperStuAnswer: String?): Single<BaseData<String>> {
        LogUtil.e("submitPaperStuAnswer", "=====试卷提交模型======${paperStuAnswer}")
        val requestBody: RequestBody =
            paperStuAnswer!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return remote.submitPaperStuAnswer(
            UserInfoBean.token,
            UserInfoBean.userID,
            requestBody
        )
    }

    fun submitPaperStuAnswer_1v1(paperStuAnswer: String?): Single<BaseData<String>> {
        LogUtil.e("submitPaperStuAnswer", "=====(1v1)试卷提交模型======${paperStuAnswer}")
        val requestBody: RequestBody =
            paperStuAnswer!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return remote.submitPaperStuAnswer_1v1(
            UserInfoBean.token,
            UserInfoBean.userID,
            requestBody
        )
    }


    /**
     * quesIds is sent as one string under QuesIDs; how several ids are joined inside it is left to
     * the caller.
     */
    fun getNoteAndFavInfor(quesIds: String): Single<BaseData<List<NoteAndFavInfor>>> {
        val paramas = Constants.createParamas()
        paramas["QuesIDs"] = quesIds
        return remote.getNoteAndFavInfor(paramas)
    }

    /**
     * Posts a favourite toggle as JSON. Flag, GenreID, QuesBrief, QuesID and TypeNo are added to
     * the object from Constants.createJSONObject(), which then takes the same Gson round trip and
     * logging as saveOperationLog.
     */
    fun saveOrDeletelFavourite(
        flag: Int,
        genreID: Int,
        quesBrief: String,
        quesID: String,
        typeNo: String
    ): Single<BaseData<String>> {
        val jsonObject = Constants.createJSONObject()!!
        jsonObject.put("Flag", flag)
        jsonObject.put("GenreID", genreID)
        jsonObject.put("QuesBrief", quesBrief)
        jsonObject.put("QuesID", quesID)
        jsonObject.put("TypeNo", typeNo)
        val parser = JsonParser()
        val jsonElement = parser.parse(jsonObject.toString()) as JsonObject
        val gson_str = Gson().toJson(jsonElement)
        Log.e(
            "SaveOrDeletelFavourite",
            "========收藏与取消请求参数========$gson_str"
        )
        val gson_json =
            gson_str.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return remote.saveOrDeletelFavourite(UserInfoBean.token, UserInfoBean.userID, gson_json)
    }

    /**
     * Unlike the favourite toggle, this update goes as a map. Token, SchoolID, CourseClassID and
     * UserID are therefore set here from UserInfoBean rather than passed as separate service
     * arguments.
     */
    fun updateWrongItem(
        flag: Int,
        quesId: String,
        typeNo: String,
        genreId: Int
    ): Single<BaseData<updateWrongItemResult>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["CourseClassID"] = UserInfoBean.courseClassID
        paramas["UserID"] = UserInfoBean.userID
        paramas["Flag"] = flag
        paramas["QuesID"] = quesId
        paramas["TypeNo"] = typeNo
        paramas["GenreId"] = genreId
        return remote.updateWrongItem(paramas)
    }

    /**
     * Fetches one question's detail. The JSON body holds only QuesID and StartIndex, and it is
     * round-tripped through Gson and logged before sending.
     */
    fun getWrongQuesDetail(
        quesID: String,
        startIndex: Int
    ): Single<BaseData<Ques>> {
        val jsonObject = Constants.createJSONObject()!!
        jsonObject.put("QuesID", quesID)
        jsonObject.put("StartIndex", startIndex)
        val parser = JsonParser()
        val jsonElement = parser.parse(jsonObject.toString()) as JsonObject
        val gson_str = Gson().toJson(jsonElement)
        Log.e(
            "SaveOrDeletelFavourite",
            "========单个错题详情请求参数========$gson_str"
        )
        val gson_json =
            gson_str.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return remote.getWrongQuesDetail(UserInfoBean.token, UserInfoBean.userID, gson_json)
    }

    /**
     * Builds the same two-field body as getWrongQuesDetail but sends the object's own toString()
     * without the Gson round trip or logging. The return type is whatever
     * remote.getWrongQuesDetailW declares.
     */
    fun getWrongQuesDetailW(quesID: String, startIndex: Int) = remote.getWrongQuesDetailW(
        UserInfoBean.token, UserInfoBean.userID,
        Constants.createJSONObject()!!.apply { put("QuesID", quesID); put("StartIndex", startIndex) }
            .toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )

    /**
     * Builds the same seven caller fields plus CustomizedId as getSameQuesDetail, but logs the
     * JSON and posts it to the export endpoint, which answers with a String.
     */
    fun exportQuesToPack(
        primitiveQuesId: String,
        importUniqueCode: String,
        mainUniqueCode: String,
        typeNo: String,
        genreId: Int,
        specialFeatureCodes: String,
        number: Int,
    ): Single<BaseData<String>> {
        val jsonObject = Constants.createJSONObject()!!
        jsonObject.put("PrimitiveQuesID", primitiveQuesId)
        jsonObject.put("ImportUniqueCode", importUniqueCode)
        jsonObject.put("MainUniqueCode", mainUniqueCode)
        jsonObject.put("TypeNo", typeNo)
        jsonObject.put("GenreID", genreId)
        // CustomizedId joins four UserInfoBean values with | in the order ProvinceID, CityID,
        // SubjectID, stageNo; the values 11, 1101, C and B give 11|1101|C|B. stageNo is read as it
        // stands, so an earlier stuStartSelected, getStuSelectedProgress or
        // generateAndReleasePaper call may already have changed it.
        jsonObject.put(
            "CustomizedId",
            UserInfoBean.ProvinceID + "|" + UserInfoBean.CityID + "|" + UserInfoBean.SubjectID + "|" + UserInfoBean.stageNo
        )
        jsonObject.put("SpecialFeatureCodes", specialFeatureCodes)
        jsonObject.put("Number", number)
        val parser = JsonParser()
        val jsonElement = parser.parse(jsonObject.toString()) as JsonObject
        val gson_str = Gson().toJson(jsonElement)
        Log.e(
            "SaveOrDeletelFavourite",
            "========推荐同类题详情请求参数========$gson_str"
        )
        val gson_json =
            gson_str.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return remote.exportQuesToPack(UserInfoBean.token, UserInfoBean.userID, gson_json)
    }

    /**
     * Builds the same request body as exportQuesToPack and sends it without logging; the result is
     * a list of Ques.
     */
    fun getSameQuesDetail(
        primitiveQuesId: String,
        importUniqueCode: String,
        mainUniqueCode: String,
        typeNo: String,
        genreId: Int,
        specialFeatureCodes: String,
        number: Int,
    ): Single<BaseData<List<Ques>>> {
        val jsonObject = Constants.createJSONObject()!!
        jsonObject.put("PrimitiveQuesID", primitiveQuesId)
        jsonObject.put("ImportUniqueCode", importUniqueCode)
        jsonObject.put("MainUniqueCode", mainUniqueCode)
        jsonObject.put("TypeNo", typeNo)
        jsonObject.put("GenreID", genreId)
        jsonObject.put(
            "CustomizedId",
            UserInfoBean.ProvinceID + "|" + UserInfoBean.CityID + "|" + UserInfoBean.SubjectID + "|" + UserInfoBean.stageNo
        )
        jsonObject.put("SpecialFeatureCodes", specialFeatureCodes)
        jsonObject.put("Number", number)
        val parser = JsonParser()
        val jsonElement = parser.parse(jsonObject.toString()) as JsonObject
        val gson_str = Gson().toJson(jsonElement)
        val gson_json =
            gson_str.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return remote.getSameQuesDetail(UserInfoBean.token, UserInfoBean.userID, gson_json)
    }

    /**
     * Logs and posts the caller's JSON answer with the token and user id; null input throws at the
     * !!.
     */
    fun submitSameQuesAnswer(sameQuesStuAnswer: String?): Single<BaseData<ResultSubmitSameQues>> {
        LogUtil.e("submitPaperStuAnswer", "=====试卷提交模型======${sameQuesStuAnswer}")
        val requestBody: RequestBody =
            sameQuesStuAnswer!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return remote.submitSameQuesAnswer(
            UserInfoBean.token,
            UserInfoBean.userID,
            requestBody
        )
    }

    /**
     * submitStuRecQues and getRecQuesPY both wrap the given JSON without logging. They differ only
     * in endpoint and result type: String here, NewSameResultBean in getRecQuesPY.
     */
    fun submitStuRecQues(sameQuesStuAnswer: String?): Single<BaseData<String>> {
        val requestBody: RequestBody =
            sameQuesStuAnswer!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return remote.submitStuRecQues(
            UserInfoBean.token,
            UserInfoBean.userID,
            requestBody
        )
    }

    fun getRecQuesPY(sameQuesStuAnswer: String?): Single<BaseData<NewSameResultBean>> {
        val requestBody: RequestBody =
            sameQuesStuAnswer!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return remote.getRecQuesPY(
            UserInfoBean.token,
            UserInfoBean.userID,
            requestBody
        )
    }

    /**
     * Looks up one favourite by QuesID on top of the base map. getSingleFavouriteW builds the
     * identical map with apply and returns whatever type its service method declares.
     */
    fun getSingleFavourite(quesId: String): Single<BaseData<Ques>> {
        val paramas = Constants.createParamas()
        paramas["QuesID"] = quesId
        return remote.getSingleFavourite(paramas)
    }

    fun getSingleFavouriteW(quesId: String) = remote.getSingleFavouriteW(Constants.createParamas().apply { put("QuesID", quesId) })

    /**
     * This method and getPushToBigData both send just QuesID on the base map; they differ only in
     * endpoint and result type.
     */
    fun getTeaHardSolutionByStuID(quesId: String): Single<BaseData<HardSolution>> {
        val paramas = Constants.createParamas()
        paramas["QuesID"] = quesId
        return remote.getTeaHardSolutionByStuID(paramas)
    }

    fun getPushToBigData(quesId: String): Single<BaseData<String>> {
        val paramas = Constants.createParamas()
        paramas["QuesID"] = quesId
        return remote.getPushToBigData(paramas)
    }

    /**
     * Asks by TypeNo and GenreID on the base map. submitExpandtTraining below posts JSON the way
     * submitSameQuesAnswer does, but with a ResultSubmitExpandtTraining result.
     */
    fun getExpandTraining(
        typeNo: String,
        genreId: Int
    ): Single<BaseData<SameQuesDetail>> {
        val paramas = Constants.createParamas()
        paramas["TypeNo"] = typeNo
        paramas["GenreID"] = genreId
        return remote.getExpandTraining(paramas)
    }

    fun submitExpandtTraining(sameQuesStuAnswer: String?): Single<BaseData<ResultSubmitExpandtTraining>> {
        LogUtil.e("submitPaperStuAnswer", "=====试卷提交模型======${sameQuesStuAnswer}")
        val requestBody: RequestBody =
            sameQuesStuAnswer!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return remote.submitExpandtTraining(
            UserInfoBean.token,
            UserInfoBean.userID,
            requestBody
        )
    }

    fun getZsdWordCard(uniqueCode: String): Single<BaseData<ZsdWordCardInfor>> {
        val paramas = Constants.createParamas()
        paramas["UniqueCode"] = uniqueCode
        return remote.getZsdWordCard(paramas)
    }

    /**
     * Uses a fresh map with the token inside it. The same UserInfoBean.userID is sent as both
     * UserID and StuID, and schoolID goes under OuterSchoolID.
     */
    fun getPaperInit(layer: Int): Single<BaseData<TempletPaperInit>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["UserID"] = UserInfoBean.userID
        paramas["StuID"] = UserInfoBean.userID
        paramas["OuterSchoolID"] = UserInfoBean.schoolID
        paramas["Layer"] = layer
        return remote.getPaperInit(paramas)
    }

    /**
     * Writes UserInfoBean.stageNo before building its map, then sends that value as StageNo along
     * with the school, region, paper and layer fields.
     */
    fun stuStartSelected(
        paperId: String,
        layer: Int,
        paperName: String,
    ): Single<BaseData<String>> {
        // Grades K6 to K9 set stageNo to B, and K10 to K12 set it to C. Any other grade, such as
        // K5, leaves stageNo as it was. The write persists in UserInfoBean, so later readers of
        // stageNo, like getStuRzzdOverview or the CustomizedId builders, see it too.
        when (UserInfoBean.globalGrade) {
            "K6", "K7", "K8", "K9" -> {
                UserInfoBean.stageNo = "B"
            }

            "K10", "K11", "K12" -> {
                UserInfoBean.stageNo = "C"
            }
        }
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["InnerSchoolID"] = UserInfoBean.schoolID
        paramas["SubjectID"] = "C"
        // Reads stageNo after the when block, so a globalGrade of K7 yields StageNo B in this
        // request.
        paramas["StageNo"] = UserInfoBean.stageNo
        paramas["UserID"] = UserInfoBean.userID
        paramas["StuID"] = UserInfoBean.userID
        paramas["ProvinceID"] = UserInfoBean.ProvinceID
        paramas["CityID"] = UserInfoBean.CityID
        paramas["CountyID"] = UserInfoBean.CountyID
        paramas["PaperID"] = paperId
        paramas["Layer"] = layer
        paramas["PaperName"] = paperName
        return remote.stuStartSelected(paramas)
    }

    /**
     * Runs the same grade-to-stage update as stuStartSelected but never sends StageNo, so its only
     * effect on the stage is the value it leaves in UserInfoBean.
     */
    fun getStuSelectedProgress(
        paperId: String,
        layer: Int,
    ): Single<BaseData<String>> {
        when (UserInfoBean.globalGrade) {
            "K6", "K7", "K8", "K9" -> {
                UserInfoBean.stageNo = "B"
            }

            "K10", "K11", "K12" -> {
                UserInfoBean.stageNo = "C"
            }
        }
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["UserID"] = UserInfoBean.userID
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["StuID"] = UserInfoBean.userID
        paramas["PaperID"] = paperId
        paramas["Layer"] = layer
        return remote.getStuSelectedProgress(paramas)
    }

    /**
     * Also applies the grade-to-stage update first. The map then holds token, school, user and
     * student ids, paper id, layer and name, without StageNo.
     */
    fun generateAndReleasePaper(
        paperId: String,
        layer: Int,
        paperName: String,
    ): Single<BaseData<String>> {
        when (UserInfoBean.globalGrade) {
            "K6", "K7", "K8", "K9" -> {
                UserInfoBean.stageNo = "B"
            }

            "K10", "K11", "K12" -> {
                UserInfoBean.stageNo = "C"
            }
        }
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["UserID"] = UserInfoBean.userID
        paramas["StuID"] = UserInfoBean.userID
        paramas["PaperID"] = paperId
        paramas["Layer"] = layer
        paramas["PaperName"] = paperName
        return remote.generateAndReleasePaper(paramas)
    }

    /**
     * Deletes a paper for the current student without touching stageNo; UserID and StuID both
     * carry UserInfoBean.userID.
     */
    fun delPaper(
        paperId: String,
        layer: Int
    ): Single<BaseData<String>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["UserID"] = UserInfoBean.userID
        paramas["PaperID"] = paperId
        paramas["StuID"] = UserInfoBean.userID
        paramas["Layer"] = layer
        paramas["SchoolID"] = UserInfoBean.schoolID
        return remote.delPaper(paramas)
    }

    /**
     * Sends GlobalGrade and StageNo as currently stored in UserInfoBean, so its StageNo reflects
     * any earlier grade-to-stage update.
     */
    fun getStuRzzdOverview(ZsdArea: String): Single<BaseData<StuRzzdOverviewInfo>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["GlobalGrade"] = UserInfoBean.globalGrade
        paramas["StageNo"] = UserInfoBean.stageNo
        paramas["StuID"] = UserInfoBean.userID
        paramas["CourseClassID"] = UserInfoBean.courseClassID
        paramas["ZsdArea"] = ZsdArea
        return remote.getStuRzzdOverview(paramas)
    }

    /**
     * The _C variant always sends StageNo C, whatever UserInfoBean.stageNo holds, together with
     * only the token, student id and ZsdArea.
     */
    fun getStuRzzdOverview_C(
        ZsdArea: String
    ): Single<BaseData<StuRzzdOverviewInfo_C>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["StageNo"] = "C"
        paramas["StuID"] = UserInfoBean.userID
        paramas["ZsdArea"] = ZsdArea
        return remote.getStuRzzdOverview_C(paramas)
    }

    /**
     * getStuVocabulary and getStuGrammer send the same school, grade, class, student and ZsdArea
     * fields. The grammar request also adds PageNum as the constant -1.
     */
    fun getStuVocabulary(ZsdArea: String): Single<BaseData<StuVocabularyInfo>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["GlobalGrade"] = UserInfoBean.globalGrade
        paramas["CourseClassID"] = UserInfoBean.courseClassID
        paramas["StuID"] = UserInfoBean.userID
        paramas["ZsdArea"] = ZsdArea
        return remote.getStuVocabulary(paramas)
    }

    fun getStuGrammer(ZsdArea: String): Single<BaseData<StuGrammarInfo>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["GlobalGrade"] = UserInfoBean.globalGrade
        paramas["CourseClassID"] = UserInfoBean.courseClassID
        paramas["StuID"] = UserInfoBean.userID
        paramas["ZsdArea"] = ZsdArea
        paramas["PageNum"] = -1
        return remote.getStuGrammer(paramas)
    }

    /**
     * Sends the same school, grade, class and student fields as getStuVocabulary, but without
     * ZsdArea.
     */
    fun getStuLanguage(): Single<BaseData<StuLanguageInfo>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["GlobalGrade"] = UserInfoBean.globalGrade
        paramas["CourseClassID"] = UserInfoBean.courseClassID
        paramas["StuID"] = UserInfoBean.userID
        return remote.getStuLanguage(paramas)
    }

    /**
     * Sends the token and the stored stageNo together with the class and grade fields and a
     * constant PageNum of -1.
     */
    fun getStuExerciseTrait(): Single<BaseData<StuExerciseTraitInfo>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["StageNo"] = UserInfoBean.stageNo
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["GlobalGrade"] = UserInfoBean.globalGrade
        paramas["CourseClassID"] = UserInfoBean.courseClassID
        paramas["StuID"] = UserInfoBean.userID
        paramas["PageNum"] = -1
        return remote.getStuExerciseTrait(paramas)
    }

    /**
     * getStuStudyTime and getStuStudySpeed send identical school, class and student fields; they
     * differ only in endpoint and result type.
     */
    fun getStuStudyTime(): Single<BaseData<StuStudyTimeInfo>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["CourseClassID"] = UserInfoBean.courseClassID
        paramas["StuID"] = UserInfoBean.userID
        return remote.getStuStudyTime(paramas)
    }

    fun getStuStudySpeed(): Single<BaseData<StuKnowledgeSpeedInfo>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["CourseClassID"] = UserInfoBean.courseClassID
        paramas["StuID"] = UserInfoBean.userID
        return remote.getStuStudySpeed(paramas)
    }

    /**
     * Paged vocabulary lookup in which the caller controls the search text, page number, page size
     * and type, while school and student come from UserInfoBean. getStuGrammerList builds an
     * identical map for its own endpoint.
     */
    fun getStuVocabInfoList(
        ZsdArea: String,
        SearchText: String,
        PageNum: Int,
        PageSize: Int,
        ZsdType: Int
    ): Single<BaseData<StuStudyPlanVocabInfo>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["ZsdArea"] = ZsdArea
        paramas["SearchText"] = SearchText
        paramas["PageNum"] = PageNum
        paramas["PageSize"] = PageSize
        paramas["ZsdType"] = ZsdType
        paramas["StuID"] = UserInfoBean.userID
        return remote.getStuVocabInfoList(paramas)
    }

    /**
     * The search variant sends no PageSize or ZsdType, only the text, page number, ZsdArea, school
     * and student.
     */
    fun getStuSearchVocabInfoList(
        ZsdArea: String,
        SearchText: String,
        PageNum: Int,
    ): Single<BaseData<List<FirstVocab>>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["ZsdArea"] = ZsdArea
        paramas["SearchText"] = SearchText
        paramas["PageNum"] = PageNum
        paramas["StuID"] = UserInfoBean.userID
        return remote.getStuSearchVocabInfoList(paramas)
    }

    /**
     * Requests one page for the given ZsdArea, with school and student taken from UserInfoBean.
     */
    fun getStuCognitiveTrajectoryChart(
        ZsdArea: String,
        PageNum: Int
    ): Single<BaseData<HistoryScoreTrailInfo>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["ZsdArea"] = ZsdArea
        paramas["PageNum"] = PageNum
        paramas["StuID"] = UserInfoBean.userID
        return remote.getStuCognitiveTrajectoryChart(paramas)
    }

    /**
     * Sends the current stageNo with the code and a constant UseType of 2, and no user
     * identifiers.
     */
    fun getZSDCourseware(
        uniqueCode:String
    ): Single<BaseData<String>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["StageNo"] = UserInfoBean.stageNo
        paramas["UniqueCode"] = uniqueCode
        paramas["UseType"] = 2
        return remote.getZSDCourseware(paramas)
    }

    /**
     * getExportStuVocabPlans and getExportStuGrammerPlans build the same token, TID, school,
     * student and ZsdArea map and differ only in endpoint.
     */
    fun getExportStuVocabPlans(
        ZsdArea: String
    ): Single<BaseData<String>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["TID"] = UserInfoBean.TID
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["StuID"] = UserInfoBean.userID
        paramas["ZsdArea"] = ZsdArea
        return remote.getExportStuVocabPlans(paramas)
    }

    fun getStuGrammerList(
        ZsdArea: String,
        SearchText: String,
        PageNum: Int,
        PageSize: Int,
        ZsdType: Int
    ): Single<BaseData<StuStudyPlanGrammarInfo>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["ZsdArea"] = ZsdArea
        paramas["SearchText"] = SearchText
        paramas["PageNum"] = PageNum
        paramas["PageSize"] = PageSize
        paramas["ZsdType"] = ZsdType
        paramas["StuID"] = UserInfoBean.userID
        return remote.getStuGrammerList(paramas)
    }

    fun getExportStuGrammerPlans(
        ZsdArea: String
    ): Single<BaseData<String>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["TID"] = UserInfoBean.TID
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["StuID"] = UserInfoBean.userID
        paramas["ZsdArea"] = ZsdArea
        return remote.getExportStuGrammerPlans(paramas)
    }

    /**
     * Logs and posts the caller's JSON unchanged, with the token and user id as separate
     * arguments; null input throws at the !!.
     */
    fun getQuesWeakKnowledge(
        zsdPostJson: String?
    ): Single<BaseData<QuesWeakKnowledgeInfor>> {
        LogUtil.e("zsdPostJson", "=====知识点请求模型======${zsdPostJson}")
        val requestBody: RequestBody =
            zsdPostJson!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return remote.getQuesWeakKnowledge(
            UserInfoBean.token,
            UserInfoBean.userID,
            requestBody
        )
    }

    /**
     * UserInfoBean.TID is sent here under the TeacherID key, while other methods send it as TID.
     */
    fun getNewClassicalCase(quesID: String): Single<BaseData<NewClassicalCaseX>> {
        val paramas = Constants.createParamas()
        paramas["QuesID"] = quesID
        paramas["TeacherID"] = UserInfoBean.TID
        return remote.getNewClassicalCase(paramas)
    }

    fun getKlgCode(uniqueCode: String): Single<BaseData<String>> {
        val paramas = Constants.createParamas()
        paramas["UniqueCode"] = uniqueCode
        return remote.getKlgCode(paramas)
    }

    /**
     * Sends only the code in a fresh map, with no token or user id.
     */
    fun getAuthorizationCode(authorizationCode: String): Single<BaseData<AuthorBean>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["AuthorizationCode"] = authorizationCode
        return remote.getAuthorizationCode(paramas)
    }

    fun getExperienceAccountCode(): Single<BaseData<String>> {
        return remote.getExperienceAccountCode()
    }

    /**
     * Ties the code to the current user id and UserInfoBean.InvitationID; term is sent as given.
     */
    fun saveActionInfo(authorizationCode: String, term: Int): Single<BaseData<String>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["OuterUserID"] = UserInfoBean.userID
        paramas["AuthorizationCode"] = authorizationCode
        paramas["InvitationID"] = UserInfoBean.InvitationID
        paramas["Term"] = term
        return remote.saveActionInfo(paramas)
    }

    /**
     * Calls the check through a generic Method/Params shape. Method is CheckSchoolStu, and Params
     * joins the two arguments with |, so stuId s01 and pwdMD5 abc give s01|abc. The second
     * argument is sent exactly as passed, with no hashing in this method.
     */
    fun getCheckAccount(
        stuId: String,
        pwdMD5: String
    ): Single<BaseDataJcpt<String>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["Method"] = "CheckSchoolStu"
        paramas["Params"] = "$stuId|$pwdMD5"
        return remote.getCheckAccount(paramas)
    }

    /**
     * Posts the account JSON as the whole body, with no token or user id arguments; null input
     * throws at the !!.
     */
    fun saveUserMapp(
        schoolAccountJson: String?
    ): Single<BaseData<Boolean>> {
        LogUtil.e("校内账号", "=====绑定校内账号模型======${schoolAccountJson}")
        val requestBody: RequestBody =
            schoolAccountJson!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return remote.saveUserMapp(requestBody)
    }

    /**
     * Pairs innerUserID with the current UserInfoBean.userID, which is sent as OuterUserID.
     */
    fun updateUserMapp(innerUserID: String): Single<BaseData<Boolean>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["InnerUserID"] = innerUserID
        paramas["OuterUserID"] = UserInfoBean.userID
        return remote.updateUserMapp(paramas)
    }

    /**
     * Sends the grade and the three region ids, with no token or user id.
     */
    fun getRZZDScore(): Single<BaseData<RzzdScoreBean>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["GlobalGrade"] = UserInfoBean.globalGrade
        paramas["CountyID"] = UserInfoBean.CountyID
        paramas["CityID"] = UserInfoBean.CityID
        paramas["ProvinceID"] = UserInfoBean.ProvinceID
        return remote.getRZZDScore(paramas)
    }

    /**
     * Sends the same grade and region ids as getRZZDScore, plus the token and user id.
     */
    fun getAreaCatalog(): Single<BaseData<AreaCatalogBean>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["UserID"] = UserInfoBean.userID
        paramas["GlobalGrade"] = UserInfoBean.globalGrade
        paramas["CountyID"] = UserInfoBean.CountyID
        paramas["CityID"] = UserInfoBean.CityID
        paramas["ProvinceID"] = UserInfoBean.ProvinceID
        return remote.getAreaCatalog(paramas)
    }

    /**
     * Logs and posts the paper list JSON, with the token and user id as separate arguments.
     */
    fun saveLearnedPaper(paperListJson: String?): Single<BaseData<Boolean>> {
        LogUtil.e("试卷合集", "=====试卷id列表======${paperListJson}")
        val requestBody: RequestBody =
            paperListJson!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return remote.saveLearnedPaper(
            UserInfoBean.token,
            UserInfoBean.userID,
            requestBody
        )
    }

    /**
     * Unlike getCheckAccount, this method hashes the plain password itself with
     * MD5Utils.getStrMD5. The result goes under Pwd, alongside the token, school and user ids.
     */
    fun deleteUserMapp(pwd: String): Single<BaseData<Boolean>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["OuterSchoolID"] = UserInfoBean.schoolID
        paramas["OuterUserID"] = UserInfoBean.userID
        val str = MD5Utils.getStrMD5(pwd)
        paramas["Pwd"] = str
        return remote.deleteUserMapp(paramas)
    }

    /**
     * Paging is driven entirely by the caller through PageIndex and PageSize.
     */
    fun getHistoryPaperList(
        pageIndex: Int,
        pageSize: Int
    ): Single<BaseData<HistoryPaperItemBean>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["UserID"] = UserInfoBean.userID
        paramas["PageIndex"] = pageIndex
        paramas["PageSize"] = pageSize
        return remote.getHistoryPaperList(paramas)
    }

    fun getPaperRecognitionAndResult(
        paperId: String
    ): Single<BaseData<PaperRecognitionAndResultBean>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["UserID"] = UserInfoBean.userID
        paramas["PaperID"] = paperId
        return remote.getPaperRecognitionAndResult(paramas)
    }

    /**
     * Takes no arguments. ZsdArea, StageNo, school and student all come from UserInfoBean at call
     * time, so zsdArea and stageNo must be set before calling.
     */
    fun getCognitiveGradeForCenter(

    ): Single<BaseData<StuGradeForCenterInfo>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["ZsdArea"] = UserInfoBean.zsdArea
        paramas["StageNo"] = UserInfoBean.stageNo
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["StuID"] = UserInfoBean.userID
        return remote.getCognitiveGradeForCenter(paramas)
    }

    /**
     * Uses lowercase method/token/params keys, unlike the capitalized Method/Params of
     * getCheckAccount. Here method is getuserinfo and params carries the user id.
     */
    fun getPersonalBasicInformation(): Single<BaseDataJcptX<PersonalbasicInformationBean>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["method"] = "getuserinfo"
        paramas["token"] = UserInfoBean.token
        paramas["params"] = UserInfoBean.userID
        return remote.getPersonalBasicInformation(paramas)
    }

    /**
     * Uses the same lowercase shape with method setuserinfo; submitInfor is sent as the params
     * value without change.
     */
    fun submitPersonalSetting(
        submitInfor: String
    ): Single<BaseDataJcptX<SignResult>> {
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["method"] = "setuserinfo"
        paramas["token"] = UserInfoBean.token
        paramas["params"] = submitInfor
        return remote.submitPersonalSetting(paramas)
    }

    /**
     * Logs the caller's JSON and posts it as the whole body; null input throws at the !!.
     */
    fun photoUploadMethod(photData: String?): Single<BaseDataJcptA<String>> {
        LogUtil.e("头像头像", "=====上传头像json======${photData}")
        val requestBody: RequestBody =
            photData!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return remote.photoUploadMethod(requestBody)
    }

    /**
     * Passes the token, the constant action name Logout and UserInfoBean.SysId directly. Nothing
     * in UserInfoBean is cleared here.
     */
    fun logOut() :Single<BaseLoginBean<TokenResultBean>> {
        return remote.logOut(
            UserInfoBean.token, "Logout",
            UserInfoBean.SysId)
    }

    /**
     * aiMakePaper, getPaperBrief, getPaperKlgInfo and getUnSubmittedPaperID share the
     * UserID-plus-Token map and return BaseResponse wrappers rather than BaseData.
     */
    fun aiMakePaper():Single<BaseResponse<MakePaperBean>>{
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["UserID"] = UserInfoBean.userID
        paramas["Token"] = UserInfoBean.token
        return remote.aiMakePaper(paramas)
    }

    /**
     * fullScore is sent under FullScore as the String it arrives as, with no conversion.
     */
    fun getPaperBrief(paperID: String,fullScore: String):Single<BaseResponse<PaperBriefBean>>{
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["UserID"] = UserInfoBean.userID
        paramas["Token"] = UserInfoBean.token
        paramas["PaperID"] = paperID
        paramas["FullScore"] = fullScore
        return remote.getPaperBrief(paramas)
    }

    fun getPaperKlgInfo(paperID: String):Single<BaseResponse<List<PaperKlgBean>>>{
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["UserID"] = UserInfoBean.userID
        paramas["Token"] = UserInfoBean.token
        paramas["PaperID"] = paperID
        return remote.getPaperKlgInfo(paramas)
    }

    fun getUnSubmittedPaperID():Single<BaseResponse<String>>{
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["UserID"] = UserInfoBean.userID
        paramas["Token"] = UserInfoBean.token
        return remote.getUnSubmittedPaperID(paramas)
    }

    /**
     * Sends the token, user id and paper id to the service method getPaperPracticeInfor_1v1.
     * getPaperDetail_1v1 sends the same map to getNewPaperPracticeInfor_1v1 and gets an
     * ExamViewBean instead.
     */
    fun getPaperDetail(paperId: String):Single<BaseData<PaperPracticeInfor>>{
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["UserID"] = UserInfoBean.userID
        paramas["PaperID"] = paperId
        return remote.getPaperPracticeInfor_1v1(paramas)
    }

    /**
     * Uses the same token, user and paper map as getPaperDetail, answered with a CognitiveBean.
     */
    fun getPaperRecognitionAndResult_1v1(paperId: String):Single<BaseData<CognitiveBean>>{
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["UserID"] = UserInfoBean.userID
        paramas["PaperID"] = paperId
        return remote.getPaperRecognitionAndResult_1v1(paramas)
    }

    fun getPaperDetail_1v1(paperId: String):Single<BaseData<ExamViewBean>>{
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["UserID"] = UserInfoBean.userID
        paramas["PaperID"] = paperId
        return remote.getNewPaperPracticeInfor_1v1(paramas)
    }

    fun getTempletBrief(paperId: String):Single<BaseData<TempletBriefBean>>{
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["UserID"] = UserInfoBean.userID
        paramas["PaperID"] = paperId
        return remote.getTempletBrief(paramas)
    }

    /**
     * Sends only the token and user id, and the answer is a Boolean.
     */
    fun isMakePaper():Single<BaseData<Boolean>>{
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["Token"] = UserInfoBean.token
        paramas["UserID"] = UserInfoBean.userID
        return remote.isMakePaper(paramas)
    }

    /**
     * The given user id is passed straight through instead of the one stored in UserInfoBean.
     */
    fun getUserAssInfo(userId: String):Single<BaseData<UserAssInfo>>{
        return remote.getUserAssInfo(userId)
    }

    /**
     * Sends the new invitation id with the current user id and UserInfoBean.AuthorizationCode. The
     * stored UserInfoBean.InvitationID is not changed here.
     */
    fun updateInvitationIDByOuterUser(invitationID: String):Single<BaseData<String>>{
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["InvitationID"] = invitationID
        paramas["OuterUserID"] = UserInfoBean.userID
        paramas["AuthorizationCode"] = UserInfoBean.AuthorizationCode
        return remote.updateInvitationIDByOuterUser(paramas)
    }


}
