/*
 * Declares the Retrofit endpoints for knowledge cards, training content, rankings, study records
 * and feedback. Each returns an RxJava Observable whose request runs when it is subscribed. Paths
 * are relative and resolve against the base URL of the Retrofit instance that builds this
 * interface; they mix .asmx web-service paths with api/ routes. Most responses come wrapped in
 * KlgApiResponse, while the rest use their own types, raw ResponseBody, Object or String. The
 * String ones depend on the converters that Retrofit instance is built with.
 */
package com.zenreren.klgcourseware.api;

import com.zenreren.klgcourseware.entity.DigitalizeCodeResponce;
import com.zenreren.klgcourseware.entity.ESPCardSource;
import com.zenreren.klgcourseware.entity.EnglishCardSource;
import com.zenreren.klgcourseware.entity.EnglishCardUsageTrain;
import com.zenreren.klgcourseware.entity.KlgApiAllResponse;
import com.zenreren.klgcourseware.entity.KlgApiResponse;
import com.zenreren.klgcourseware.entity.ObsConfigMsgBean;
import com.zenreren.klgcourseware.entity.ResourcePlatFormConfigure;
import com.zenreren.klgcourseware.entity.WordArticulation;
import com.zenreren.klgcourseware.entity.WordCodeResponce;
import com.zenreren.klgcourseware.entity.WordToSentenceModel;
import com.zenreren.klgcourseware.entity.bean.DigitalizeCodeBean;
import com.zenreren.klgcourseware.entity.bean.KnowledgeBean;
import com.zenreren.klgcourseware.entity.bigData.PushResponse;
import com.zenreren.klgcourseware.entity.bigData.PushResponseBean;
import com.zenreren.klgcourseware.entity.expendStudy.ExpendStudyBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgListTrainTypeBean;
import com.zenreren.klgcourseware.entity.newKlg.StudyKlgListRequestBean;
import com.zenreren.klgcourseware.entity.newKlg.assemble.KlgAssembleWordInfo;
import com.zenreren.klgcourseware.entity.newKlg.rank.KlgRankUnitBean;
import com.zenreren.klgcourseware.entity.newKlg.result.KlgPersonalScoreBean;
import com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.bean.WordAssembleTrainSaveBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface KlgEnglishApi {
    // 获取平台配置
    @GET("DebrisPublicWeb.asmx/WS_Get_Config")
    Observable<KlgApiResponse<ResourcePlatFormConfigure>> getPlatFormConfigure();

    /**
     * POST with no parameters. The raw ResponseBody comes back unparsed, so the caller must read
     * it and close it.
     */
    @POST("WebServiceGetKJData.asmx/WS_Get_AIRecommendUrl")
    Observable<ResponseBody> getRecommendUrl();

    // 英语技能训练 卡片信息
    @GET("DebrisPublicWeb.asmx/WS_Get_EnglishCardByCode")
    Observable<KlgApiResponse<EnglishCardSource>> getEnglishOldCardByCode(@Query("KlgCode") String code);

    // 英语口语训练 卡片信息
    @GET("DebrisPublicWeb.asmx/WS_Get_EnglishNewCardByCode")
    Observable<KlgApiResponse<EnglishCardSource>> getEnglishCardByCode(@Query("KlgCode") String code);

    /**
     * Takes the same KlgCode query as the English card calls but returns ESPCardSource.
     */
    @GET("DebrisPublicWeb.asmx/WS_Get_ESP_MaterialByCode")
    Observable<KlgApiResponse<ESPCardSource>> getESPMaterialCardByCode(@Query("KlgCode") String code);

    // 单独用于单词发音的接口
    @GET("DebrisPublicWeb.asmx/WS_Get_WordSoundTrainByCode")
    Observable<KlgApiResponse<WordArticulation>> getWordSoundTrain(@Query("KlgCode") String code);

    // 单独用于句子翻译的接口
    @GET("WebServiceGetKJData.asmx/WS_Get_SentenceTraining")
    Observable<KlgApiResponse<List<WordToSentenceModel>>> getSentenceTraining(@Query("KlgCode") String code);

    // 单独用于加密英语卡片的数字化训练后判断答案的接口
    @POST("api/DecryptResource/GetDigitalizeCode")
    Observable<DigitalizeCodeResponce> getDigitalizeCode(@Body DigitalizeCodeBean bean);

    // 单独用于加密英语卡片的文字转换数字的接口
    @POST("api/DecryptResource/GetKnowledgeCode")
    Observable<WordCodeResponce> getWordCode(@Body KnowledgeBean bean);

    // ----------------------------
    // ----------------------------
    //新版本学习领域 服务器接口
    // 获取扩展学习
    @GET("WebServiceGetKJData.asmx/WS_Get_ExpansiveLearning")
    Observable<KlgApiResponse<List<ExpendStudyBean>>> getExpansiceLearning(@Query("KlgName") String klgName, @Query("KlgType") String klgType);

    // 获取扩展学习内容
    @GET("{url}")
    Observable<Object> getExpandTxtDetails(@Path("url") String url);


    //新版本学习领域 获取知识点易、中、难习题列表
    @GET("DebrisPublicWeb.asmx/WS_Get_EnglishPracticeByCode")
    Observable<KlgApiResponse<EnglishCardUsageTrain>> getEnglishPractice(@Query("KlgCode") String klgCode);

    // 获取态势感知的“优秀”榜单
    @GET("WebServiceGetKJData.asmx/WS_Get_KJExpertList")
    Observable<KlgApiResponse<List<KlgRankUnitBean>>> getLearningTalentList(@Query("PageIndex") int pageIndex, @Query("PageSize") int pageCount);

    // 态势感知的“班级领航榜单”
    @GET("WebServiceGetKJData.asmx/WS_Get_KJPioneerList")
    Observable<KlgApiResponse<List<KlgRankUnitBean>>> getLearningPioneerList(@Query("PageIndex") int pageIndex, @Query("PageSize") int pageCount, @Query("ClassTrainingId") String id);

    // 态势感知的“精勤学习榜单”
    @GET("WebServiceGetKJData.asmx/WS_Get_KJModelList")
    Observable<KlgApiResponse<List<KlgRankUnitBean>>> getDiligentStudyModel(@Query("PageIndex") int pageIndex, @Query("PageSize") int pageCount);

    // 态势感知的“总榜”
    @GET("WebServiceGetKJData.asmx/WS_Get_KJTotalList")
    Observable<KlgApiResponse<List<KlgRankUnitBean>>> getTotalListData(@Query("PageIndex") int pageIndex, @Query("PageSize") int pageCount);

    // 态势感知的“总榜”个人分数信息
    @GET("WebServiceGetKJData.asmx/WS_Get_KJUserScore")
    Observable<KlgApiResponse<KlgPersonalScoreBean>> getPersonalScore(@Query("UserId") String UserId, @Query("ClassTrainingId") String ClassTrainingId);

    /**
     * 获取每个知识点需要使用的训练类型
     *
     * @param bean StudyKlgListRequestBean
     * @return KlgListTrainTypeBean
     */
    @POST("api/GetKJData/WS_Get_StudyKlgListNew")
    Observable<KlgApiResponse<KlgListTrainTypeBean>> getStudyKlgList(@Body StudyKlgListRequestBean bean);

    /**
     * 更新“态势感知”的“总榜”个人信息
     *
     * @param userId          用户id
     * @param userName        用户姓名
     * @param classTrainingId 班级schoolID和Class-ID拼接 标识符
     * @param currentId       知识点ID
     * @param rightNumber     答对数量
     */
    @GET("WebServiceGetKJData.asmx/WS_Update_KJList")
    Observable<String> updateRank(@Query("UserId") String userId, @Query("UserName") String userName, @Query("ClassTrainingId") String classTrainingId, @Query("KlgCode") String currentId, @Query("StudyTime") int rightNumber);

    /**
     * Uses the same endpoint family and query names as updateRank. Both send their int under
     * StudyTime, and here that int is the study time.
     */
    @GET("WebServiceGetKJData.asmx/WS_Update_KJStudyTime")
    Observable<String> updateStudyTime(@Query("UserId") String userId, @Query("UserName") String userName, @Query("ClassTrainingId") String classTrainingId, @Query("KlgCode") String currentId, @Query("StudyTime") int studyTime);

    /**
     * 获取卡片内容
     *
     * @param code 保密卡片code
     * @return okhttp 保密卡片数据
     */
    @GET("DebrisPublicWeb.asmx/WS_Get_AllEnglishCardByCodes")
    Observable<KlgApiAllResponse> getAllEnglishCardMessage(@Query("KlgCodes") String code);

    /**
     * Overloads the GET above: the codes go as a JSON list body to an api/ route, and the data
     * stays an untyped Object for the caller to convert.
     */
    @POST("api/GetKJData/WS_Get_AllEnglishCardByCodesNew")
    Observable<Object> getAllEnglishCardMessage(@Body List<String> params);

    /**
     * platform=1 is fixed in the relative URL, so it is sent without any method parameter.
     */
    @GET("api/config/getobsconfig?platform=1")
    Observable<ObsConfigMsgBean> getObsConfig();

    /**
     * The version comes back as a plain String.
     */
    @GET("api/config/getversion")
    Observable<String> getKlgVersion();

    /**
     * Takes the same List<String> body as getAssembleTrainData, but returns a list of strings in
     * KlgApiResponse.
     */
    @POST("api/GetKJData/WS_Get_VocabularyTrainingKlgNew")
    Observable<KlgApiResponse<List<String>>> getAssembleTrainCount(@Body List<String> params);

    /**
     * 英语拼接训练题目
     */
    @POST("api/GetKJData/WS_Get_VocabularyTrainingNew")
    Observable<KlgApiResponse<List<KlgAssembleWordInfo>>> getAssembleTrainData(@Body List<String> params);

    /**
     * This POST carries userId and classTrainingId as query parameters rather than a body. It
     * returns the WordAssembleTrainSaveBean that KlgRecommendApi.saveWordAssembleData posts to the
     * matching pause route.
     */
    @POST("api/GetKJData/WS_ClassTrainingResume")
    Observable<KlgApiResponse<WordAssembleTrainSaveBean>> getResumeTrainData(@Query("userId") String userId, @Query("classTrainingId") String classTrainingId);


    // 提交 学生反馈信息
    @FormUrlEncoded
    @POST("WebServiceGetKJData.asmx/WS_Insert_QuesRecord")
    Observable<String> submitFeedback(@Field("UserId") String userId, @Field("KlgCode") String currentId, @Field("UsualQues") String usual, @Field("PersonalQues") String etFeedBack, @Field("Sentence") String resultId);

    /**
     * Sends a PushResponse body and maps the reply to PushResponseBean.
     */
    @POST("api/DecryptBigData/KnowleForR01V04")
    Observable<PushResponseBean> pushKnowledgeEvent(@Body PushResponse bean);
}
