/*
 * Loads training data for one knowledge code in two chained requests and reports the result to an
 * IBasicTrainView. The word articulation data is fetched first and then passed along while the
 * usage practice is fetched. Both reach loadingSuccess only when the second response has state 1
 * and non-null data. Both loads are bound to the presenter's lifecycle through RxLife and use
 * NetworkTransformer's schedulers. The usage payload is flattened into ExpressPracticeModel items
 * according to a type letter. pushKnowledgeEvent separately sends a finished module's score and
 * time to the public endpoint, but only when a user ID is set.
 */
package com.zenreren.klgcourseware.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.zenreren.klgcourseware.api.KlgEnglishApi;
import com.zenreren.klgcourseware.base.BaseKlgPresenter;
import com.zenreren.klgcourseware.entity.EnglishCardUsageTrain;
import com.zenreren.klgcourseware.entity.ExpressPracticeModel;
import com.zenreren.klgcourseware.entity.KlgApiResponse;
import com.zenreren.klgcourseware.entity.MoreSlideMenuModel;
import com.zenreren.klgcourseware.entity.WordArticulation;
import com.zenreren.klgcourseware.entity.WordPracticeModel;
import com.zenreren.klgcourseware.entity.bean.ErrorStates;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.entity.bean.KlgDbConstant;
import com.zenreren.klgcourseware.entity.bigData.PushResponse;
import com.zenreren.klgcourseware.entity.bigData.PushResponseBean;
import com.zenreren.klgcourseware.view.IBasicTrainView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;
import zenreren.com.net.retrofitrxjava.network.Network;
import zenreren.com.net.retrofitrxjava.subscriber.NormalSubscriber;

public class BasicTrainPresenter extends BaseKlgPresenter {
    private String klgCode;
    private IBasicTrainView iBasicTrainView;

    public BasicTrainPresenter(Context context, String klgCode, IBasicTrainView iBasicTrainView, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        this.klgCode = klgCode;
        this.iBasicTrainView = iBasicTrainView;
    }

    /**
     * The articulation response's state is not checked; its data goes straight to the second
     * request, which runs only after this one succeeds.
     */
    public void requestInfo() {
        iBasicTrainView.showLoadingPg();

        Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl)
                .getWordSoundTrain(klgCode)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(new NormalSubscriber<KlgApiResponse<WordArticulation>>() {
                    @Override
                    public void onNext(KlgApiResponse<WordArticulation> wordArticulationKlgApiResponse) {
                        super.onNext(wordArticulationKlgApiResponse);
                        requestUsageInfo(wordArticulationKlgApiResponse.getData());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A transport failure here ends the chain, so the usage request never
                        // runs.
                        iBasicTrainView.loadingFailure(ErrorStates.NETERROR);
                    }
                });
    }

    private void requestUsageInfo(WordArticulation data) {
        // Called a second time, so the view gets showLoadingPg twice in one chain.
        iBasicTrainView.showLoadingPg();

        Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl)
                .getEnglishPractice(klgCode)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(new NormalSubscriber<KlgApiResponse<EnglishCardUsageTrain>>() {

                    @Override
                    public void onNext(KlgApiResponse<EnglishCardUsageTrain> englishCardUsageTrainKlgApiResponse) {
                        super.onNext(englishCardUsageTrainKlgApiResponse);
                        // A reply that arrives but has a state other than 1, or no data, is
                        // reported as DATAERROR, while transport failures give NETERROR.
                        if(englishCardUsageTrainKlgApiResponse.getState()==1
                                && englishCardUsageTrainKlgApiResponse.getData()!=null){
                            List<ExpressPracticeModel> practiceModels
                                    = buildEnglishCardUsageTrainList(englishCardUsageTrainKlgApiResponse.getData());
                            iBasicTrainView.loadingSuccess(data,practiceModels);
                        }else {
                            iBasicTrainView.loadingFailure(ErrorStates.DATAERROR);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        iBasicTrainView.loadingFailure(ErrorStates.NETERROR);
                    }
                });
    }

    /**
     * Type "E" copies the express sentence list as it is. F, H, J, K and M wrap each syntax
     * sentence in its own model with a one-item list, and C, D and G do the same with word
     * sentences. For example, type "C" with three word sentences gives three models of one
     * sentence each. Any other letter gives an empty list.
     */
    private List<ExpressPracticeModel> buildEnglishCardUsageTrainList(EnglishCardUsageTrain data) {
        List<ExpressPracticeModel> practiceModels = new ArrayList<>();

        switch (data.getKlgType()){
            case "E": {
                practiceModels.addAll(data.getExpressSenList());
                break;
            }
            case "F":
            case "H":
            case "J":
            case "K":
            case "M": {
                //其他对应加载句型的数组
                for (WordPracticeModel model : data.getSyntaxSenList()) {
                    ExpressPracticeModel usageTrainModel = new ExpressPracticeModel();
                    List<WordPracticeModel> model1List = new ArrayList<>();
                    model1List.add(model);
                    usageTrainModel.setOneSentenceList(model1List);

                    practiceModels.add(usageTrainModel);
                }
                break;
            }
            case "C":
            case "D":
            case "G":{
                for (WordPracticeModel model : data.getWordSenList()) {
                    ExpressPracticeModel usageTrainModel = new ExpressPracticeModel();
                    List<WordPracticeModel> model1List = new ArrayList<>();
                    model1List.add(model);
                    usageTrainModel.setOneSentenceList(model1List);

                    practiceModels.add(usageTrainModel);
                }
                break;
            }
        }

        return practiceModels;
    }

    /**
     * Fills the event from global KlgConstant values, this presenter's code and the module's score
     * and time; the question score is fixed at 100 and the time is cast to int.
     */
    public void pushKnowledgeEvent(MoreSlideMenuModel slideMenuModel, KlgCommonBean model) {
        PushResponse pushRequest = new PushResponse();
        pushRequest.setUserID(KlgConstant.userID);
        pushRequest.setKnowledgeCode(klgCode);
        pushRequest.setKnowledge(model.getKlgName());
        pushRequest.setSysID("A00");
        pushRequest.setSubjectID(KlgConstant.subjectID);

        pushRequest.setStuScore(slideMenuModel.getTrainScore());
        pushRequest.setQuesScore(100.0F);
        pushRequest.setAnswerTime((int) slideMenuModel.getTrainTime());

        pushRequest.setSchoolID(KlgConstant.schoolID);
        pushRequest.setMExamTypeCode(KlgConstant.mExamTypeCode);

        String moduleName = slideMenuModel.getModuleName();
        String abilityType = "LO";
        // "填空" is checked first, so a name holding both it and "口语" maps to "RS"; names matching
        // neither rule get "LO".
        if (moduleName.contains("填空")) {
            abilityType = "RS";
        } else if (moduleName.contains("听音") || moduleName.contains("口语")) {
            abilityType = "LS";
        } else {
            abilityType = "LO";
        }
        pushRequest.setAbilityType(abilityType);

        // With no user ID nothing is sent. This request is not bound through RxLife, and its
        // result and errors only reach NormalSubscriber's base handling.
        if (KlgConstant.userID != null && !TextUtils.isEmpty(KlgConstant.userID)) {
            Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klgPublicUrl)
                    .pushKnowledgeEvent(pushRequest)
                    .compose(NetworkTransformer.commonSchedulers())
                    .subscribe(new NormalSubscriber<PushResponseBean>() {
                        @Override
                        public void onNext(PushResponseBean wordArticulationKlgApiResponse) {
                            super.onNext(wordArticulationKlgApiResponse);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }
                    });
        }
    }
}
