/*
 * Declares the HTTP endpoints for paper sets and search, the RZZD student-analysis pages,
 * comments, word training, tasks, notes, favourites, wrong items, photo upload and remaining days,
 * as a Retrofit interface whose generated proxy turns each method call into a request. Most
 * methods are GET requests whose query string is built from the caller's map, and they return a
 * Single that emits the parsed BaseResponse wrapper once or fails with an error. Nothing is sent
 * until the returned Single or Observable is subscribed, and each subscription sends its own
 * request. Paths without a leading slash resolve against the base URL set on the Retrofit
 * instance.
 */
package com.zenreren.aikfc.base.net;

import com.zenreren.aikfc.base.bean.CompositionComment;
import com.zenreren.aikfc.base.bean.DayLeftBean;
import com.zenreren.aikfc.base.bean.GrammarInfo;
import com.zenreren.aikfc.base.bean.GrammarTrailInfo;
import com.zenreren.aikfc.base.bean.HastenCallBean;
import com.zenreren.aikfc.base.bean.HistoryWords;
import com.zenreren.aikfc.base.bean.LanguageInfo;
import com.zenreren.aikfc.base.bean.LanguageTrailInfo;
import com.zenreren.aikfc.base.bean.MyCollectBean;
import com.zenreren.aikfc.base.bean.MyNoteItemBean;
import com.zenreren.aikfc.base.bean.MyNoteList;
import com.zenreren.aikfc.base.bean.NewWrongQuesBean;
import com.zenreren.aikfc.base.bean.NoteEditInfo;
import com.zenreren.aikfc.base.bean.PaperInfo;
import com.zenreren.aikfc.base.bean.PaperSetBean;
import com.zenreren.aikfc.base.bean.PlatesDetailInfo;
import com.zenreren.aikfc.base.bean.PlatesInfo;
import com.zenreren.aikfc.base.bean.RzzdInfo;
import com.zenreren.aikfc.base.bean.SearchPaperList;
import com.zenreren.aikfc.base.bean.SkillCommentInfoBean;
import com.zenreren.aikfc.base.bean.SkillListBean;
import com.zenreren.aikfc.base.bean.StuGradeForCenterInfo;
import com.zenreren.aikfc.base.bean.StuTopicInfo;
import com.zenreren.aikfc.base.bean.StuVocabInfo;
import com.zenreren.aikfc.base.bean.StudyAdviceInfo;
import com.zenreren.aikfc.base.bean.StudyTraitInfo;
import com.zenreren.aikfc.base.bean.TaskListBean;
import com.zenreren.aikfc.base.bean.TrailInfo;
import com.zenreren.aikfc.base.bean.TraitInfo;
import com.zenreren.aikfc.base.bean.UnstudyTopicInfo;
import com.zenreren.aikfc.base.bean.UnstudyVocabInfo;
import com.zenreren.aikfc.base.bean.VocabTrailInfo;
import com.zenreren.aikfc.base.bean.VocabularyInfo;
import com.zenreren.aikfc.base.bean.WordsBagInfoBean;
import com.zenreren.aikfc.base.bean.WrongItemListBean;
import com.zenreren.aikfc.base.bean.ZsdArea;
import com.zenreren.aikfc.base.model.BaseDataJcptA;
import com.zenreren.aikfc.base.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Has no access modifier, so only code in com.zenreren.aikfc.base.net can refer to it; building it
 * needs a Retrofit instance with an RxJava 2 call adapter, since the methods return Single and
 * Observable rather than Call.
 */
interface BkApiService {

    /**
     * Each map entry becomes one query parameter, with its value converted to a string; Retrofit
     * rejects a null map, a null key or a null value with an IllegalArgumentException when the
     * request is built.
     */
    @GET("api/Paper/GetSetsOfPapers")
    Single<BaseResponse<PaperSetBean>> getSetsOfPapers(@QueryMap Map<String, Object> params);

    @GET("api/Paper/GetPapersBySearch")
    Single<BaseResponse<SearchPaperList>> getPapersBySearch(@QueryMap Map<String, Object> params);

    @GET("api/Paper/ExportPaperPacket")
    Single<BaseResponse<String>> exportPaperPacket(@QueryMap Map<String, Object> params);

    /**
     * The payload type is the boxed Boolean, which can hold null, so unboxing it without a check
     * can throw a NullPointerException.
     */
    @GET("api/RZZD/IsOpenStuRZZD_App")
    Single<BaseResponse<Boolean>> isOpenStuRZZD(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetStudyFeature_App")
    Single<BaseResponse<StudyTraitInfo>> getStudyFeature(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetStudyAdvice_App")
    Single<BaseResponse<StudyAdviceInfo>> getStudyAdvice(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetStuCognitiveIndex_App")
    Single<BaseResponse<PlatesInfo>> getStuCognitiveIndex(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetStuCognitivePlate_App")
    Single<BaseResponse<List<PlatesDetailInfo>>> getStuCognitivePlate(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetStuPerformance_App")
    Single<BaseResponse<RzzdInfo>> getRzzdInfo(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetStuPerformTrail_App")
    Single<BaseResponse<TrailInfo>> getStuPerformTrail(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetLanguageOutputs_App")
    Single<BaseResponse<LanguageInfo>> getLanguageOutputs(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetLanguageHisChange_App")
    Single<BaseResponse<LanguageTrailInfo>> getLanguageHisChange(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetStuGrammarRZPlate_App")
    Single<BaseResponse<GrammarTrailInfo>> getStuGrammarRZPlate(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetStuExerciseTrait_App")
    Single<BaseResponse<TraitInfo>> getStuExerciseTrait(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetStuGrammar_App")
    Single<BaseResponse<GrammarInfo>> getStuGrammar(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetStuVocabRZPlate_App")
    Single<BaseResponse<VocabTrailInfo>> getStuVocabRZPlate(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetStuVocabulary_App")
    Single<BaseResponse<VocabularyInfo>> getStuVocabulary(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetStuVocabInfoList_App")
    Single<BaseResponse<StuVocabInfo>> getStuVocabInfoList(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetStuUnStudyVocabInfoList_App")
    Single<BaseResponse<UnstudyVocabInfo>> getStuUnStudyVocabInfoList(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetStuTopicInfoList_App")
    Single<BaseResponse<StuTopicInfo>> getStuTopicInfoList(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetStuUnStudyTopicZsdInfoList_App")
    Single<BaseResponse<UnstudyTopicInfo>> getStuUnStudyTopicZsdInfoList(@QueryMap Map<String, Object> params);

    /**
     * StuGradeInfo is not among the bean imports, so it resolves from this package.
     */
    @GET("api/RZZD/GetCognitiveGradeWithUserInfo_App")
    Single<BaseResponse<StuGradeInfo>> getCognitiveGradeWithUserInfo(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetCognitiveGradeForCenter")
    Single<BaseResponse<StuGradeForCenterInfo>> getCognitiveGradeForCenter(@QueryMap Map<String, Object> params);

    /**
     * Shares SkillListBean with getAnswerSkillForMobile, so a change to that bean changes how both
     * endpoints' replies are parsed.
     */
    @GET("Mobile/GetNewCommentQType")
    Single<BaseResponse<SkillListBean>> getNewCommentQType(@QueryMap Map<String, Object> params);

    @GET("Mobile/GetQTypeCommentsForStuID")
    Single<BaseResponse<SkillCommentInfoBean>> getQTypeCommentsForStuID(@QueryMap Map<String, Object> params);

    @GET("CNT/GetAnswerSkillForMobile")
    Single<BaseResponse<SkillListBean>> getAnswerSkillForMobile(@QueryMap Map<String, Object> params);

    @GET("api/HastenCall/GetHastenCall")
    Single<BaseResponse<List<HastenCallBean>>> getHastenCall(@QueryMap Map<String, Object> params);

    /**
     * The only method returning an Observable; with the RxJava 2 adapter it emits the one parsed
     * response and then completes, so callers subscribe with Observable operators rather than
     * Single ones.
     */
    @GET("api/HastenCall/ReadHastenCallMessage")
    Observable<BaseResponse<Boolean>> updateHastenCall(@QueryMap Map<String, Object> params);

    /**
     * getDetailComment and getRecDetailComment hit different paths but both parse into
     * CompositionComment, so that bean must fit both replies.
     */
    @GET("api/Paper/GetCommentDetail")
    Single<BaseResponse<CompositionComment>> getDetailComment(@QueryMap Map<String, Object> params);

    @GET("Mobile/GetRecDetailComment")
    Single<BaseResponse<CompositionComment>> getRecDetailComment(@QueryMap Map<String, Object> params);

    /**
     * Returns a list of WordsBagInfoBean, while getWordBagInfo below parses a single one, so that
     * bean has to fit both shapes of reply.
     */
    @GET("api/WordTrain/GetRecommdationIndexList")
    Single<BaseResponse<List<WordsBagInfoBean>>> getRecommdationIndexList(@QueryMap Map<String, Object> params);

    @GET("api/WordTrain/GetBriefWordList")
    Single<BaseResponse<WordsBagInfoBean>> getWordBagInfo(@QueryMap Map<String, Object> params);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segments of the base URL, unlike the other WordTrain paths here.
     */
    @GET("/api/WordTrain/GetPageHistoryWord")
    Single<BaseResponse<HistoryWords>> getPageHistoryWord(@QueryMap Map<String, Object> params);

    @GET("api/Paper/GetCountAndScoreRate")
    Single<BaseResponse<PaperInfo>> getCountAndScoreRate(@QueryMap Map<String, Object> params);

    /**
     * getStuNewTask and getTaskList use separate paths but share TaskListBean.
     */
    @GET("api/NewTask/GetStuNewTask")
    Single<BaseResponse<TaskListBean>> getStuNewTask(@QueryMap Map<String, Object> params);

    @GET("api/Task/GetTaskList")
    Single<BaseResponse<TaskListBean>> getTaskList(@QueryMap Map<String, Object> params);

    @GET("api/RZZD/GetZsdArea")
    Single<BaseResponse<List<ZsdArea>>> getZsdArea(@QueryMap Map<String, Object> params);

    @GET("Mobile/W_ZNBK_GetPersonalNoteList")
    Single<BaseResponse<MyNoteList>> getNoteListInfo(@QueryMap Map<String, Object> params);
    @GET("Mobile/W_ZNBK_GetPersonalSingleNote")
    Single<BaseResponse<MyNoteItemBean>> getMyNoteInfo(@QueryMap Map<String, Object> params);

    /**
     * Token and UserID go in the query string while the note data goes in the body; the caller
     * builds the RequestBody and so chooses its media type, and Retrofit leaves a null token or
     * user id out of the URL.
     */
    @POST("Mobile/W_ZNBK_SaveOrDeleteNote")
    Single<BaseResponse<NoteEditInfo>> saveNote(@Query("Token") String token, @Query("UserID") String userid, @Body RequestBody body);

    /**
     * Same query-plus-body shape as saveNote; its payload is a boxed Boolean that may be null.
     */
    @POST("Mobile/W_ZNBK_SaveOrDeletelFavourite")
    Single<BaseResponse<Boolean>> saveOrDeletelFavourite(@Query("Token") String token, @Query("UserID") String userid, @Body RequestBody body);

    @GET("Mobile/W_ZNBK_GetFavouriteList")
    Single<BaseResponse<MyCollectBean>> getCollectionListInfo(@QueryMap Map<String, Object> params);

    @GET("Mobile/W_ZNBK_GetWrongItemList")
    Single<BaseResponse<WrongItemListBean>> getWrongItemList(@QueryMap Map<String, Object> params);

    @GET("Mobile/GetNewWrongQues")
    Single<BaseResponse<NewWrongQuesBean>>getNewWrongQues(@QueryMap Map<String, Object> params);

    /**
     * The leading slash resolves this path from the host root, and the reply is parsed into
     * BaseDataJcptA instead of BaseResponse, so it needs handling separate from the other methods.
     */
    @POST("/LgFtp/upload.ashx")
    Single<BaseDataJcptA<String>> upLoadPhoto(@Body RequestBody body);

    /**
     * 获取剩余天数
     */
    @GET("api/Config/GetRemainingDays")
    Single<BaseResponse<DayLeftBean>> getRemainingDays(@QueryMap Map<String, Object> params);
}
