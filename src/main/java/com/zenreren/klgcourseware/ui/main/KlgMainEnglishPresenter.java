/*
 * Loads one English knowledge card through a chain of network requests and reports the result to
 * IKlgMainEnglishView. requestInfo shows the loading state and, when searching by content, first
 * turns the content into a card code. It then replaces the code with its digitalized form when one
 * is returned, fetches storage configuration to set the media base URL and checks for basic
 * training data. Last, it asks for an ESP card and falls back to the general card. Each step
 * starts the next from its callbacks, so the order is fixed, and klgCode is shared by every step
 * and may be replaced along the way.
 */
package com.zenreren.klgcourseware.ui.main;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.zenreren.klgcourseware.api.KlgEnglishApi;
import com.zenreren.klgcourseware.base.BaseKlgPresenter;
import com.zenreren.klgcourseware.entity.DigitalizeCodeResponce;
import com.zenreren.klgcourseware.entity.ESPCardSource;
import com.zenreren.klgcourseware.entity.EnglishCardUsageTrain;
import com.zenreren.klgcourseware.entity.KlgApiResponse;
import com.zenreren.klgcourseware.entity.ObsConfigMsgBean;
import com.zenreren.klgcourseware.entity.WordCodeResponce;
import com.zenreren.klgcourseware.entity.WordPracticeModel;
import com.zenreren.klgcourseware.entity.bean.DigitalizeCodeBean;
import com.zenreren.klgcourseware.entity.bean.ErrorStates;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.entity.bean.KlgDbConstant;
import com.zenreren.klgcourseware.entity.bean.KnowledgeBean;
import com.zenreren.klgcourseware.manager.KlgCardDialogManager;
import com.zenreren.klgcourseware.manager.KlgCourseWareManager;
import com.rxjava.rxlife.RxLife;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;
import zenreren.com.net.retrofitrxjava.network.Network;
import zenreren.com.net.retrofitrxjava.subscriber.NormalSubscriber;

/**
 * 知识卡片列表获取
 */
public class KlgMainEnglishPresenter extends BaseKlgPresenter {
    private final IKlgMainEnglishView iKlgMainEnglishView;
    /**
     * Starts as the constructor's value, which is either a card code or search content. getKlgCode
     * and getKlgDigitizationCode may overwrite it, and later requests use the latest value.
     */
    private String klgCode;
    private final boolean isSearchByContent;
    /**
     * Set true when practice data exists or an ESP card loads, and false on a failed or empty
     * practice response.
     */
    private boolean hasBasicTrainData;

    public KlgMainEnglishPresenter(Context mContext, LifecycleOwner owner, IKlgMainEnglishView iKlgMainEnglishView, String klgCode, boolean isSearchByContent) {
        super(mContext, owner);
        this.iKlgMainEnglishView = iKlgMainEnglishView;
        this.klgCode = klgCode;
        this.isSearchByContent = isSearchByContent;
    }

    /**
     * Calling this again restarts the whole chain with the current klgCode, which an earlier run
     * may already have replaced.
     */
    public void requestInfo() {
        iKlgMainEnglishView.showLoadingPg();
        if (isSearchByContent) {
            getKlgCode();
        } else {
            getKlgDigitizationCode();
        }
    }

    /**
     * Sends klgCode as search content. On status 1 with a non-empty list it keeps only the first
     * code: a list of three codes keeps the first one.
     */
    private void getKlgCode() {
        KnowledgeBean knowledgeBean = new KnowledgeBean();
        knowledgeBean.setKnowledge(klgCode);
        Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klgPublicUrl)
                .getWordCode(knowledgeBean)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribeWith(new NormalSubscriber<WordCodeResponce>() {

                    @Override
                    public void onNext(WordCodeResponce responce) {
                        super.onNext(responce);
                        if (responce != null && responce.getStatus() == 1 && responce.getData() != null && responce.getData().size() > 0) {
                            KlgMainEnglishPresenter.this.klgCode = responce.getData().get(0);
                            getKlgDigitizationCode();
                        } else {
                            // A missing match and a failed request both end the chain with
                            // loadingSuccess carrying a null bean, not with loadingFailure.
                            iKlgMainEnglishView.loadingSuccess(null, LoadStatus.REFRESH);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        iKlgMainEnglishView.loadingSuccess(null, LoadStatus.REFRESH);
                    }
                });
    }

    /**
     * Asks for the digitalized form of klgCode, with an empty second field. The code is replaced
     * only on status 1 with non-empty data; otherwise the old code is kept.
     */
    private void getKlgDigitizationCode() {
        Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klgPublicUrl)
                .getDigitalizeCode(new DigitalizeCodeBean(klgCode, ""))
                .compose(NetworkTransformer.commonSchedulers())
                .subscribe(new NormalSubscriber<DigitalizeCodeResponce>() {
            @Override
            public void onNext(DigitalizeCodeResponce responce) {
                super.onNext(responce);
                if (responce.getStatus() == 1 && !TextUtils.isEmpty(responce.getData())) {
                    KlgMainEnglishPresenter.this.klgCode = responce.getData();
                }
                getV56VersionConfigMsg();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A failed lookup does not stop loading; the chain continues with the unchanged
                // code.
                getV56VersionConfigMsg();
            }
        });
    }

    /**
     * Fetches storage configuration from klg_baseUrl, while the two lookups before it use
     * klgPublicUrl.
     */
    private void getV56VersionConfigMsg() {
        Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl)
                .getObsConfig()
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribeWith(new NormalSubscriber<ObsConfigMsgBean>() {
            @Override
            public void onNext(ObsConfigMsgBean response) {
                super.onNext(response);
                if (response != null) {
                    // The media base URL joins the bucket name and the endpoint with a dot, puts
                    // the http scheme in front and ends with a slash. It is written to the static
                    // KlgDbConstant.mediaUrl and passed to KlgCourseWareManager before the card
                    // requests start, so they run with it already set.
                    KlgDbConstant.mediaUrl = "http://" + response.getBucketName() + "." + response.getEndpoint() + "/";
                    KlgCourseWareManager.setMediaUrl(mContext,KlgDbConstant.mediaUrl);
                    checkHasBasicTrainData();
                } else {
                    // A null body counts as a data error and a failed request as a network error.
                    // Either one ends the chain.
                    iKlgMainEnglishView.loadingFailure(ErrorStates.DATAERROR);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                iKlgMainEnglishView.loadingFailure(ErrorStates.NETERROR);
            }
        });
    }

    private void checkHasBasicTrainData() {
        // A code whose second-to-last character is G skips the practice check and goes straight to
        // the ESP card. For example, a four-character code ending in G1 gives substring(2, 3)
        // equal to G. Empty codes and codes of two characters or fewer always take the practice
        // path.
        if (!TextUtils.isEmpty(klgCode) && klgCode.length() > 2 && TextUtils.equals("G", klgCode.substring(klgCode.length() - 2, klgCode.length() - 1))) {
            getKnowledgeESPCardMsg();
        } else {
            Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl).getEnglishPractice(klgCode)
                    .compose(NetworkTransformer.commonSchedulers())
                    .as(RxLife.as(this))
                    .subscribeWith(new NormalSubscriber<KlgApiResponse<EnglishCardUsageTrain>>() {
                        @Override
                        public void onNext(KlgApiResponse<EnglishCardUsageTrain> response) {
                            super.onNext(response);
                            if (response.getState() == 1 && response.getData() != null) {
                                // Training data counts as present when the first word sentence has
                                // at least one hidden word, or any expression sentence exists, or
                                // any syntax sentence exists, checked in that order. For example,
                                // a first word entry with no hidden words and an empty expression
                                // list fall through to the syntax check.
                                if (response.getData().getWordSenList() != null && response.getData().getWordSenList().size() > 0 &&
                                        response.getData().getWordSenList().get(0).getHideWordList() != null &&
                                        response.getData().getWordSenList().get(0).getHideWordList().size() > 0) {
                                    hasBasicTrainData = true;
                                } else if (response.getData().getExpressSenList() != null && response.getData().getExpressSenList().size() > 0) {
                                    hasBasicTrainData = true;
                                } else {
                                    hasBasicTrainData = response.getData().getSyntaxSenList() != null && response.getData().getSyntaxSenList().size() > 0;
                                }
                            } else {
                                hasBasicTrainData = false;
                            }
                            // Whatever the practice result, the ESP card is requested next.
                            getKnowledgeESPCardMsg();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            hasBasicTrainData = false;
                            getKnowledgeESPCardMsg();
                        }
                    });
        }
    }

    private void getKnowledgeESPCardMsg() {
        Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl)
                .getESPMaterialCardByCode(klgCode)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribeWith(new NormalSubscriber<KlgApiResponse<ESPCardSource>>() {
                    @Override
                    public void onNext(KlgApiResponse<ESPCardSource> response) {
                        super.onNext(response);
                        // State 1 sets the flag and ends the chain here with the ESP card. Any other
                        // state, or an error, falls back to the general card.
                        if (response.getState() == 1) {
                            hasBasicTrainData = true;
                            // buildCommonBean converts the ESP source for the view. The flag is
                            // set true here even if the practice check found no data.
                            iKlgMainEnglishView.loadingSuccess(KlgCardDialogManager.buildCommonBean(response.getData()), LoadStatus.REFRESH);
                        } else {
                            getKnowledgeNewCardMsg();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getKnowledgeNewCardMsg();
                    }
                });
    }

    /**
     * Last fallback: requests the general English card for the current klgCode.
     */
    private void getKnowledgeNewCardMsg() {
        Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl)
                .getEnglishCardByCode(klgCode)
                .compose(NetworkTransformer.commonSchedulers())
                .map(response -> {
                    // States 1 and 0 are both accepted, and KlgEnglishDataHelper converts the
                    // response data.
                    if (response.getState() == 1 || response.getState() == 0) {
                        return KlgEnglishDataHelper.buildNormalKlgData(response.getData());
                    }
                    return null;
                })
                .as(RxLife.as(this))
                .subscribeWith(new NormalSubscriber<KlgCommonBean>() {

                    @Override
                    public void onNext(KlgCommonBean responce) {
                        super.onNext(responce);
                        if (responce != null) {

                            iKlgMainEnglishView.loadingSuccess(responce, LoadStatus.REFRESH);

                        } else {

                            iKlgMainEnglishView.loadingFailure(ErrorStates.DATAERROR);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A network failure here is reported as NETERROR and ends the chain.
                        iKlgMainEnglishView.loadingFailure(ErrorStates.NETERROR);
                    }
                })
        ;
    }
}
