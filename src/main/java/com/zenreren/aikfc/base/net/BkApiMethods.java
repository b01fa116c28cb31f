/*
 * Wraps endpoints of BkApiService in methods that take a base URL, get the service through BkApi,
 * forward the request data and compose a scheduler transformer from BkSchedulerProvider's shared
 * instance. Query-style calls pass a Map through unchanged. Three calls instead serialize a
 * fastjson JSONObject with Gson into a UTF-8 JSON request body. Paramas and createJSONObject build
 * the common session fields from UserInfoBean that such requests can start from. Results arrive as
 * BaseResponse envelopes, except the photo upload, which uses BaseDataJcptA, and one call returns
 * an Observable instead of a Single.
 */
package com.zenreren.aikfc.base.net;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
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
import com.zenreren.aikfc.base.model.UserInfoBean;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BkApiMethods {

    private Context mContext;

    public BkApiMethods(Context context) {
        mContext = context;
    }

    /**
     * Unlike saveOrDeletelFavourite and saveNote, no token or user ID is passed beside the body,
     * so any session fields must already be inside jsonObject, for example by starting from
     * createJSONObject().
     */
    public Single<BaseDataJcptA<String>> upLoadPhoto(String baseUrl, JSONObject jsonObject) {
        // A new Gson is made on each call. Because fastjson's JSONObject is a Map, Gson writes its
        // entries as the fields of one JSON object.
        String requestBody = (new Gson()).toJson(jsonObject);

        // OkHttp encodes the string with the charset named in this media type and sends that type
        // as the body's content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
        // compose only attaches the transformer from applySchedulers; the HTTP request runs when
        // the caller subscribes, on the threads that transformer picks.
        Single<BaseDataJcptA<String>> single = BkApi.getApiService(baseUrl).upLoadPhoto(body)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }


    /**
     * Builds the body the same way as upLoadPhoto. It also passes the token and user ID from
     * UserInfoBean as separate arguments ahead of the body; Data is typed Boolean.
     */
    public Single<BaseResponse<Boolean>> saveOrDeletelFavourite(String baseUrl, JSONObject jsonObject) {
        String requestBody = (new Gson()).toJson(jsonObject);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
        // The token and user ID are read from UserInfoBean when this method runs, not when the
        // Single is later subscribed. A Single created before the session changes therefore still
        // carries the old values.
        Single<BaseResponse<Boolean>> single = BkApi.getApiService(baseUrl).saveOrDeletelFavourite(UserInfoBean.Companion.getToken(), UserInfoBean.Companion.getUserID(), body)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Query-style call: the map reaches the service unchanged, so every key the endpoint needs
     * must already be in it, for example by starting from Paramas() and adding to it.
     */
    public Single<BaseResponse<DayLeftBean>> getRemainingDays(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<DayLeftBean>> single = BkApi.getApiService(baseUrl).getRemainingDays(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }


    /**
     * The base URL is an argument on every call, so one instance can reach different servers;
     * BkApi builds the service for whichever URL is passed.
     */
    public Single<BaseResponse<SearchPaperList>> getPapersBySearch(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<SearchPaperList>> single = BkApi.getApiService(baseUrl).getPapersBySearch(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Nothing in this method looks at Code or Data; the subscriber gets the whole BaseResponse
     * envelope and must check it itself.
     */
    public Single<BaseResponse<PaperSetBean>> getSetsOfPapers(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<PaperSetBean>> single = BkApi.getApiService(baseUrl).getSetsOfPapers(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Same forwarding as above, with a WrongItemListBean as the payload type.
     */
    public Single<BaseResponse<WrongItemListBean>> getWrongItemList(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<WrongItemListBean>> single = BkApi.getApiService(baseUrl).getWrongItemList(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Forwards the map unchanged; the payload type is MyCollectBean.
     */
    public Single<BaseResponse<MyCollectBean>> getCollectionListInfo(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<MyCollectBean>> single = BkApi.getApiService(baseUrl).getCollectionListInfo(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Forwards the map unchanged; the payload type is MyNoteList, while getNoteInfo below returns
     * a single MyNoteItemBean.
     */
    public Single<BaseResponse<MyNoteList>> getNoteListInfo(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<MyNoteList>> single = BkApi.getApiService(baseUrl).getNoteListInfo(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Delegates to the service method getMyNoteInfo, not one named getNoteInfo, so look for that
     * name in BkApiService.
     */
    public Single<BaseResponse<MyNoteItemBean>> getNoteInfo(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<MyNoteItemBean>> single = BkApi.getApiService(baseUrl).getMyNoteInfo(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Like saveOrDeletelFavourite, it sends the token and user ID as separate arguments and the
     * JSONObject as a UTF-8 JSON body; Data is a NoteEditInfo.
     */
    public Single<BaseResponse<NoteEditInfo>> saveNote(String baseUrl, JSONObject jsonObject) {
        String requestBody = (new Gson()).toJson(jsonObject);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
        Single<BaseResponse<NoteEditInfo>> single = BkApi.getApiService(baseUrl).saveNote(UserInfoBean.Companion.getToken(), UserInfoBean.Companion.getUserID(), body)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Data holds one WordsBagInfoBean, while getRecommdationIndexList below returns a list of
     * them.
     */
    public Single<BaseResponse<WordsBagInfoBean>> getWordBagInfo(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<WordsBagInfoBean>> single = BkApi.getApiService(baseUrl).getWordBagInfo(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * The payload is a List of WordsBagInfoBean, wrapped once in BaseResponse and then in the
     * Single.
     */
    public Single<BaseResponse<List<WordsBagInfoBean>>> getRecommdationIndexList(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<List<WordsBagInfoBean>>> single = BkApi.getApiService(baseUrl).getRecommdationIndexList(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Forwards the map unchanged; the payload type is NewWrongQuesBean.
     */
    public Single<BaseResponse<NewWrongQuesBean>> getNewWrongQues(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<NewWrongQuesBean>> single = BkApi.getApiService(baseUrl).getNewWrongQues(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * The payload is a list of HastenCallBean. The same HastenCall name is used by
     * updateHastenCall below, the one method here that returns an Observable.
     */
    public Single<BaseResponse<List<HastenCallBean>>> getHastenCall(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<List<HastenCallBean>>> single = BkApi.getApiService(baseUrl).getHastenCall(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Data is typed as a plain String rather than a bean.
     */
    public Single<BaseResponse<String>> exportPaperPacket(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<String>> single = BkApi.getApiService(baseUrl).exportPaperPacket(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * getTaskList and getStuNewTask both return a TaskListBean, but they call different service
     * methods.
     */
    public Single<BaseResponse<TaskListBean>> getTaskList(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<TaskListBean>> single = BkApi.getApiService(baseUrl).getTaskList(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Same result type as getTaskList, reached through the service's getStuNewTask.
     */
    public Single<BaseResponse<TaskListBean>> getStuNewTask(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<TaskListBean>> single = BkApi.getApiService(baseUrl).getStuNewTask(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * getAnswerSkillForMobile and getNewCommentQType both return a SkillListBean, each through its
     * own service method.
     */
    public Single<BaseResponse<SkillListBean>> getAnswerSkillForMobile(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<SkillListBean>> single = BkApi.getApiService(baseUrl).getAnswerSkillForMobile(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Same SkillListBean result as getAnswerSkillForMobile, reached through getNewCommentQType.
     */
    public Single<BaseResponse<SkillListBean>> getNewCommentQType(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<SkillListBean>> single = BkApi.getApiService(baseUrl).getNewCommentQType(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Data is typed Boolean rather than a bean.
     */
    public Single<BaseResponse<Boolean>> isOpenStuRZZD(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<Boolean>> single = BkApi.getApiService(baseUrl).isOpenStuRZZD(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Forwards the map unchanged; the payload type is SkillCommentInfoBean.
     */
    public Single<BaseResponse<SkillCommentInfoBean>> getQTypeCommentsForStuID(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<SkillCommentInfoBean>> single = BkApi.getApiService(baseUrl).getQTypeCommentsForStuID(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * The only method here that returns an Observable. It composes schedulers(), the Observable
     * counterpart of applySchedulers(), because a SingleTransformer cannot be applied to an
     * Observable.
     */
    public Observable<BaseResponse<Boolean>> updateHastenCall(String baseUrl, Map<String, Object> map) {

        Observable<BaseResponse<Boolean>> single = BkApi.getApiService(baseUrl).updateHastenCall(map)
                .compose(BkSchedulerProvider.getInstance().schedulers());
        return single;

    }

    /**
     * Forwards the map unchanged; the payload type is RzzdInfo.
     */
    public Single<BaseResponse<RzzdInfo>> getRzzdInfo(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<RzzdInfo>> single = BkApi.getApiService(baseUrl).getRzzdInfo(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Data is one PlatesInfo, while getStuCognitivePlate below returns a list of PlatesDetailInfo.
     */
    public Single<BaseResponse<PlatesInfo>> getStuCognitiveIndex(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<PlatesInfo>> single = BkApi.getApiService(baseUrl).getStuCognitiveIndex(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Forwards the map unchanged; the payload type is VocabularyInfo.
     */
    public Single<BaseResponse<VocabularyInfo>> getStuVocabulary(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<VocabularyInfo>> single = BkApi.getApiService(baseUrl).getStuVocabulary(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }


    /**
     * Forwards the map unchanged; the payload type is GrammarInfo.
     */
    public Single<BaseResponse<GrammarInfo>> getStuGrammar(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<GrammarInfo>> single = BkApi.getApiService(baseUrl).getStuGrammar(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Forwards the map unchanged; the payload type is LanguageInfo.
     */
    public Single<BaseResponse<LanguageInfo>> getLanguageOutputs(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<LanguageInfo>> single = BkApi.getApiService(baseUrl).getLanguageOutputs(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Forwards the map unchanged; the payload type is TraitInfo.
     */
    public Single<BaseResponse<TraitInfo>> getStuExerciseTrait(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<TraitInfo>> single = BkApi.getApiService(baseUrl).getStuExerciseTrait(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Forwards the map unchanged; the payload type is StudyAdviceInfo.
     */
    public Single<BaseResponse<StudyAdviceInfo>> getStudyAdvice(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<StudyAdviceInfo>> single = BkApi.getApiService(baseUrl).getStudyAdvice(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }


    /**
     * Forwards the map unchanged; the payload type is TrailInfo.
     */
    public Single<BaseResponse<TrailInfo>> getStuPerformTrail(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<TrailInfo>> single = BkApi.getApiService(baseUrl).getStuPerformTrail(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }


    /**
     * Forwards the map unchanged; the payload type is StudyTraitInfo.
     */
    public Single<BaseResponse<StudyTraitInfo>> getStudyFeature(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<StudyTraitInfo>> single = BkApi.getApiService(baseUrl).getStudyFeature(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * The payload is a List of PlatesDetailInfo rather than a single bean.
     */
    public Single<BaseResponse<List<PlatesDetailInfo>>> getStuCognitivePlate(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<List<PlatesDetailInfo>>> single = BkApi.getApiService(baseUrl).getStuCognitivePlate(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }


    /**
     * Forwards the map unchanged; the payload type is StuVocabInfo.
     */
    public Single<BaseResponse<StuVocabInfo>> getStuVocabInfoList(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<StuVocabInfo>> single = BkApi.getApiService(baseUrl).getStuVocabInfoList(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Forwards the map unchanged; the payload type is UnstudyVocabInfo.
     */
    public Single<BaseResponse<UnstudyVocabInfo>> getStuUnStudyVocabInfoList(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<UnstudyVocabInfo>> single = BkApi.getApiService(baseUrl).getStuUnStudyVocabInfoList(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Forwards the map unchanged; the payload type is VocabTrailInfo.
     */
    public Single<BaseResponse<VocabTrailInfo>> getStuVocabRZPlate(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<VocabTrailInfo>> single = BkApi.getApiService(baseUrl).getStuVocabRZPlate(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * The payload is a List of ZsdArea rather than a single bean.
     */
    public Single<BaseResponse<List<ZsdArea>>> getZsdArea(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<List<ZsdArea>>> single = BkApi.getApiService(baseUrl).getZsdArea(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Forwards the map unchanged; the payload type is StuTopicInfo.
     */
    public Single<BaseResponse<StuTopicInfo>> getStuTopicInfoList(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<StuTopicInfo>> single = BkApi.getApiService(baseUrl).getStuTopicInfoList(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }


    /**
     * Forwards the map unchanged; the payload type is UnstudyTopicInfo.
     */
    public Single<BaseResponse<UnstudyTopicInfo>> getStuUnStudyTopicZsdInfoList(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<UnstudyTopicInfo>> single = BkApi.getApiService(baseUrl).getStuUnStudyTopicZsdInfoList(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Forwards the map unchanged; the payload type is GrammarTrailInfo.
     */
    public Single<BaseResponse<GrammarTrailInfo>> getStuGrammarRZPlate(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<GrammarTrailInfo>> single = BkApi.getApiService(baseUrl).getStuGrammarRZPlate(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }


    /**
     * Forwards the map unchanged; the payload type is LanguageTrailInfo.
     */
    public Single<BaseResponse<LanguageTrailInfo>> getLanguageHisChange(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<LanguageTrailInfo>> single = BkApi.getApiService(baseUrl).getLanguageHisChange(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }


    public Single<BaseResponse<StuGradeInfo>> getCognitiveGradeWithUserInfo(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<StuGradeInfo>> single = BkApi.getApiService(baseUrl).getCognitiveGradeWithUserInfo(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }


    /**
     * Forwards the map unchanged; the payload type is StuGradeForCenterInfo.
     */
    public Single<BaseResponse<StuGradeForCenterInfo>> getCognitiveGradeForCenter(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<StuGradeForCenterInfo>> single = BkApi.getApiService(baseUrl).getCognitiveGradeForCenter(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }


    /**
     * Forwards the map unchanged; the payload type is PaperInfo.
     */
    public Single<BaseResponse<PaperInfo>> getCountAndScoreRate(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<PaperInfo>> single = BkApi.getApiService(baseUrl).getCountAndScoreRate(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }


    /**
     * getDetailComment and getRecDetailComment both return a CompositionComment, each through its
     * own service method.
     */
    public Single<BaseResponse<CompositionComment>> getDetailComment(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<CompositionComment>> single = BkApi.getApiService(baseUrl).getDetailComment(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }

    /**
     * Same CompositionComment result as getDetailComment, reached through getRecDetailComment.
     */
    public Single<BaseResponse<CompositionComment>> getRecDetailComment(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<CompositionComment>> single = BkApi.getApiService(baseUrl).getRecDetailComment(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }




    /**
     * Forwards the map unchanged; the payload type is HistoryWords.
     */
    public Single<BaseResponse<HistoryWords>> getPageHistoryWord(String baseUrl, Map<String, Object> map) {

        Single<BaseResponse<HistoryWords>> single = BkApi.getApiService(baseUrl).getPageHistoryWord(map)
                .compose(BkSchedulerProvider.getInstance().applySchedulers());
        return single;

    }


    /**
     * Builds a new, mutable HashMap of common query fields on each call. It reads the session
     * values from UserInfoBean at that moment, so a map built before a login change keeps the old
     * values. The fixed entries are ReplaceBlank and ReplaceUrl set to true, and StartIndex and
     * Platform set to 1.
     */
    public static HashMap<String, Object> Paramas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Token", UserInfoBean.Companion.getToken());
        map.put("SchoolID", UserInfoBean.Companion.getSchoolID());
        map.put("StageNo", UserInfoBean.Companion.getStageNo());
        map.put("CourseClassID", UserInfoBean.Companion.getCourseClassID());
        map.put("GlobalGrade", UserInfoBean.Companion.getGlobalGrade());
        map.put("UserID", UserInfoBean.Companion.getUserID());
        // StuID repeats the user ID, so the same person is sent as both user and student.
        map.put("StuID", UserInfoBean.Companion.getUserID());
        // SubjectID, CityID and ProvinceID are read from static fields of UserInfoBean directly,
        // not through the Companion getters used for the other session values.
        map.put("SubjectID", UserInfoBean.SubjectID);
        map.put("ReplaceBlank", true);
        map.put("ReplaceUrl", true);
        // A caller that needs another start can overwrite this with put, since a HashMap keeps one
        // value per key and the last put wins. For example, put("StartIndex", 21) after this call
        // replaces the 1.
        map.put("StartIndex", 1);
        map.put("Platform", 1);
        map.put("CityID", UserInfoBean.CityID);
        map.put("ProvinceID", UserInfoBean.ProvinceID);
        map.put("TID", UserInfoBean.Companion.getTID());


        // Returning a fresh map each time keeps keys one caller adds out of any other request's
        // map.
        return map;
    }


    /**
     * JSON-body counterpart of Paramas, used with the methods that send a JSONObject. It adds Key,
     * which Paramas lacks, and leaves out StageNo, Platform, CityID, ProvinceID and TID. Session
     * values are read from UserInfoBean when this method runs.
     */
    public static JSONObject createJSONObject() {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("Token", UserInfoBean.Companion.getToken());
        jsonObject.put("Key", UserInfoBean.Key);
        jsonObject.put("UserID", UserInfoBean.Companion.getUserID());
        jsonObject.put("StuID", UserInfoBean.Companion.getUserID());
        jsonObject.put("SchoolID", UserInfoBean.Companion.getSchoolID());
        jsonObject.put("GlobalGrade", UserInfoBean.Companion.getGlobalGrade());
        jsonObject.put("CourseClassID", UserInfoBean.Companion.getCourseClassID());
        jsonObject.put("SubjectID", UserInfoBean.SubjectID);
        jsonObject.put("ReplaceBlank", true);
        jsonObject.put("ReplaceUrl", true);
        // fastjson's JSONObject also keeps one value per key, so a caller's later put on
        // StartIndex or any other key here replaces the default before Gson serializes the object.
        jsonObject.put("StartIndex", 1);

        return jsonObject;
    }

}
