/*
 * Presents a training result screen. submitRecommendTrain reports which recommended training
 * models were used. Then, whether that report succeeds or fails, getNewKlgList runs either
 * updateRank (passed) or updateStudyTime (not passed). Each of those chains three calls in order:
 * the progress report, whose text reply is kept in resultString; the personal score fetch, kept in
 * personalScoreBean; and the study list fetch. The list result is used to rebuild the shared card
 * list in KlgManager.klgCardListBean before the view is told the outcome. Every step reads its
 * inputs from KlgManager's static fields, so those must be filled before any public method is
 * called.
 */
package com.zenreren.klgcourseware.ui.newKlg.result;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.zenreren.klgcourseware.api.KlgEnglishApi;
import com.zenreren.klgcourseware.api.KlgRecommendApi;
import com.zenreren.klgcourseware.base.BaseKlgPresenter;
import com.zenreren.klgcourseware.entity.KlgApiRecommendResponse;
import com.zenreren.klgcourseware.entity.KlgApiResponse;
import com.zenreren.klgcourseware.entity.bean.ErrorStates;
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgListTrainTypeBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.entity.newKlg.StudyKlgListRequestBean;
import com.zenreren.klgcourseware.entity.newKlg.klgList.KlgCardListBean;
import com.zenreren.klgcourseware.entity.newKlg.klgList.KlgCardSimpleBean;
import com.zenreren.klgcourseware.entity.newKlg.result.KlgPersonalScoreBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.recommend.RecommendCollectBean;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;
import zenreren.com.net.retrofitrxjava.network.Network;
import zenreren.com.net.retrofitrxjava.subscriber.NormalSubscriber;

public class KlgTrainResultPresenter extends BaseKlgPresenter {
    /**
     * Receives the loading, success and failure callbacks; every path through this presenter ends
     * in loadingSuccess or loadingFailure on this view.
     */
    private final IKlgTrainResultView iKlgTrainResultView;

    public KlgTrainResultPresenter(Context context, LifecycleOwner lifecycleOwner, IKlgTrainResultView iKlgTrainResultView) {
        super(context, lifecycleOwner);

        this.iKlgTrainResultView = iKlgTrainResultView;
    }

    /**
     * Raw text reply from the first call of the last progress chain; it is set inside the chain
     * because only the study list response travels down to onNext. The success flag reads this
     * value.
     */
    private String resultString = "";
    /**
     * Stored by submitRecommendTrain so that getNewKlgList, which runs later from a network
     * callback, can pick updateRank or updateStudyTime and report the flag when no codes are
     * configured.
     */
    private boolean isPass;
    /**
     * Null until a progress chain reaches its second step; it may also stay null if that response
     * carries no data.
     */
    private KlgPersonalScoreBean personalScoreBean;
    /**
     * Builds one behavior record per entry of KlgManager.recommendTrainDataList and sends them in
     * a single batch request. The context fields (knowledge code, stage, type, user) are set once
     * on the outer bean rather than on each record. KlgManager.klgUIBean, klgConfigBean and the
     * list must all be non-null, or this throws before any request is made.
     */
    public void submitRecommendTrain(boolean isPass) {
        this.isPass = isPass;
        // The loading state starts here; it is closed by getNewKlgList's path.
        iKlgTrainResultView.showLoadingPg();
        List<KlgTrainModelData> recommendTrainDataList = KlgManager.recommendTrainDataList;
        KlgUIBean klgUIBean = KlgManager.klgUIBean;
        KlgConfigBean klgConfigBean = KlgManager.klgConfigBean;

        RecommendCollectBean recommendCollectBean = new RecommendCollectBean();
        List<RecommendCollectBean> recommendCollectBeans = new ArrayList<>();
        for (KlgTrainModelData recommendTrainData : recommendTrainDataList) {
            RecommendCollectBean collectBean = new RecommendCollectBean();
            // A model already trained is recorded as 0 and an untrained one as 1, so a list of
            // [trained, untrained] yields behaviors [0, 1]. Inlet is 0 for every record.
            collectBean.setBehavior(recommendTrainData.isHasTrained() ? 0 : 1);
            collectBean.setInlet(0);
            collectBean.setModelType(recommendTrainData.getTrainModelName());

            recommendCollectBeans.add(collectBean);
        }

        recommendCollectBean.setBehaviorInfos(recommendCollectBeans);
        recommendCollectBean.setKnowledgeCode(klgUIBean.getKlgCode());
        recommendCollectBean.setStage(klgConfigBean.getStageString());
        recommendCollectBean.setType(klgUIBean.getKlgType());
        recommendCollectBean.setUserId(klgConfigBean.getUserID());

        // onNext and onError both continue to getNewKlgList, so a failed recommend report never
        // blocks the result screen; the reply body is not read.
        Network.getJsonData(KlgRecommendApi.class, KlgManager.recommendUrl)
                .submitRecommendTrainBatch(recommendCollectBean)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(new NormalSubscriber<KlgApiRecommendResponse<Object>>() {
                    @Override
                    public void onNext(KlgApiRecommendResponse<Object> objectBaseResponse) {
                        super.onNext(objectBaseResponse);
                        getNewKlgList();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getNewKlgList();
                    }
                });
    }

    /**
     * Progress chain for a run that did not pass; it differs from updateRank only in its first
     * call.
     */
    private void updateStudyTime() {
        KlgConfigBean klgConfigBean = KlgManager.klgConfigBean;
        String klgCodeStrings = klgConfigBean.getKlgCodeStrings();

        KlgUIBean klgUIBean = KlgManager.klgUIBean;
        String userID = klgConfigBean.getUserID();
        String userName = klgConfigBean.getUserName();
        String taskID = klgConfigBean.getTaskID();
        String klgCode = klgUIBean.getKlgCode();
        // Train time divided by 60 and rounded half up: 150 gives 2.5 and becomes 3, while 89
        // gives about 1.48 and becomes 1.
        int studyTime = Math.round(klgUIBean.getTrainTime() / 60F);

        // Each flatMap starts only after the previous call emits, so the three requests run
        // strictly in sequence. An error in any step skips the rest and goes straight to onError.
        Network.getXmlData(KlgEnglishApi.class, KlgManager.klgUrl)
                .updateStudyTime(userID, userName, taskID, klgCode, studyTime)
                .flatMap(s -> {
                    resultString = s;
                    return Network.getJsonData1(KlgEnglishApi.class,KlgManager.klgUrl).getPersonalScore(userID, taskID);
                })
                .flatMap(klgPersonalScoreBeanNewApiResponse -> {
                    // Saved on the presenter as a side effect for getPersonalScoreBean; the chain
                    // itself passes on only the study list response.
                    personalScoreBean = klgPersonalScoreBeanNewApiResponse.getData();
                    StudyKlgListRequestBean requestBean = new StudyKlgListRequestBean();
                    requestBean.setUserId(userID);
                    requestBean.setClassTrainingId(taskID);
                    requestBean.setClassTrainingKlg(klgCodeStrings);
                    return Network.getJsonData1(KlgEnglishApi.class,KlgManager.klgUrl).getStudyKlgList(requestBean);
                })
                .map(apiResponse -> {
                    if (apiResponse.getData() == null){
                        return apiResponse;
                    }
                    Map<String, KlgCardSimpleBean> klgCardSimpleMsgMap = KlgManager.klgCardSimpleMsgMap;
                    KlgCardListBean klgCardListBean = new KlgCardListBean();
                    KlgListTrainTypeBean data = apiResponse.getData();
                    // Returning early leaves KlgManager.klgCardListBean unchanged; the view is
                    // still told about the outcome in onNext.
                    if (data == null || klgCardSimpleMsgMap == null || TextUtils.isEmpty(klgCodeStrings)) {
                        return apiResponse;
                    }

                    String unTrainingKlg = data.getUnTrainingKlg();
                    String failTrainingKlg = data.getFailTrainingKlg();
                    String completeTrainingKlg = data.getCompleteTrainingKlg();
                    // Picks the tab to show first: 0 by default, 2 if the current code is in the
                    // failed list, and 1 if it is in the completed list. The completed list is
                    // scanned last, so it wins if the code appears in both.
                    int showPage = 0;

                    List<KlgCardSimpleBean> klgCardSimpleBeans = new ArrayList<>();
                    List<KlgCardSimpleBean> failCardSimpleBeans = new ArrayList<>();
                    List<KlgCardSimpleBean> passCardSimpleBeans = new ArrayList<>();

                    if (unTrainingKlg != null && !TextUtils.isEmpty(unTrainingKlg)) {
                        // The pipe is escaped because split takes a regex; "A|B|C" gives A, B and
                        // C.
                        String[] unTrainCodes = unTrainingKlg.split("\\|");
                        int i = 1;
                        for (String unTrainCode : unTrainCodes) {
                            // Codes without an entry in the map are skipped and do not use up an
                            // index.
                            KlgCardSimpleBean simpleBean = klgCardSimpleMsgMap.get(unTrainCode);
                            if (simpleBean != null) {
                                // Index is the 1-based position among found codes in the server's
                                // order. It is written onto the bean held in the shared map, so
                                // that entry is changed in place. The current code is moved to the
                                // front but keeps its index: for "A|B|C" with B current, the list
                                // is B(2), A(1), C(3).
                                simpleBean.setIndex(i);
                                if (TextUtils.equals(klgCode, simpleBean.getKlgCode())) {
                                    klgCardSimpleBeans.add(0, simpleBean);
                                } else {
                                    klgCardSimpleBeans.add(simpleBean);
                                }
                                i++;
                            }
                        }
                    }
                    // Same build as above for failed codes; here a match with the current code
                    // also selects tab 2.
                    if (failTrainingKlg != null && !TextUtils.isEmpty(failTrainingKlg)) {
                        String[] failTrainCodes = failTrainingKlg.split("\\|");
                        int i = 1;
                        for (String failTrainCode : failTrainCodes) {
                            KlgCardSimpleBean simpleBean = klgCardSimpleMsgMap.get(failTrainCode);
                            if (simpleBean != null) {
                                simpleBean.setIndex(i);
                                if (TextUtils.equals(klgCode, simpleBean.getKlgCode())) {
                                    failCardSimpleBeans.add(0, simpleBean);
                                    showPage = 2;
                                } else {
                                    failCardSimpleBeans.add(simpleBean);
                                }
                                i++;
                            }
                        }
                    }
                    // Same build for completed codes; a match with the current code selects tab 1,
                    // overriding any earlier choice.
                    if (completeTrainingKlg != null && !TextUtils.isEmpty(completeTrainingKlg)) {
                        String[] completeTrainCodes = completeTrainingKlg.split("\\|");
                        int i = 1;
                        for (String completeTrainCode : completeTrainCodes) {
                            KlgCardSimpleBean simpleBean = klgCardSimpleMsgMap.get(completeTrainCode);
                            if (simpleBean != null) {
                                simpleBean.setIndex(i);
                                if (TextUtils.equals(klgCode, simpleBean.getKlgCode())) {
                                    passCardSimpleBeans.add(0, simpleBean);
                                    showPage = 1;
                                } else {
                                    passCardSimpleBeans.add(simpleBean);
                                }
                                i++;
                            }
                        }
                    }

                    klgCardListBean.setUnStudyKlgList(klgCardSimpleBeans);
                    klgCardListBean.setUnPassKlgList(failCardSimpleBeans);
                    klgCardListBean.setPassKlgList(passCardSimpleBeans);
                    klgCardListBean.setDefaultShowIndex(showPage);

                    // The response holds only the three code strings, so the total count, pass
                    // count and full list are carried over from the previous bean; with no
                    // previous bean they keep the new bean's defaults.
                    KlgCardListBean oldKlgCardListBean = KlgManager.klgCardListBean;
                    if (oldKlgCardListBean != null) {
                        klgCardListBean.setCount(oldKlgCardListBean.getCount());
                        klgCardListBean.setPassCount(oldKlgCardListBean.getPassCount());
                        klgCardListBean.setList(oldKlgCardListBean.getList());
                    }

                    // Replaces the shared bean, so any later reader of KlgManager.klgCardListBean
                    // sees the regrouped lists.
                    KlgManager.klgCardListBean = klgCardListBean;
                    return apiResponse;
                })
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(new NormalSubscriber<KlgApiResponse<KlgListTrainTypeBean>>() {
                    @Override
                    public void onNext(KlgApiResponse<KlgListTrainTypeBean> apiResponse) {
                        super.onNext(apiResponse);
                        // Success is true only when the lowercased first reply is exactly
                        // "success}true"; any other text, including added whitespace, reports
                        // false. This check runs even when the list rebuild returned early.
                        if (TextUtils.equals("success}true", resultString.toLowerCase())){
                            iKlgTrainResultView.loadingSuccess(true, BaseKlgPresenter.LoadStatus.REFRESH);
                        }else {
                            iKlgTrainResultView.loadingSuccess(false, BaseKlgPresenter.LoadStatus.REFRESH);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failure at any of the three steps shows the same network error state;
                        // resultString and personalScoreBean may keep values set by earlier steps
                        // of this run.
                        iKlgTrainResultView.loadingFailure(ErrorStates.NETERROR);
                    }
                });
    }
    /**
     * Progress chain for a passed run; it sends the same fields as updateStudyTime to updateRank,
     * then follows the same score fetch, list fetch and card regrouping.
     */
    private void updateRank() {
        KlgConfigBean klgConfigBean = KlgManager.klgConfigBean;
        KlgUIBean klgUIBean = KlgManager.klgUIBean;

        String klgCodeStrings = klgConfigBean.getKlgCodeStrings();
        String userID = klgConfigBean.getUserID();
        String userName = klgConfigBean.getUserName();
        String taskID = klgConfigBean.getTaskID();
        String klgCode = klgUIBean.getKlgCode();
        // Rounded the same way as in updateStudyTime, for example 150 becomes 3.
        int studyTime = Math.round(klgUIBean.getTrainTime() / 60F);

        Network.getXmlData(KlgEnglishApi.class, KlgManager.klgUrl)
                .updateRank(userID, userName, taskID, klgCode, studyTime)
                .flatMap(s -> {
                    resultString = s;
                    return Network.getJsonData1(KlgEnglishApi.class,KlgManager.klgUrl).getPersonalScore(userID, taskID);
                })
                .flatMap(klgPersonalScoreBeanNewApiResponse -> {
                    personalScoreBean = klgPersonalScoreBeanNewApiResponse.getData();
                    StudyKlgListRequestBean requestBean = new StudyKlgListRequestBean();
                    requestBean.setUserId(userID);
                    requestBean.setClassTrainingId(taskID);
                    requestBean.setClassTrainingKlg(klgCodeStrings);
                    return Network.getJsonData1(KlgEnglishApi.class,KlgManager.klgUrl).getStudyKlgList(requestBean);
                })
                .map(apiResponse -> {
                    if (apiResponse.getData() == null){
                        return apiResponse;
                    }
                    Map<String, KlgCardSimpleBean> klgCardSimpleMsgMap = KlgManager.klgCardSimpleMsgMap;
                    KlgCardListBean klgCardListBean = new KlgCardListBean();
                    KlgListTrainTypeBean data = apiResponse.getData();
                    if (data == null || klgCardSimpleMsgMap == null || TextUtils.isEmpty(klgCodeStrings)) {
                        return apiResponse;
                    }

                    String unTrainingKlg = data.getUnTrainingKlg();
                    String failTrainingKlg = data.getFailTrainingKlg();
                    String completeTrainingKlg = data.getCompleteTrainingKlg();
                    int showPage = 0;

                    List<KlgCardSimpleBean> klgCardSimpleBeans = new ArrayList<>();
                    List<KlgCardSimpleBean> failCardSimpleBeans = new ArrayList<>();
                    List<KlgCardSimpleBean> passCardSimpleBeans = new ArrayList<>();

                    // Read before the loops here, whereas updateStudyTime reads it after them;
                    // nothing between those two points writes it.
                    KlgCardListBean oldKlgCardListBean = KlgManager.klgCardListBean;

                    if (unTrainingKlg != null && !TextUtils.isEmpty(unTrainingKlg)) {
                        String[] unTrainCodes = unTrainingKlg.split("\\|");
                        int i = 1;
                        for (String unTrainCode : unTrainCodes) {
                            KlgCardSimpleBean simpleBean = klgCardSimpleMsgMap.get(unTrainCode);
                            if (simpleBean != null) {
                                simpleBean.setIndex(i);
                                if (TextUtils.equals(klgCode, simpleBean.getKlgCode())) {
                                    klgCardSimpleBeans.add(0, simpleBean);
                                } else {
                                    klgCardSimpleBeans.add(simpleBean);
                                }
                                i++;
                            }
                        }
                    }
                    if (failTrainingKlg != null && !TextUtils.isEmpty(failTrainingKlg)) {
                        String[] failTrainCodes = failTrainingKlg.split("\\|");
                        int i = 1;
                        for (String failTrainCode : failTrainCodes) {
                            KlgCardSimpleBean simpleBean = klgCardSimpleMsgMap.get(failTrainCode);
                            if (simpleBean != null) {
                                simpleBean.setIndex(i);
                                if (TextUtils.equals(klgCode, simpleBean.getKlgCode())) {
                                    failCardSimpleBeans.add(0, simpleBean);
                                    showPage = 2;
                                } else {
                                    failCardSimpleBeans.add(simpleBean);
                                }
                                i++;
                            }
                        }
                    }
                    if (completeTrainingKlg != null && !TextUtils.isEmpty(completeTrainingKlg)) {
                        String[] completeTrainCodes = completeTrainingKlg.split("\\|");
                        int i = 1;
                        for (String completeTrainCode : completeTrainCodes) {
                            KlgCardSimpleBean simpleBean = klgCardSimpleMsgMap.get(completeTrainCode);
                            if (simpleBean != null) {
                                simpleBean.setIndex(i);
                                if (TextUtils.equals(klgCode, simpleBean.getKlgCode())) {
                                    passCardSimpleBeans.add(0, simpleBean);
                                    showPage = 1;
                                } else {
                                    passCardSimpleBeans.add(simpleBean);
                                }
                                i++;
                            }
                        }
                    }

                    klgCardListBean.setUnStudyKlgList(klgCardSimpleBeans);
                    klgCardListBean.setUnPassKlgList(failCardSimpleBeans);
                    klgCardListBean.setPassKlgList(passCardSimpleBeans);
                    klgCardListBean.setDefaultShowIndex(showPage);
                    // Count, passCount and list are carried over here, as in updateStudyTime.
                    if (oldKlgCardListBean != null) {
                        klgCardListBean.setCount(oldKlgCardListBean.getCount());
                        klgCardListBean.setPassCount(oldKlgCardListBean.getPassCount());
                        klgCardListBean.setList(oldKlgCardListBean.getList());
                    }

                    KlgManager.klgCardListBean = klgCardListBean;
                    return apiResponse;
                })
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(new NormalSubscriber<KlgApiResponse<KlgListTrainTypeBean>>() {
                    @Override
                    public void onNext(KlgApiResponse<KlgListTrainTypeBean> apiResponse) {
                        super.onNext(apiResponse);
                        // Same exact-match rule on resultString as in updateStudyTime.
                        if (TextUtils.equals("success}true", resultString.toLowerCase())){
                            iKlgTrainResultView.loadingSuccess(true, BaseKlgPresenter.LoadStatus.REFRESH);
                        }else {
                            iKlgTrainResultView.loadingSuccess(false, BaseKlgPresenter.LoadStatus.REFRESH);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Same single error state for any failed step.
                        iKlgTrainResultView.loadingFailure(ErrorStates.NETERROR);
                    }
                });
    }

    /**
     * Ends the flow started by submitRecommendTrain and relies on isPass having been set there.
     */
    private void getNewKlgList() {
        // With no configured code strings, no progress calls are made and the view gets the pass
        // flag straight away. KlgManager.klgConfigBean must be non-null here.
        if (TextUtils.isEmpty(KlgManager.klgConfigBean.getKlgCodeStrings())) {
            iKlgTrainResultView.loadingSuccess(isPass, LoadStatus.REFRESH);
            return;
        }

        // A pass reports through updateRank; otherwise study time is reported through
        // updateStudyTime.
        if (isPass){
            updateRank();
        }else {
            updateStudyTime();
        }
    }

    /**
     * Returns the score from the latest progress chain that reached its second step, or null
     * before then.
     */
    public KlgPersonalScoreBean getPersonalScoreBean() {
        return personalScoreBean;
    }
}
