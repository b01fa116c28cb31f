/*
 * Loads the data for one English knowledge card through a chain of network calls and hands the
 * result to the view. A load starts at requestInfo, or at getWordCode, which first maps a word to
 * a code. Next the code may be swapped for a digitalized one, and a version check picks which
 * server configuration supplies the media base URL. That URL is kept in the static
 * KlgDbConstant.mediaUrl. The practice data, ESP card, new card and old card endpoints are then
 * tried in turn, each step started from the callback of the one before. The card source is
 * converted into a KlgCommonBean with media paths prefixed by the base URL, while
 * enableExpandTrain records whether extended training is offered for the loaded card.
 */
package com.zenreren.klgcourseware.presenter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenreren.klgcourseware.api.KlgEnglishApi;
import com.zenreren.klgcourseware.base.BaseKlgPresenter;
import com.zenreren.klgcourseware.entity.ChineseMeaning;
import com.zenreren.klgcourseware.entity.DigitalizeCodeResponce;
import com.zenreren.klgcourseware.entity.ESPCardSource;
import com.zenreren.klgcourseware.entity.EnglishCardSource;
import com.zenreren.klgcourseware.entity.EnglishCardUsageTrain;
import com.zenreren.klgcourseware.entity.ExpressionAndUsageModel;
import com.zenreren.klgcourseware.entity.KlgApiResponse;
import com.zenreren.klgcourseware.entity.ObsConfigMsgBean;
import com.zenreren.klgcourseware.entity.ResourcePlatFormConfigure;
import com.zenreren.klgcourseware.entity.WordCodeResponce;
import com.zenreren.klgcourseware.entity.WordEngCxAndExplain;
import com.zenreren.klgcourseware.entity.WordExplainModel;
import com.zenreren.klgcourseware.entity.bean.DigitalizeCodeBean;
import com.zenreren.klgcourseware.entity.bean.ErrorStates;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.entity.bean.KlgDbConstant;
import com.zenreren.klgcourseware.entity.bean.KnowledgeBean;
import com.zenreren.klgcourseware.entity.expendStudy.ExpendStudyBean;
import com.zenreren.klgcourseware.manager.KlgCourseWareManager;
import com.zenreren.klgcourseware.utils.KlgToolUtils;
import com.zenreren.klgcourseware.utils.UniCodeUtils;
import com.zenreren.klgcourseware.view.IKnowledgeEnglishView;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;
import zenreren.com.net.retrofitrxjava.network.Network;
import zenreren.com.net.retrofitrxjava.subscriber.NormalSubscriber;

/**
 * 知识中心英语卡片
 */
public class KnowledgeEnglishPresenter extends BaseKlgPresenter {


    /**
     * 卡片展示的view
     */
    private final IKnowledgeEnglishView iEnglishCardStudyView;
    /**
     * Whether extended training is offered for the current card. It is set by the practice-data
     * check, forced true when an ESP card loads, and cleared by the bean builders for type "L"
     * cards or ESP cards without a meaning voice. It is not reset at the start of a load, so a
     * code that skips the practice check keeps the value from the previous load.
     */
    private boolean enableExpandTrain;

    /**
     * Clears the shared expanded-study list so that a new card screen does not show the list
     * fetched for an earlier card; getExpendStudyData fills it again once a card is built.
     */
    public KnowledgeEnglishPresenter(Context context, IKnowledgeEnglishView widget, LifecycleOwner owner) {
        super(context, owner);
        this.iEnglishCardStudyView = widget;
        KlgCourseWareManager.expendStudyBeanList = null;
    }


    /**
     * 调用外部接口，并显示加载框
     */
    public void requestInfo(String knowledge) {
        // The loading indicator is shown once here; every end of the chain reports to the view
        // through loadingSuccess or loadingFailure.
        iEnglishCardStudyView.showLoadingPg();
        getDigitalizeCode(knowledge);
    }

    /**
     * 查询数字化数据
     */
    public void getDigitalizeCode(String klgCode) {
        // Debug builds skip the digitalize lookup and use the given code unchanged.
        if (KlgToolUtils.isApkInDebug(mContext)) {
            getVersionControl(klgCode);
        } else {
            Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klgPublicUrl).getDigitalizeCode(new DigitalizeCodeBean(klgCode, ""))
                    .compose(NetworkTransformer.commonSchedulers()).subscribe(new NormalSubscriber<DigitalizeCodeResponce>() {
                        @Override
                        public void onNext(DigitalizeCodeResponce digitalizeCodeResponce) {
                            super.onNext(digitalizeCodeResponce);
                            // The server's code replaces the caller's only when status is 1 and
                            // the data string is non-empty; any other status, an empty result or a
                            // network error falls back to the original code, so the chain always
                            // continues to the version check.
                            if (digitalizeCodeResponce.getStatus() != 1 || TextUtils.isEmpty(digitalizeCodeResponce.getData())) {
                                getVersionControl(klgCode);
                            } else {
                                getVersionControl(digitalizeCodeResponce.getData());
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            getVersionControl(klgCode);
                        }
                    });
        }
    }

    /**
     * 查询化码数据
     */
    public void getWordCode(String knowledge) {
        // Used when only a word is known: the first code the server returns starts a full
        // requestInfo load, which shows the loading indicator again.
        iEnglishCardStudyView.showLoadingPg();
        KnowledgeBean bean = new KnowledgeBean();
        bean.setKnowledge(knowledge);
        Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klgPublicUrl).getWordCode(bean).compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this)).subscribeWith(new NormalSubscriber<WordCodeResponce>() {
                    @Override
                    public void onNext(WordCodeResponce wordCodeResponce) {
                        super.onNext(wordCodeResponce);
                        // Only the first returned code is used, for example data ["K1", "K2"]
                        // loads "K1". Any other status, null, an empty list or an error reports
                        // success with a null bean rather than a failure.
                        if (wordCodeResponce != null && wordCodeResponce.getStatus() == 1 && wordCodeResponce.getData() != null && wordCodeResponce.getData().size() > 0) {
                            requestInfo(wordCodeResponce.getData().get(0));
                        } else {
                            iEnglishCardStudyView.loadingSuccess(null, LoadStatus.REFRESH);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        iEnglishCardStudyView.loadingSuccess(null, LoadStatus.REFRESH);
                    }
                });
    }

    /**
     * 获取系统版本判断控制
     */
    private void getVersionControl(String klgcode) {
        // Chooses how the media base URL is obtained: the version string "v5.4" and any request
        // error lead to the platform configuration endpoint, and every other version leads to the
        // object-storage configuration endpoint.
        Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl).getKlgVersion()
                .compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this)).subscribeWith(new NormalSubscriber<String>() {
                    @Override
                    public void onNext(String version) {
                        super.onNext(version);
                        if (TextUtils.equals("v5.4", version)) {
                            getKnowledgeConfigMsg(klgcode);
                        } else {
                            getV56VersionConfigMsg(klgcode);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getKnowledgeConfigMsg(klgcode);
                    }
                });
    }

    /**
     * 获取V5.6
     * 获取配置信息
     */
    private void getV56VersionConfigMsg(String klgcode) {
        // Reads the object-storage configuration; a null body or an error falls back to the
        // platform configuration endpoint, so one of the two always runs.
        Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl).getObsConfig().compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this)).subscribeWith(new NormalSubscriber<ObsConfigMsgBean>() {
                    @Override
                    public void onNext(ObsConfigMsgBean obsConfigMsgBean) {
                        super.onNext(obsConfigMsgBean);
                        if (obsConfigMsgBean != null) {
                            KlgDbConstant.mediaUrl = "http://" + obsConfigMsgBean.getBucketName() + "." + obsConfigMsgBean.getEndpoint() + "/";
                            checkHasBasicTrainData(klgcode);
                            KlgCourseWareManager.setMediaUrl(mContext, KlgDbConstant.mediaUrl);
                        } else {
                            getKnowledgeConfigMsg(klgcode);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getKnowledgeConfigMsg(klgcode);
                    }
                });
    }

    /**
     * 获取知识库配置信息
     */
    private void getKnowledgeConfigMsg(String klgcode) {
        // Reads the platform configuration and makes sure KlgDbConstant.mediaUrl is set and ends
        // with a slash before the card requests begin.
        Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl).getPlatFormConfigure()
                .compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this)).subscribeWith(new NormalSubscriber<KlgApiResponse<ResourcePlatFormConfigure>>() {
                    @Override
                    public void onNext(KlgApiResponse<ResourcePlatFormConfigure> knowledgeConfigMsg) {
                        super.onNext(knowledgeConfigMsg);
                        // Only state 1 continues the chain; another state reports DATAERROR and a
                        // request error reports NETERROR, and both end the load.
                        if (knowledgeConfigMsg.getState() == 1) {
                            if (TextUtils.isEmpty(KlgDbConstant.mediaUrl)) {
                                KlgDbConstant.mediaUrl = "http://" + knowledgeConfigMsg.getData().getHttpIP() + ":" + knowledgeConfigMsg.getData().getHttpPort() + "/";
                                KlgCourseWareManager.setMediaUrl(mContext, KlgDbConstant.mediaUrl);
                            } else if (!TextUtils.equals("/", KlgDbConstant.mediaUrl.substring(KlgDbConstant.mediaUrl.length() - 1))) {
                                KlgDbConstant.mediaUrl += "/";
                                KlgCourseWareManager.setMediaUrl(mContext, KlgDbConstant.mediaUrl);
                            }
                            checkHasBasicTrainData(klgcode);
                        } else {
                            iEnglishCardStudyView.loadingFailure(ErrorStates.DATAERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        iEnglishCardStudyView.loadingFailure(ErrorStates.NETERROR);
                    }
                });
    }


    /**
     * Sets enableExpandTrain from the practice data and then always goes on to the ESP card
     * request, whether the practice request succeeds, returns no data or fails.
     */
    private void checkHasBasicTrainData(String klgCode) {

        // Codes longer than two characters whose second-to-last character is "G" skip the practice
        // lookup and go straight to the ESP card; for example "AB12G3" has substring(4, 5) equal
        // to "G". enableExpandTrain is left as it was in that case.
        if (!TextUtils.isEmpty(klgCode) && klgCode.length() > 2
                && TextUtils.equals("G", klgCode.substring(klgCode.length() - 2, klgCode.length() - 1)
                )) {
            getKnowledgeESPCardMsg(klgCode);
            return;
        }
        Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl).getEnglishPractice(klgCode).compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this)).subscribeWith(new NormalSubscriber<KlgApiResponse<EnglishCardUsageTrain>>() {
                    @Override
                    public void onNext(KlgApiResponse<EnglishCardUsageTrain> data) {
                        super.onNext(data);
                        if (data.getState() == 1 && data.getData() != null) {
                            // Training is offered if the first word sentence has hidden words,
                            // otherwise if there are expression sentences, otherwise if there are
                            // syntax sentences. Only the first entry of the word sentence list is
                            // checked.
                            if (data.getData().getWordSenList() != null && data.getData().getWordSenList().size() > 0
                                    && data.getData().getWordSenList().get(0).getHideWordList() != null
                                    && data.getData().getWordSenList().get(0).getHideWordList().size() > 0) {
                                enableExpandTrain = true;
                            } else if (data.getData().getExpressSenList() != null
                                    && data.getData().getExpressSenList().size() > 0) {
                                enableExpandTrain = true;
                            } else {
                                enableExpandTrain = data.getData().getSyntaxSenList() != null
                                        && data.getData().getSyntaxSenList().size() > 0;
                            }
                        } else {
                            // A state other than 1 or null data disables training, as a request
                            // error does below.
                            enableExpandTrain = false;
                        }
                        getKnowledgeESPCardMsg(klgCode);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        enableExpandTrain = false;
                        getKnowledgeESPCardMsg(klgCode);
                    }
                });
    }

    /**
     * 获取ESP卡片信息
     */
    private void getKnowledgeESPCardMsg(String klgcode) {
        // Requests the ESP card for the code; a successful ESP card ends the chain with an
        // ESP-shaped bean.
        Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl).getESPMaterialCardByCode(klgcode)
                .compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this)).subscribeWith(new NormalSubscriber<KlgApiResponse<ESPCardSource>>() {
                    @Override
                    public void onNext(KlgApiResponse<ESPCardSource> espCardSourceKlgApiResponse) {
                        super.onNext(espCardSourceKlgApiResponse);
                        if (espCardSourceKlgApiResponse.getState() == 1 && espCardSourceKlgApiResponse.getData() != null) {
                            // Set before buildCommonBean runs, so that builder can still turn
                            // training off when the card has no meaning voice.
                            enableExpandTrain = true;
                            iEnglishCardStudyView.loadingSuccess(buildCommonBean(espCardSourceKlgApiResponse.getData()), LoadStatus.REFRESH);
                        } else {
                            // A state other than 1, missing data or an error falls through to the new-card
                            // endpoint, and then to the old one.
                            getKnowledgeNewCardMsg(klgcode);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getKnowledgeNewCardMsg(klgcode);
                    }
                });
    }


    /**
     * 获取新卡片信息
     */
    private void getKnowledgeNewCardMsg(String klgcode) {
        // Requests the new-format card. States 1 and 0 are both treated as a result and end the
        // chain, even when the data is null, in which case the view receives a null bean.
        Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl).getEnglishCardByCode(klgcode)
                .compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this)).subscribeWith(new NormalSubscriber<KlgApiResponse<EnglishCardSource>>() {
                    @Override
                    public void onNext(KlgApiResponse<EnglishCardSource> knowledgeInfo) {
                        super.onNext(knowledgeInfo);
                        if (knowledgeInfo.getState() == 1 || knowledgeInfo.getState() == 0) {
                            iEnglishCardStudyView.loadingSuccess(buidKlgCommonEntity(knowledgeInfo.getData()), LoadStatus.REFRESH);
                        } else {
                            // Any other state, or a request error, retries with the old-format
                            // card endpoint.
                            getKnowledgeCardMsg(klgcode);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getKnowledgeCardMsg(klgcode);
                    }
                });
    }


    /**
     * 获取卡片信息
     */
    private void getKnowledgeCardMsg(String klgcode) {
        // Last step of the fallback chain: the old-format card is accepted on state 1 or 0, any
        // other state reports DATAERROR and a request error reports NETERROR.
        Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl).getEnglishOldCardByCode(klgcode)
                .compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this)).subscribeWith(new NormalSubscriber<KlgApiResponse<EnglishCardSource>>() {
                    @Override
                    public void onNext(KlgApiResponse<EnglishCardSource> knowledgeInfo) {
                        super.onNext(knowledgeInfo);
                        if (knowledgeInfo.getState() == 1 || knowledgeInfo.getState() == 0) {
                            iEnglishCardStudyView.loadingSuccess(buidKlgCommonEntity(knowledgeInfo.getData()), LoadStatus.REFRESH);
                        } else {
                            iEnglishCardStudyView.loadingFailure(ErrorStates.DATAERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.e("error", "e:" + throwable);
                        iEnglishCardStudyView.loadingFailure(ErrorStates.NETERROR);
                    }
                });
    }


    /**
     * Fetches the expanded-study list for a card name and type and stores it in the shared static
     * KlgCourseWareManager.expendStudyBeanList. It runs in parallel with showing the card, so the
     * list may arrive after loadingSuccess. On error the field keeps its previous value, which is
     * null after the constructor.
     */
    private void getExpendStudyData(String knowledgeName, String knowledgeType) {
        Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl).getExpansiceLearning(knowledgeName, knowledgeType)
                .compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this)).subscribeWith(new NormalSubscriber<KlgApiResponse<List<ExpendStudyBean>>>() {
                    @Override
                    public void onNext(KlgApiResponse<List<ExpendStudyBean>> data) {
                        super.onNext(data);
                        Log.e("20230103", new Gson().toJson(data));
                        KlgCourseWareManager.expendStudyBeanList = data.getData();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.e("error", "e:" + throwable);
                    }
                });
    }

    /**
     * 获取最终的实体
     */
    private KlgCommonBean buidKlgCommonEntity(EnglishCardSource cardSource) {
        // A null card source yields a null bean; the callers still pass it to loadingSuccess.
        if (cardSource == null) {
            return null;
        }
        // Started as a side request before the bean is built; its result does not feed into this
        // bean.
        getExpendStudyData(cardSource.getKlgName(), cardSource.getKlgType());
        KlgCommonBean bean = new KlgCommonBean();
        bean.setKlgCode(cardSource.getKlgCode());
        bean.setKlgName(cardSource.getKlgName());
        bean.setKlgType(cardSource.getKlgType());
        if (cardSource.getWordData() != null) {
            String engCxAndExplain = cardSource.getWordData().getEngCxAndExplain();
            if (engCxAndExplain != null && !TextUtils.isEmpty(engCxAndExplain.trim())) {
                // The explanation field holds a JSON array that Gson parses into
                // WordEngCxAndExplain items. A blank or whitespace-only string leaves the list
                // unset.
                List<WordEngCxAndExplain> wordEngCxAndExplains = new Gson().fromJson(engCxAndExplain, new TypeToken<List<WordEngCxAndExplain>>() {
                }.getType());
                bean.setWordEngCxAndExplainList(wordEngCxAndExplains);
            }
            bean.setUn_phonetic(UniCodeUtils.convertToChinese(cardSource.getWordData().getUN_phonetic()));
            if (!TextUtils.isEmpty(cardSource.getWordData().getUN_voice())) {
                bean.setUn_voice(KlgDbConstant.mediaUrl + cardSource.getWordData().getUN_voice());
            }
            bean.setUs_phonetic(UniCodeUtils.convertToChinese(cardSource.getWordData().getUS_phonetic()));
            if (!TextUtils.isEmpty(cardSource.getWordData().getUS_voice())) {
                bean.setUs_voice(KlgDbConstant.mediaUrl + cardSource.getWordData().getUS_voice());
            }
            // ESP word cards keep the example sentence as it is, while other types get their
            // strong tags turned into coloured font tags.
            if (TextUtils.equals("ESP", cardSource.getKlgType())) {
                bean.setClassicSen(cardSource.getWordData().getClassicSen());
                // More than five explanations turns on the show-more switch with a short text of
                // the first five; for example 7 explanations gives a short text of entries 1 to 5.
                if (cardSource.getWordData().getExplainList() != null && cardSource.getWordData().getExplainList().size() > 5) {
                    bean.setShowMoreMeaning(true);
                    bean.setShortExplan(buildExplainString(cardSource.getWordData().getExplainList(), false));
                } else {
                    bean.setShowMoreMeaning(false);
                }
            } else {
                bean.setClassicSen(buildNewClassicSenString(cardSource.getWordData().getClassicSen()));
            }
            if (!TextUtils.isEmpty(cardSource.getWordData().getClassicTran())) {
                // Html.fromHtml strips the markup and the empty-string concatenation turns the
                // result into plain text.
                bean.setClassicTrain("" + Html.fromHtml(cardSource.getWordData().getClassicTran()));
            }
            if (!TextUtils.isEmpty(cardSource.getWordData().getClassicVoice())) {
                bean.setClassicVoice(KlgDbConstant.mediaUrl + cardSource.getWordData().getClassicVoice());
            }

            // Full explanation text; it is replaced below when the card has expression usages.
            bean.setExplain(buildExplainString(cardSource.getWordData().getExplainList(), true));
        }
        // Expression usages replace both the usage text and the explanation built from the word
        // data. Each entry is followed by a newline, so usages "a" and "b" give "a\nb\n".
        if (cardSource.getExpressionData() != null && cardSource.getExpressionData().getUsageList() != null
                && cardSource.getExpressionData().getUsageList().size() > 0) {
            if (cardSource.getExpressionData().getUsageList() != null && cardSource.getExpressionData().getUsageList().size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (ExpressionAndUsageModel expressionAndUsageModel : cardSource.getExpressionData().getUsageList()) {
                    builder.append(expressionAndUsageModel.getUsage());
                    builder.append("\n");
                }
                bean.setUsage(builder.toString());
            }
            if (cardSource.getExpressionData().getUsageList() != null && cardSource.getExpressionData().getUsageList().size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (ExpressionAndUsageModel expressionAndUsageModel : cardSource.getExpressionData().getUsageList()) {
                    builder.append(expressionAndUsageModel.getExplain().trim());
                    builder.append("\n");
                }
                bean.setExplain(builder.toString());
            }
        }
        // Syntax data, when present, overrides the example sentence, translation and voice set
        // from the word data, but only for fields that are non-empty. The theme name becomes the
        // paraphrase and the usages replace the usage text.
        if (cardSource.getSyntaxData() != null) {
            if (!TextUtils.isEmpty(cardSource.getSyntaxData().getClassicSen())) {
                bean.setClassicSen(buildNewClassicSenString(cardSource.getSyntaxData().getClassicSen()));
            }
            if (!TextUtils.isEmpty(cardSource.getSyntaxData().getClassicTran())) {
                bean.setClassicTrain("" + Html.fromHtml(cardSource.getSyntaxData().getClassicTran()));
            }
            bean.setParaphrase(cardSource.getSyntaxData().getThemeName());
            if (!TextUtils.isEmpty(cardSource.getSyntaxData().getClassicVoice())) {
                bean.setClassicVoice(KlgDbConstant.mediaUrl + cardSource.getSyntaxData().getClassicVoice());
            }
            if (cardSource.getSyntaxData().getUsageList() != null && cardSource.getSyntaxData().getUsageList().size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (ExpressionAndUsageModel expressionAndUsageModel : cardSource.getSyntaxData().getUsageList()) {
                    builder.append(expressionAndUsageModel.getUsage());
                    builder.append("\n");
                }
                bean.setUsage(builder.toString());
            }
        }
        // Type "L" cards never offer extended training, whatever the practice data said.
        if (TextUtils.equals(cardSource.getKlgType(), "L")) {
            this.enableExpandTrain = false;
        }
        return bean;
    }

    /**
     * 构建ESP卡片 转 通用实体
     */
    private KlgCommonBean buildCommonBean(ESPCardSource cardSource) {
        // The type is fixed to "ESP" whatever the card reports, and the picture path is stored in
        // the example-sentence field.
        KlgCommonBean bean = new KlgCommonBean();
        bean.setKlgCode(cardSource.getKlgCode());
        bean.setKlgName(cardSource.getKlgName());
        bean.setKlgType("ESP");
        if (!TextUtils.isEmpty(cardSource.getUN_voice())) {
            bean.setUn_voice(KlgDbConstant.mediaUrl + cardSource.getUN_voice());
        }
        bean.setUn_phonetic(UniCodeUtils.convertToChinese(cardSource.getUN_phonetic()));
        if (!TextUtils.isEmpty(cardSource.getUS_voice())) {
            bean.setUs_voice(KlgDbConstant.mediaUrl + cardSource.getUS_voice());
        }
        bean.setUs_phonetic(UniCodeUtils.convertToChinese(cardSource.getUS_phonetic()));
        bean.setClassicSen(cardSource.getPicturePath());
        bean.setExplain(buildESPExplainString(cardSource.getMeaningList(), true));

        bean.setMeaningTime(cardSource.getMeaningTime());
        bean.setEnglishMeaning(cardSource.getEnglishMeaning());
        bean.setMeaningVoice(cardSource.getMeaningVoice());
        // Same five-entry rule as for word cards: 6 or more meanings show the first five in the
        // short text and set the show-more switch.
        if (cardSource.getMeaningList() != null && cardSource.getMeaningList().size() > 5) {
            bean.setShowMoreMeaning(true);
            bean.setShortExplan(buildESPExplainString(cardSource.getMeaningList(), false));
        } else {
            bean.setShowMoreMeaning(false);
        }
        // An ESP card without a meaning voice turns off the training that getKnowledgeESPCardMsg
        // turned on just before.
        if (TextUtils.isEmpty(cardSource.getMeaningVoice())) {
            this.enableExpandTrain = false;
        }
        return bean;
    }


    /**
     * 构建解释
     */
    private String buildExplainString(List<WordExplainModel> wordExplainList, boolean isAll) {
        // Joins each entry's part of speech and explanation with "<br/>" between entries, so ["a",
        // "b", "c"] gives "a<br/>b<br/>c". A null list gives "" and an empty list also gives "".
        StringBuilder builder = new StringBuilder();
        if (wordExplainList != null) {
            int i = 0;
            for (WordExplainModel wordExplainModel : wordExplainList) {
                builder.append("");
                builder.append(wordExplainModel.getCxAndExplain());
                // The separator test uses the full list size, so when isAll is false and the list
                // has more than five entries the text ends with "<br/>" after the fifth entry.
                if (i != wordExplainList.size() - 1) {
                    builder.append("<br/>");
                }
                i++;
                // With isAll false the loop stops once five entries are appended; lists of five or
                // fewer come out the same as with isAll true.
                if (!isAll && i == 5) {
                    break;
                }
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * 构建ESP解释列表 转 通用解释列表
     */
    private String buildESPExplainString(List<ChineseMeaning> espChineseMeaning, boolean isAll) {
        // Same joining and five-entry rule as buildExplainString, applied to the Chinese meanings
        // of an ESP card.
        StringBuilder builder = new StringBuilder();
        if (espChineseMeaning != null) {
            int i = 0;
            for (ChineseMeaning espChineseMeaningBean : espChineseMeaning) {
                builder.append("");
                builder.append(espChineseMeaningBean.getChineseMeaning());
                if (i != espChineseMeaning.size() - 1) {
                    builder.append("<br/>");
                }
                i++;
                if (!isAll && i == 5) {
                    break;
                }
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * 新例句处理
     */
    private String buildNewClassicSenString(String classicSen) {
        // Null and empty input are returned unchanged, so a null sentence stays null.
        if (TextUtils.isEmpty(classicSen)) {
            return classicSen;
        }
        // Only all-upper-case and all-lower-case strong tags are replaced, so a sentence like
        // "<strong>go</strong> home " becomes "<font color='#0077f0'>go</font> home" after
        // trimming, while mixed-case tags such as "<Strong>" are left as they are.
        String newClassicSen = classicSen.replaceAll("</STRONG>", "</font>")
                .replaceAll("<STRONG>", "<font color='#0077f0'>")
                .replaceAll("</strong>", "</font>")
                .replaceAll("<strong>", "<font color='#0077f0'>");
        return newClassicSen.trim();
    }

    /**
     * Reflects the last completed load, so it is meaningful only after the view has received
     * loadingSuccess.
     */
    public boolean getEnableExpandTrain() {
        return enableExpandTrain;
    }


    public void cancelConnection() {

    }
}
