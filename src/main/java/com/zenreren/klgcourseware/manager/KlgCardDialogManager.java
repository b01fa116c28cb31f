/*
 * Opens knowledge-card dialogs for English entries by chaining network requests. openKlgDialog
 * first checks the word book, then openKlgCardByID converts the code, and getVersionControl picks
 * a configuration endpoint that sets the media base URL. Next, one card request runs, or one
 * request per code when the code string holds several codes separated by "|". Each response
 * becomes a KlgCommonBean and is shown through KlgCardDialogFragment. The steps share static
 * state: a weakly held loading spinner, a weakly held handle to the current request, a composite
 * of fan-out requests, and a completion counter with a result list for multi-code lookups, so only
 * one lookup flow should run at a time.
 */
package com.zenreren.klgcourseware.manager;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.mellevia.stu.dialoglib.DialogFactory;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.api.KlgEnglishApi;
import com.zenreren.klgcourseware.api.PassTrainApi;
import com.zenreren.klgcourseware.entity.ChineseMeaning;
import com.zenreren.klgcourseware.entity.DigitalizeCodeResponce;
import com.zenreren.klgcourseware.entity.ESPCardSource;
import com.zenreren.klgcourseware.entity.EnglishCardSource;
import com.zenreren.klgcourseware.entity.ExpressionAndUsageModel;
import com.zenreren.klgcourseware.entity.KlgApiResponse;
import com.zenreren.klgcourseware.entity.ObsConfigMsgBean;
import com.zenreren.klgcourseware.entity.ResourcePlatFormConfigure;
import com.zenreren.klgcourseware.entity.WordExplainModel;
import com.zenreren.klgcourseware.entity.bean.DigitalizeCodeBean;
import com.zenreren.klgcourseware.entity.bean.KlgCardDialogConfigBean;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.entity.bean.KlgDbConstant;
import com.zenreren.klgcourseware.entity.passTrain.PassTrainResponce;
import com.zenreren.klgcourseware.entity.passTrain.WordBookRequestBean;
import com.zenreren.klgcourseware.utils.UniCodeUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;
import zenreren.com.net.retrofitrxjava.network.Network;
import zenreren.com.net.retrofitrxjava.subscriber.NormalSubscriber;

/**
 * Every member is static, so the fields below keep their values across calls and flows. A new
 * lookup cancels or reuses whatever the previous one left behind rather than starting from clean
 * instance state.
 */
public class KlgCardDialogManager {
    private static final String TAG = "KlgCardDialogManager";

    /**
     * Time in milliseconds of the last openKlgCardByID call that passed the debounce check. Calls
     * that are dropped or stopped by the VIP check do not update it.
     */
    private static long time = 0;
    /*转圈加载*/
    private static WeakReference<AlertDialog> mLoadingDailog;
    /*Rxjava*/
    private static WeakReference<io.reactivex.disposables.Disposable> disposable;
    /*多词条请求*/
    private static final CompositeDisposable klgMoreDisposables = new CompositeDisposable();

    /**
     * Counts finished fan-out requests, successful or failed, rather than pointing into a list. It
     * is reset to 0 just before a fan-out starts and compared against the number of codes to
     * detect the last reply.
     */
    private static int currentKlgIndex = 0;
    /**
     * Collects the beans built by the fan-out requests. It is created lazily, cleared at the start
     * of each fan-out, and appended to as replies arrive, so its order follows completion rather
     * than the order of the codes.
     */
    private static List<KlgCommonBean> klgCommonBeanList;

    /**
     * @param mContext
     * @param fragmentManager
     * @param klgCode
     * @param systemID
     * @param klgCardDialogConfigBean
     * @param listener
     * @Method 打开知识卡片
     */
    public static void openKlgCardByID(Context mContext,
                                       FragmentManager fragmentManager,
                                       String klgCode,
                                       String systemID,
                                       KlgCardDialogConfigBean klgCardDialogConfigBean,
                                       KlgCardDismissListener listener) {
        // Passing null for the dialog makes the longer overload create and track its own loading
        // spinner.
        openKlgCardByID(mContext, fragmentManager, klgCode, systemID, klgCardDialogConfigBean, listener, null);
    }

    /**
     * @param mContext
     * @param fragmentManager
     * @param klgCode
     * @param systemID
     * @param klgCardDialogConfigBean
     * @param listener
     * @Method 打开知识卡片
     */
    public static void openKlgCardByID(Context mContext,
                                       FragmentManager fragmentManager,
                                       String klgCode,
                                       String systemID,
                                       KlgCardDialogConfigBean klgCardDialogConfigBean,
                                       KlgCardDismissListener listener,
                                       AlertDialog alertDialog
    ) {
        // The VIP check runs before anything else. When it blocks, only the train-again dialog
        // appears, and neither the debounce time nor any request is touched.
        if (KlgCourseWareManager.getVipLimitState(mContext)) {
            KlgCourseWareManager.showTrainAgainDialog();
            return;
        }
        //防止快速点击多次
        if (System.currentTimeMillis() - time < 300) {
            // Drops calls within 300 ms of the last accepted one. Example: accepted at t=1000, a
            // call at t=1250 gives 250 < 300 and is ignored, while a call at t=1300 is accepted
            // and becomes the new reference.
            return;
        }
        time = System.currentTimeMillis();
        // The asynchronous chain starts before the spinner below is registered. Its callbacks read
        // mLoadingDailog only when they fire, so they see whichever dialog is tracked by then.
        KlgCardDialogManager.getDigitalizeCode(mContext, fragmentManager, klgCode, klgCardDialogConfigBean, listener);

        // A caller-supplied dialog is only tracked and gets no dismiss listener, so dismissing it
        // does not cancel the running request.
        if (alertDialog != null) {
            mLoadingDailog = new WeakReference<>(alertDialog);
        } else {
            // A spinner is created only when none is tracked or the tracked one is hidden. When
            // getKlghaiInBook has already shown one, that spinner is reused instead of stacking a
            // second.
            if (mLoadingDailog == null || mLoadingDailog.get() == null || !mLoadingDailog.get().isShowing()) {
                AlertDialog mLoadingDialog = DialogFactory.showLoadDialog(mContext,
                        0, true);
                mLoadingDailog = new WeakReference<>(mLoadingDialog);
                // Dismissing the spinner, by the user or by code after a result, disposes whatever
                // request currently sits in the disposable slot. Each step overwrites that slot,
                // so this cancels the step in progress.
                mLoadingDialog.setOnDismissListener(dialog -> {
                    if (disposable != null && disposable.get() != null && !disposable.get().isDisposed()) {
                        disposable.get().dispose();
                    }
                });
            }
        }
    }

    /**
     * @param mContext
     * @param fragmentManager
     * @param klgCommonBeanList
     * @param klgCardDialogConfigBean
     * @param listener
     * @Method 通过键值对列表打开知识卡片
     */
    public static void opanKlgCardByList(Context mContext,
                                         FragmentManager fragmentManager,
                                         List<KlgCommonBean> klgCommonBeanList,
                                         String systemID,
                                         KlgCardDialogConfigBean klgCardDialogConfigBean,
                                         KlgCardDismissListener listener
    ) {
        // Same VIP gate as openKlgCardByID; when it blocks, no card is shown.
        if (KlgCourseWareManager.getVipLimitState(mContext)) {
            KlgCourseWareManager.showTrainAgainDialog();
            return;
        }
        // Hides the loading spinner before the card dialog appears. The dismiss listener also
        // disposes the request held in the disposable slot at that moment.
        if (mLoadingDailog != null && mLoadingDailog.get() != null
                && mLoadingDailog.get().isShowing()) {
            mLoadingDailog.get().dismiss();
        }

        // Only a non-empty list replaces the list in the config bean. A null or empty list leaves
        // what the bean already holds, and the fragment is launched anyway. For example, a card
        // reply with no data passes an empty list here.
        if (klgCommonBeanList != null && klgCommonBeanList.size() > 0) {
            // The config bean must be non-null whenever a non-empty list is passed.
            klgCardDialogConfigBean.setKlgCommonBeanList(klgCommonBeanList);
        }

        KlgCardDialogFragment.launchKlgCardDialogFragment(fragmentManager, klgCardDialogConfigBean, listener);
    }

    /**
     * @param pContext
     * @param pFragmentManager
     * @param pKlgCommonEntity
     * @param pSystemID
     * @param pKnowledgeCardBean
     * @param pKnwledgeCardDismissListener
     * @Method 通过键值对打开知识卡片
     */
    public static void opanKlgCardByList(Context pContext,
                                         FragmentManager pFragmentManager,
                                         KlgCommonBean pKlgCommonEntity,
                                         String pSystemID,
                                         KlgCardDialogConfigBean pKnowledgeCardBean,
                                         KlgCardDismissListener pKnwledgeCardDismissListener) {
        // Wraps the single bean in a one-element list. A null bean still yields a list of size 1,
        // which passes the non-empty check in the list overload.
        List<KlgCommonBean> lMKlgCommonList = new ArrayList<>();
        lMKlgCommonList.add(pKlgCommonEntity);
        opanKlgCardByList(pContext, pFragmentManager, lMKlgCommonList, pSystemID,
                pKnowledgeCardBean, pKnwledgeCardDismissListener);
    }


    /**
     * @param mContext
     * @param fragmentManager
     * @param klgCode
     * @param configBean
     * @param listener
     * @Method 判断版本然后调用具体接口
     */
    private static void getVersionControl(Context mContext,
                                          FragmentManager fragmentManager,
                                          String klgCode,
                                          KlgCardDialogConfigBean configBean,
                                          KlgCardDismissListener listener) {
        //解除上一次的订阅
        if (disposable != null && disposable.get() != null && !disposable.get().isDisposed()) {
            // Cancels the request left over from an earlier lookup step so that its late callback
            // cannot start a second card flow.
            disposable.get().dispose();
        }
        // clear() disposes every request from a previous multi-code fan-out. Their late replies
        // then cannot bump currentKlgIndex after it is reset for the new lookup.
        klgMoreDisposables.clear();
        // The version endpoint returns a plain string body that decides which configuration
        // endpoint comes next.
        io.reactivex.disposables.Disposable lMDisposable = Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl)
                .getKlgVersion()
                .compose(NetworkTransformer.commonSchedulers())
                .subscribeWith(new NormalSubscriber<String>() {
                    @Override
                    public void onNext(String responce) {
                        super.onNext(responce);
                        Log.e("aaaaaaaa", "onNext:" + responce);
                        //v5.4使用旧的配置接口，其他版本使用新的配置接口
                        if (TextUtils.equals("v5.4", responce)) {
                            // Only the exact string "v5.4" selects the older
                            // platform-configuration endpoint. Any other reply, including an empty
                            // one, goes to the OBS configuration path.
                            getKnowledgeConfigMsg(mContext, fragmentManager, klgCode, configBean, listener);
                        } else {
                            getV56VersionConfigMsg(mContext, fragmentManager, klgCode, configBean, listener);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("aaaaaaaa", "onError:" + e.toString());
                        // A failed version request is not fatal; it falls back to the older
                        // configuration endpoint.
                        getKnowledgeConfigMsg(mContext, fragmentManager, klgCode, configBean, listener);
                    }
                });
        // This request becomes the cancel target for the spinner's dismiss listener until the next
        // step overwrites it.
        disposable = new WeakReference<>(lMDisposable);
    }


    /**
     * @param mContext
     * @param fragmentManager
     * @param klgCode
     * @param configBean
     * @param listener
     * @Method 调用旧版本接口获取配置信息
     */
    private static void getKnowledgeConfigMsg(Context mContext,
                                              FragmentManager fragmentManager,
                                              String klgCode,
                                              KlgCardDialogConfigBean configBean,
                                              KlgCardDismissListener listener) {
        io.reactivex.disposables.Disposable lMDisposable = Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl)
                .getPlatFormConfigure()
                .compose(NetworkTransformer.commonSchedulers())
                .subscribeWith(new NormalSubscriber<KlgApiResponse<ResourcePlatFormConfigure>>() {
                    @Override
                    public void onNext(KlgApiResponse<ResourcePlatFormConfigure> responce) {
                        super.onNext(responce);
                        // A state of 1 marks a successful reply. Any other state ends the flow
                        // with the no-details dialog.
                        if (responce.getState() == 1) {
                            if (TextUtils.isEmpty(KlgDbConstant.mediaUrl)) {
                                KlgDbConstant.mediaUrl = "http://" + responce.getData().getHttpIP() + ":" + responce.getData().getHttpPort() + "/";
                            }
                            if (TextUtils.isEmpty(klgCode)) {
                                showNoKlgDetailsDialog(fragmentManager);
                            } else {
                                // The regex escape is needed because a bare "|" is alternation and
                                // would split between every character. Example: "A|B|C" gives
                                // three codes. "A|" gives only ["A"] because split drops trailing
                                // empty strings, so it takes the single-code path with the full
                                // "A|" string.
                                String[] lmKlgCodeArr = klgCode.split("\\|");
                                if (lmKlgCodeArr.length < 2) {
                                    // A single code is looked up directly, and that request
                                    // handles its own fallbacks.
                                    getKnowledgeNewCardMsg(mContext, fragmentManager, klgCode, configBean, listener);
                                } else {
                                    // The shared result list and counter are reset before any
                                    // fan-out request is sent. Otherwise a reply could be counted
                                    // against the wrong total.
                                    if (klgCommonBeanList == null) {
                                        klgCommonBeanList = new ArrayList<>();
                                    } else {
                                        klgCommonBeanList.clear();
                                    }
                                    currentKlgIndex = 0;
                                    // Each request receives the total number of codes so that
                                    // whichever reply arrives last can open the dialog.
                                    for (int i = 0; i < lmKlgCodeArr.length; i++) {
                                        // Each call overwrites the static disposable, so only the
                                        // last fan-out request can be cancelled by the loading
                                        // dialog; the next getVersionControl cancels them all.
                                        getMoreKnowledgeNewCardMsg(mContext, fragmentManager, lmKlgCodeArr[i], configBean, listener, lmKlgCodeArr.length);
                                    }
                                }
                            }
                        } else {
                            // Reached when the configuration reply reports failure. No card
                            // request is made.
                            showNoKlgDetailsDialog(fragmentManager);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a configuration error the no-details dialog is shown and the spinner
                        // is hidden, which also disposes the current request through the dismiss
                        // listener.
                        showNoKlgDetailsDialog(fragmentManager);
                        if (mLoadingDailog != null && mLoadingDailog.get() != null
                                && mLoadingDailog.get().isShowing()) {
                            mLoadingDailog.get().dismiss();
                        }
                    }
                });
        // Stored so that dismissing the spinner can cancel this configuration request.
        disposable = new WeakReference<>(lMDisposable);
    }

    /**
     * @param mContext
     * @param fragmentManager
     * @param klgCode
     * @param configBean
     * @param listener
     * @Method 调用新版本接口获取OBS配置信息
     */
    private static void getV56VersionConfigMsg(Context mContext,
                                               FragmentManager fragmentManager,
                                               String klgCode,
                                               KlgCardDialogConfigBean configBean,
                                               KlgCardDismissListener listener) {
        // The OBS configuration describes where media files are hosted and supplies the base URL
        // for voice paths.
        io.reactivex.disposables.Disposable lMDisposable = Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl)
                .getObsConfig()
                .compose(NetworkTransformer.commonSchedulers())
                .subscribeWith(new NormalSubscriber<ObsConfigMsgBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Any error falls back to the older configuration endpoint. Because this
                        // path has not written mediaUrl, the fallback can still set it if it is
                        // empty.
                        super.onError(e);
                        //失败则改用旧版本接口
                        getKnowledgeConfigMsg(mContext, fragmentManager, klgCode, configBean, listener);
                    }

                    @Override
                    public void onNext(ObsConfigMsgBean ObsConfigMsgBean) {
                        super.onNext(ObsConfigMsgBean);
                        // A null body also falls back to the older configuration endpoint.
                        if (ObsConfigMsgBean != null) {
                            KlgDbConstant.mediaUrl = "http://" + ObsConfigMsgBean.getBucketName() + "." + ObsConfigMsgBean.getEndpoint() + "/";
                            //请求成功，去获取知识卡片
                            if (TextUtils.isEmpty(klgCode)) {
                                showNoKlgDetailsDialog(fragmentManager);
                            } else {
                                // Same single-code versus fan-out split as the older configuration
                                // path, with the same handling of trailing "|".
                                String[] lmKlgCodeArr = klgCode.split("\\|");
                                if (lmKlgCodeArr.length < 2) {
                                    getKnowledgeNewCardMsg(mContext, fragmentManager, klgCode, configBean, listener);
                                } else {
                                    if (klgCommonBeanList == null) {
                                        klgCommonBeanList = new ArrayList<>();
                                    } else {
                                        klgCommonBeanList.clear();
                                    }
                                    // The counter and list are reset before the loop for the same
                                    // reason as in the older configuration path.
                                    currentKlgIndex = 0;
                                    for (int i = 0; i < lmKlgCodeArr.length; i++) {
                                        getMoreKnowledgeNewCardMsg(mContext, fragmentManager, lmKlgCodeArr[i], configBean, listener, lmKlgCodeArr.length);
                                    }
                                }
                            }
                        } else {
                            //没有配置则改用旧版本接口
                            getKnowledgeConfigMsg(mContext, fragmentManager, klgCode, configBean, listener);
                        }
                    }
                });
        // Replaced in turn by each card request started above.
        disposable = new WeakReference<>(lMDisposable);
    }


    /**
     * @param mContext
     * @param fragmentManager
     * @param klgCode
     * @param configBean
     * @param listener
     * @Method 获取新版本的词条信息
     */
    private static void getKnowledgeNewCardMsg(Context mContext,
                                               FragmentManager fragmentManager,
                                               String klgCode,
                                               KlgCardDialogConfigBean configBean,
                                               KlgCardDismissListener listener) {
        // First attempt for a single code, using the newer card endpoint. Failures move on to the
        // older card endpoint.
        io.reactivex.disposables.Disposable lMDisposable = Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl)
                .getEnglishCardByCode(klgCode)
                .compose(NetworkTransformer.commonSchedulers())
                .subscribeWith(new NormalSubscriber<KlgApiResponse<EnglishCardSource>>() {
                    @Override
                    public void onNext(KlgApiResponse<EnglishCardSource> responce) {
                        super.onNext(responce);
                        // On success the bean is built from the reply. If the data is null the
                        // bean is null, so an empty list is passed and the config bean keeps its
                        // current list.
                        if (responce.getState() == 1) {
                            KlgCommonBean lMKlgCommonBean = buidKlgCommonEntity(mContext, responce.getData());
                            // This local list shadows the static field, so a single-code lookup
                            // never touches the fan-out results.
                            List<KlgCommonBean> klgCommonBeanList = new ArrayList<>();
                            if (lMKlgCommonBean != null) {
                                klgCommonBeanList.add(lMKlgCommonBean);
                            }
                            // opanKlgCardByList hides the spinner before launching, so this
                            // success path needs no separate dismiss.
                            opanKlgCardByList(mContext, fragmentManager, klgCommonBeanList, "", configBean, listener);
                        } else {
                            // A reply whose state is not 1 moves on to the older card endpoint
                            // rather than showing the no-details dialog.
                            getKnowledgeCardMsg(mContext, fragmentManager, klgCode, configBean, listener);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors take the same fallback to the older card endpoint.
                        getKnowledgeCardMsg(mContext, fragmentManager, klgCode, configBean, listener);
                    }
                });
        // Stored so that the spinner's dismiss listener can cancel this card request.
        disposable = new WeakReference<>(lMDisposable);
    }

    /**
     * @param mContext
     * @param fragmentManager
     * @param klgCode
     * @param configBean
     * @param listener
     * @param totalCount
     * @Method 获取新版本多个词条信息
     */
    private static void getMoreKnowledgeNewCardMsg(Context mContext,
                                                   FragmentManager fragmentManager,
                                                   String klgCode,
                                                   KlgCardDialogConfigBean configBean,
                                                   KlgCardDismissListener listener,
                                                   int totalCount) {
        // The second-to-last character decides the endpoint: "G" selects the ESP material
        // endpoint, and anything else uses the general card endpoint. Example: "K12G3" has
        // substring(3,4) equal to "G" and goes to ESP. Codes of length 2 or less, or empty codes,
        // always use the general endpoint.
        if (TextUtils.isEmpty(klgCode)
                || klgCode.length() <= 2
                || !TextUtils.equals("G", klgCode.substring(klgCode.length() - 2, klgCode.length() - 1))) {
            io.reactivex.disposables.Disposable lMDisposable = Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl)
                    .getEnglishCardByCode(klgCode)
                    .compose(NetworkTransformer.commonSchedulers())
                    .subscribeWith(new NormalSubscriber<KlgApiResponse<EnglishCardSource>>() {
                        @Override
                        public void onNext(KlgApiResponse<EnglishCardSource> responce) {
                            super.onNext(responce);
                            // The counter rises for every reply, whatever its state. Example: with
                            // 3 codes where one reply has state 0, the counter still reaches 3 and
                            // the dialog shows 2 cards.
                            currentKlgIndex = currentKlgIndex + 1;
                            if (responce.getState() == 1) {
                                if (responce.getData() != null) {
                                    KlgCommonBean lMKlgCommonBean = buidKlgCommonEntity(mContext, responce.getData());
                                    if (lMKlgCommonBean != null) {
                                        // Appended in arrival order, so the cards appear in the
                                        // order their replies completed.
                                        klgCommonBeanList.add(lMKlgCommonBean);
                                    }
                                }
                            }
                            // Equality rather than >= means only the reply that completes the
                            // count launches the dialog. The dialog is the same one used by every
                            // code, whether or not its request succeeded.
                            if (currentKlgIndex == totalCount) {
                                showMoreKnowledgeCardDialog(fragmentManager, klgCommonBeanList, configBean, listener);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Errors advance the counter too, so one failed code cannot keep the
                            // dialog from opening. If every request fails, the dialog opens with
                            // an empty list.
                            currentKlgIndex = currentKlgIndex + 1;
                            if (currentKlgIndex == totalCount) {
                                showMoreKnowledgeCardDialog(fragmentManager, klgCommonBeanList, configBean, listener);
                            }
                        }
                    });
            // The weak slot keeps only the latest request, but the composite tracks all of them,
            // so getVersionControl can cancel the whole fan-out.
            disposable = new WeakReference<>(lMDisposable);
            klgMoreDisposables.add(lMDisposable);
        } else {
            // ESP codes are fetched from the material endpoint and converted with buildCommonBean
            // instead of buidKlgCommonEntity.
            io.reactivex.disposables.Disposable lMDisposable = Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl)
                    .getESPMaterialCardByCode(klgCode)
                    .compose(NetworkTransformer.commonSchedulers())
                    .subscribeWith(new NormalSubscriber<KlgApiResponse<ESPCardSource>>() {
                        @Override
                        public void onNext(KlgApiResponse<ESPCardSource> responce) {
                            super.onNext(responce);
                            currentKlgIndex = currentKlgIndex + 1;
                            if (responce.getState() == 1) {
                                if (responce.getData() != null) {
                                    // buildCommonBean never returns null, so a successful reply
                                    // with data always adds a card.
                                    KlgCommonBean lMKlgCommonBean = buildCommonBean(responce.getData());
                                    if (lMKlgCommonBean != null) {
                                        klgCommonBeanList.add(lMKlgCommonBean);
                                    }
                                }
                            }

                            // Same completion rule as the general branch. Both branches share one
                            // counter, so a mix of ESP and general codes adds up to the total.
                            if (currentKlgIndex == totalCount) {
                                showMoreKnowledgeCardDialog(fragmentManager, klgCommonBeanList, configBean, listener);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            currentKlgIndex = currentKlgIndex + 1;
                            // A failed ESP request also counts toward the total so the dialog
                            // still opens.
                            if (currentKlgIndex == totalCount) {
                                showMoreKnowledgeCardDialog(fragmentManager, klgCommonBeanList, configBean, listener);
                            }
                        }
                    });
            disposable = new WeakReference<>(lMDisposable);
            // Added so the next getVersionControl can cancel this request with the rest of the
            // fan-out.
            klgMoreDisposables.add(lMDisposable);
        }

    }

    /**
     * @param mContext
     * @param fragmentManager
     * @param klgCode
     * @param configBean
     * @param listener
     * @Method 获取旧词条的信息
     */
    private static void getKnowledgeCardMsg(Context mContext,
                                            FragmentManager fragmentManager,
                                            String klgCode,
                                            KlgCardDialogConfigBean configBean,
                                            KlgCardDismissListener listener) {
        // The older card endpoint is the last step for a single code; failures here go straight to
        // the no-details dialog.
        io.reactivex.disposables.Disposable lMDisposable = Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klg_baseUrl)
                .getEnglishOldCardByCode(klgCode)
                .compose(NetworkTransformer.commonSchedulers())
                .subscribeWith(new NormalSubscriber<KlgApiResponse<EnglishCardSource>>() {
                    @Override
                    public void onNext(KlgApiResponse<EnglishCardSource> responce) {
                        super.onNext(responce);
                        // On success the card opens through opanKlgCardByList. A null data body
                        // yields an empty list and leaves the config bean's list unchanged.
                        if (responce.getState() == 1) {
                            KlgCommonBean lMKlgCommonBean = buidKlgCommonEntity(mContext, responce.getData());
                            List<KlgCommonBean> klgCommonBeanList = new ArrayList<>();
                            if (lMKlgCommonBean != null) {
                                klgCommonBeanList.add(lMKlgCommonBean);
                            }
                            opanKlgCardByList(mContext, fragmentManager, klgCommonBeanList, "", configBean, listener);
                        } else {
                            // A reply state other than 1 ends the lookup with the no-details
                            // dialog.
                            showNoKlgDetailsDialog(fragmentManager);
                        }
                        // The spinner is hidden after either branch. On success opanKlgCardByList
                        // has already hidden it, so this mainly matters when the state is not 1.
                        if (mLoadingDailog != null && mLoadingDailog.get() != null
                                && mLoadingDailog.get().isShowing()) {
                            mLoadingDailog.get().dismiss();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network error ends the single-code lookup in the same way as a failed
                        // state.
                        showNoKlgDetailsDialog(fragmentManager);
                        if (mLoadingDailog != null && mLoadingDailog.get() != null
                                && mLoadingDailog.get().isShowing()) {
                            mLoadingDailog.get().dismiss();
                        }
                    }
                });
        disposable = new WeakReference<>(lMDisposable);
    }

    /**
     * @param mContext
     * @param fragmentManager
     * @param klgCode
     * @param configBean
     * @param listener
     * @Method 将旧版本的code转为新的code
     */
    public static void getDigitalizeCode(Context mContext,
                                         FragmentManager fragmentManager,
                                         String klgCode,
                                         KlgCardDialogConfigBean configBean,
                                         KlgCardDismissListener listener
    ) {
        // This first step uses the public base URL rather than klg_baseUrl. Its result is
        // subscribed without being stored, so dismissing the spinner does not cancel it.
        Network.getJsonData(KlgEnglishApi.class, KlgDbConstant.klgPublicUrl)
                .getDigitalizeCode(new DigitalizeCodeBean(klgCode, ""))
                .compose(NetworkTransformer.commonSchedulers())
                .subscribe(new NormalSubscriber<DigitalizeCodeResponce>() {
                    @Override
                    public void onNext(DigitalizeCodeResponce responce) {
                        super.onNext(responce);
                        // The converted code is used only when the status is 1 and the data is
                        // non-empty. Otherwise the code supplied by the caller continues
                        // unchanged, so the chain always reaches getVersionControl.
                        if (responce.getStatus() == 1
                                && !TextUtils.isEmpty(responce.getData())) {
                            getVersionControl(mContext, fragmentManager, responce.getData(), configBean, listener);
                        } else {
                            //转换失败则使用原来的code
                            getVersionControl(mContext, fragmentManager, klgCode, configBean, listener);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //转换失败则使用原来的code
                        getVersionControl(mContext, fragmentManager, klgCode, configBean, listener);
                    }
                });
    }

    /**
     * @param mContext
     * @param englishCardSource
     * @return
     * @Method 构建通用formbean
     */
    private static KlgCommonBean buidKlgCommonEntity(Context mContext, EnglishCardSource englishCardSource) {
        // A null source yields null, which every caller checks before adding to a list.
        if (englishCardSource == null) {
            return null;
        }
        KlgCommonBean lMKlgCommonBean = new KlgCommonBean();
        lMKlgCommonBean.setKlgCode(englishCardSource.getKlgCode());
        lMKlgCommonBean.setKlgName(englishCardSource.getKlgName());
        lMKlgCommonBean.setKlgType(englishCardSource.getKlgType());
        // Word data supplies phonetics, voices, example sentence and meanings. The expression and
        // syntax sections below may overwrite some of these fields.
        if (englishCardSource.getWordData() != null) {
            // Voice paths get the media base URL prepended only when they are non-empty, so a
            // missing voice stays unset rather than becoming the bare base URL. This relies on the
            // configuration step having set mediaUrl before any card request.
            lMKlgCommonBean.setUn_phonetic(UniCodeUtils.convertToChinese(englishCardSource.getWordData().getUN_phonetic()));
            if (!TextUtils.isEmpty(englishCardSource.getWordData().getUN_voice())) {
                lMKlgCommonBean.setUn_voice(KlgDbConstant.mediaUrl + englishCardSource.getWordData().getUN_voice());
            }
            lMKlgCommonBean.setUs_phonetic(UniCodeUtils.convertToChinese(englishCardSource.getWordData().getUS_phonetic()));
            if (!TextUtils.isEmpty(englishCardSource.getWordData().getUS_voice())) {
                lMKlgCommonBean.setUs_voice(KlgDbConstant.mediaUrl + englishCardSource.getWordData().getUS_voice());
            }
            // For ESP entries the classic-sentence field holds an image path. It is kept only when
            // the text after the last dot is bmp, jpg, gif, png or jpeg in any case: "a/b.PNG" is
            // kept, while "a.txt" or a value without a dot is dropped.
            if (TextUtils.equals("ESP", englishCardSource.getKlgType())) {
                String classicSen = englishCardSource.getWordData().getClassicSen();
                if (!TextUtils.isEmpty(classicSen) && classicSen.indexOf(".") != -1) {
                    String subFix = classicSen.substring(classicSen.lastIndexOf(".") + 1);
                    subFix = (subFix + "").toLowerCase();
                    if (TextUtils.equals(subFix, "bmp")
                            || TextUtils.equals(subFix, "jpg")
                            || TextUtils.equals(subFix, "gif")
                            || TextUtils.equals(subFix, "png")
                            || TextUtils.equals(subFix, "jpeg")) {
                        lMKlgCommonBean.setClassicSen(englishCardSource.getWordData().getClassicSen());
                    }
                }
                // More than five meanings turns on the "show more" mode with a shortened text of
                // the first five. Example: 7 meanings set the flag and build a short text from
                // entries 1 to 5, while exactly 5 leave the flag false.
                if (englishCardSource.getWordData().getExplainList() != null
                        && englishCardSource.getWordData().getExplainList().size() > 5) {
                    lMKlgCommonBean.setShowMoreMeaning(true);
                    String shortMeaning = buildExplainString(englishCardSource.getWordData().getExplainList(), false);
                    lMKlgCommonBean.setShortExplan(shortMeaning);
                } else {
                    lMKlgCommonBean.setShowMoreMeaning(false);
                }
            } else {
                // Non-ESP sentences have their strong tags turned into blue font tags for HTML
                // display.
                lMKlgCommonBean.setClassicSen(buildNewClassicSenString(englishCardSource.getWordData().getClassicSen()));
            }
            lMKlgCommonBean.setClassicTrain(englishCardSource.getWordData().getClassicTran());
            if (!TextUtils.isEmpty(englishCardSource.getWordData().getClassicVoice())) {
                lMKlgCommonBean.setClassicVoice(KlgDbConstant.mediaUrl + englishCardSource.getWordData().getClassicVoice());
            }
            // The full meaning text is built for every entry type. It is replaced below when
            // expression usages are present.
            lMKlgCommonBean.setExplain(buildExplainString(englishCardSource.getWordData().getExplainList(), true));
        }

        // When expression usages exist, each usage becomes one line of the usage text and each
        // trimmed explanation one line of the explain text. This overwrites the word meanings set
        // above.
        if (englishCardSource.getExpressionData() != null
                && englishCardSource.getExpressionData().getUsageList() != null
                && englishCardSource.getExpressionData().getUsageList().size() > 0) {
            if (englishCardSource.getExpressionData().getUsageList() != null
                    && englishCardSource.getExpressionData().getUsageList().size() > 0) {
                StringBuilder lMExpressionBuilder = new StringBuilder();
                for (ExpressionAndUsageModel usageModel : englishCardSource.getExpressionData().getUsageList()) {
                    lMExpressionBuilder.append(usageModel.getUsage());
                    lMExpressionBuilder.append("\n");
                }
                lMKlgCommonBean.setUsage(lMExpressionBuilder.toString());
            }
            if (englishCardSource.getExpressionData().getUsageList() != null
                    && englishCardSource.getExpressionData().getUsageList().size() > 0) {
                StringBuilder lMExplainBuilder = new StringBuilder();
                for (ExpressionAndUsageModel usageModel : englishCardSource.getExpressionData().getUsageList()) {
                    lMExplainBuilder.append(usageModel.getExplain().trim());
                    lMExplainBuilder.append("\n");
                }
                // Example: usages with explanations "to go " and "to run" produce "to go\nto
                // run\n".
                lMKlgCommonBean.setExplain(lMExplainBuilder.toString());
            }
        }

        // Syntax data can override the sentence only when its own is non-empty. However, its
        // translation and theme name (stored as paraphrase) are always copied, even when null.
        if (englishCardSource.getSyntaxData() != null) {
            if (!TextUtils.isEmpty(englishCardSource.getSyntaxData().getClassicSen())) {
                lMKlgCommonBean.setClassicSen(buildNewClassicSenString(englishCardSource.getSyntaxData().getClassicSen()));
            }
            lMKlgCommonBean.setClassicTrain(englishCardSource.getSyntaxData().getClassicTran());
            lMKlgCommonBean.setParaphrase(englishCardSource.getSyntaxData().getThemeName());
            if (!TextUtils.isEmpty(englishCardSource.getSyntaxData().getClassicVoice())) {
                lMKlgCommonBean.setClassicVoice(KlgDbConstant.mediaUrl + englishCardSource.getSyntaxData().getClassicVoice());
            }
            // A non-empty syntax usage list replaces any usage text built from the expression
            // data.
            if (englishCardSource.getSyntaxData().getUsageList() != null
                    && englishCardSource.getSyntaxData().getUsageList().size() > 0) {
                StringBuilder lMExpressionBuilder = new StringBuilder();
                for (ExpressionAndUsageModel usageModel : englishCardSource.getSyntaxData().getUsageList()) {
                    lMExpressionBuilder.append(usageModel.getUsage());
                    lMExpressionBuilder.append("\n");
                }
                lMKlgCommonBean.setUsage(lMExpressionBuilder.toString());
            }
        }

        return lMKlgCommonBean;
    }

    /**
     * @param wordExplainModelList
     * @return
     * @Method 构建出英文显示的列表
     */
    private static String buildExplainString(List<WordExplainModel> wordExplainModelList, boolean isShowAll) {
        // isShowAll false limits the output to the first five meanings, which builds the short
        // text for "show more".
        StringBuilder builder = new StringBuilder();
        if (wordExplainModelList != null) {
            int i = 0;
            for (WordExplainModel wordExplainModel : wordExplainModelList) {
                builder.append(wordExplainModel.getCxAndExplain() + "");
                // The separator is skipped only after the last element of the whole list. In a
                // truncated list the fifth entry still ends with a separator. Example: 7 items,
                // short mode gives "a<br>b<br>c<br>d<br>e<br>".
                if (i != wordExplainModelList.size() - 1) {
                    builder.append("<br>");
                }
                i++;
                // The check comes after the increment, so exactly five entries are appended before
                // the loop stops.
                if (!isShowAll && i == 5) {
                    break;
                }
            }
            // Order matters here: newlines and the <br> separators are first turned into "|", then
            // the remaining angle brackets are escaped, then every "|" becomes <br>. Only the
            // separators survive as real tags. Example: ["n. x<y", "v. z"] joins to "n. x<y<br>v.
            // z" and ends as "n. x&lt;y<br>v. z". A literal "|" in the text also ends up as a line
            // break.
            return builder.toString().replace("\n", "|")
                    .replace("<br>", "|").replace("<", "&lt;")
                    .replace(">", "&gt;").replace("|", "<br>");
        } else {
            // A null list gives an empty string rather than null.
            return "";
        }

    }

    /**
     * @param classicSen
     * @return
     * @Method 高亮显示
     */
    private static String buildNewClassicSenString(String classicSen) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(classicSen)) return classicSen;
        // Only all-upper or all-lower strong tags are converted, and mixed case like <Strong>
        // stays as is. Example: "a <strong>b</strong>" becomes "a <font color='#0077f0'>b</font>".
        return classicSen.replaceAll("</STRONG>", "</font>")
                .replaceAll("<STRONG>", "<font color='#0077f0'>")
                .replaceAll("</strong>", "</font>")
                .replaceAll("<strong>", "<font color='#0077f0'>")
                .trim();
    }

    /**
     * @param espCardSource
     * @return
     * @Method 把esp转换成普通的
     */
    public static KlgCommonBean buildCommonBean(ESPCardSource espCardSource) {
        // The source must be non-null, and both callers check before calling.
        KlgCommonBean commonBean = new KlgCommonBean();
        commonBean.setKlgCode(espCardSource.getKlgCode());
        commonBean.setKlgName(espCardSource.getKlgName());
        // The type is set to "ESP" whatever the source says, which keeps the ESP display rules for
        // these cards.
        commonBean.setKlgType("ESP");
        // Like the word path, voices get the media base URL prepended only when non-empty.
        if (!TextUtils.isEmpty(espCardSource.getUN_voice())) {
            commonBean.setUn_voice(KlgDbConstant.mediaUrl + espCardSource.getUN_voice());
        }
        commonBean.setUn_phonetic(UniCodeUtils.convertToChinese(espCardSource.getUN_phonetic()));
        if (!TextUtils.isEmpty(espCardSource.getUS_voice())) {
            commonBean.setUs_voice(KlgDbConstant.mediaUrl + espCardSource.getUS_voice());
        }
        commonBean.setUs_phonetic(UniCodeUtils.convertToChinese(espCardSource.getUS_phonetic()));
        // The picture path goes into the sentence field directly, without the extension filter
        // used for ESP entries in buidKlgCommonEntity.
        commonBean.setClassicSen(espCardSource.getPicturePath());
        commonBean.setExplain(buildESPExplainString(espCardSource.getMeaningList(), true));
        commonBean.setMeaningTime(espCardSource.getMeaningTime());
        commonBean.setEnglishMeaning(espCardSource.getEnglishMeaning());
        // The meaning voice is stored as received, without the media base URL added to the other
        // voices.
        commonBean.setMeaningVoice(espCardSource.getMeaningVoice());
        // The same rule of more than five meanings applies: the full text is built above and a
        // five-entry short text here.
        if (espCardSource.getMeaningList() != null && espCardSource.getMeaningList().size() > 5) {
            commonBean.setShowMoreMeaning(true);
            String shortMeaning = buildESPExplainString(espCardSource.getMeaningList(), false);
            commonBean.setShortExplan(shortMeaning);
        } else {
            commonBean.setShowMoreMeaning(false);
        }

        return commonBean;
    }

    /**
     * Builds plain text rather than HTML. The entries are joined with <br/>, parsed by
     * Html.fromHtml into line breaks, and stripped of markup by toString(), then trimmed. Example:
     * ["甲","乙"] becomes "甲\n乙".
     */
    private static String buildESPExplainString(List<ChineseMeaning> chineseMeaningList, boolean isShowAll) {
        StringBuffer buffer = new StringBuffer();
        if (chineseMeaningList != null) {
            int i = 0;
            for (ChineseMeaning chineseMeaning : chineseMeaningList) {
                buffer.append(chineseMeaning.getChineseMeaning() + "");
                if (i != chineseMeaningList.size() - 1) {
                    buffer.append("<br/>");
                }
                i++;
                // Stops after five entries when building the short text. The trailing break that
                // remains is removed by the trim below.
                if (!isShowAll && i == 5) {
                    break;
                }
            }
            return Html.fromHtml(buffer.toString()).toString().trim();
        } else {
            // A null list gives an empty string.
            return "";
        }
    }

    /**
     * @param fragmentManager
     * @param klgCommonBeanList
     * @param configBean
     * @param listener
     * @Method 展示多个词条弹窗
     */
    public static void showMoreKnowledgeCardDialog(FragmentManager fragmentManager,
                                                   List<KlgCommonBean> klgCommonBeanList,
                                                   KlgCardDialogConfigBean configBean,
                                                   KlgCardDismissListener listener) {
        // Hides the spinner before launching the card; the dismiss listener disposes the request
        // in the shared slot.
        if (mLoadingDailog != null && mLoadingDailog.get() != null
                && mLoadingDailog.get().isShowing()) {
            mLoadingDailog.get().dismiss();
        }
        // Unlike opanKlgCardByList, the list is always set here, even when it is null or empty.
        configBean.setKlgCommonBeanList(klgCommonBeanList);
        KlgCardDialogFragment.launchKlgCardDialogFragment(fragmentManager, configBean, listener);
    }

    /**
     * @param mContext
     * @param fragmentManager
     * @param klgCommonBeanList
     * @param hasCustomBtn
     * @param hasNote
     * @param sourceType
     * @param configType
     * @param listener
     * @Method 展示多个词条弹窗
     */
    public static void showMoreKnowledgeCardDialog(Context mContext,
                                                   FragmentManager fragmentManager,
                                                   List<KlgCommonBean> klgCommonBeanList,
                                                   boolean hasCustomBtn,
                                                   boolean hasNote,
                                                   int sourceType,
                                                   int configType,
                                                   KlgCardDismissListener listener) {
        Log.e("eee", "" + hasCustomBtn + hasNote);
        // Only source type 0 is post-processed. Voice paths get the media URL from
        // KlgCourseWareManager prepended, so the list must hold relative paths, and passing the
        // same list again prepends a second time.
        if (klgCommonBeanList != null && sourceType == 0) {
            //补全音频地址并处理释义
            for (KlgCommonBean klgCommonBean : klgCommonBeanList) {
                if (!TextUtils.isEmpty(klgCommonBean.getUn_voice())) {

                    klgCommonBean.setUn_voice(KlgCourseWareManager.getMediaUrl(mContext) + klgCommonBean.getUn_voice());
                }
                if (!TextUtils.isEmpty(klgCommonBean.getUs_voice())) {

                    klgCommonBean.setUs_voice(KlgCourseWareManager.getMediaUrl(mContext) + klgCommonBean.getUs_voice());
                }
                // A blank meaning is replaced with the localized "no meaning" text and the card's
                // button is hidden.
                if (TextUtils.isEmpty(klgCommonBean.getExplain()) ||
                        TextUtils.isEmpty(klgCommonBean.getExplain().trim())) {
                    klgCommonBean.setExplain(mContext.getString(R.string.klg_no_meaning));
                    klgCommonBean.setHideBtn(true);
                } else {
                    // Newlines become <br> so that multi-line meanings render as separate lines in
                    // the HTML card.
                    klgCommonBean.setExplain(klgCommonBean.getExplain().replace("\n", "<br>"));
                }
            }
        }

        // A fresh config is built from configType. The note flag comes from the caller and saving
        // is always enabled.
        KlgCardDialogConfigBean lMKnowledgeCardDialogConfigBean = new KlgCardDialogConfigBean(configType);
        lMKnowledgeCardDialogConfigBean.setHasNote(hasNote);
        lMKnowledgeCardDialogConfigBean.setHasSave(true);
        showMoreKnowledgeCardDialog(fragmentManager, klgCommonBeanList, lMKnowledgeCardDialogConfigBean, listener);
    }

    /**
     * @param fragmentManager
     * @Method 显示词条无法查询的弹窗
     */
    public static void showNoKlgDetailsDialog(FragmentManager fragmentManager) {
        // Launches the card fragment with no configuration; this overload is the error view for
        // every failed lookup path.
        KlgCardDialogFragment.launchKlgCardDialogFragment(fragmentManager, null);
    }

    /**
     * Implemented by callers and passed unchanged through every lookup step to the card fragment.
     */
    public interface KlgCardDismissListener {
        void onCardDismiss(int type, int position, KlgCommonBean commonEntity, String rightAnswer

        );
    }


    /**
     * @param mContext
     * @param fragmentManager
     * @param klgCode
     * @param klg_baseUrl
     * @param listener
     * @Method 设置KlgDialog的外部参数
     */
    public static void openKlgDialog(Context mContext,
                                     FragmentManager fragmentManager,
                                     String klgCode,
                                     String klg_baseUrl,
                                     boolean hasAddToBook,
                                     //按钮的文字
                                     String btnText,
                                     KlgCardDismissListener listener,
                                     String passTrainBaseUrl,
                                     String userId,
                                     String userToken


    ) {
        // An empty base URL keeps the one set by a previous call.
        if (!TextUtils.isEmpty(klg_baseUrl)) {
            KlgDbConstant.klg_baseUrl = klg_baseUrl;
        }
        //防止url没刷新
        KlgDbConstant.mediaUrl = "";
        // mediaUrl is cleared just above so the older configuration path, which writes it only
        // while empty, can set it again. Dropping the spinner reference makes getKlghaiInBook
        // always create a new one.
        mLoadingDailog = null;
        // The word-book check runs against passTrainBaseUrl, while klg_baseUrl continues on into
        // the card lookup.
        getKlghaiInBook(fragmentManager, klgCode, passTrainBaseUrl,
                userId, userToken, mContext, klg_baseUrl, btnText, listener);
    }

    private static void getKlghaiInBook(FragmentManager fragmentManager,
                                        String klgCode,
                                        String customerUrl,
                                        String userId,
                                        String userToken,
                                        Context mContext,
                                        String url,
                                        String btnText,
                                        KlgCardDismissListener lMKnwledgeCardDismissListener) {
        // Called only from openKlgDialog, which has just cleared the reference, so in practice the
        // else branch runs and a new spinner is created.
        if (mLoadingDailog != null && mLoadingDailog.get() != null && mLoadingDailog.get().isShowing()) {
            mLoadingDailog.get().show();
        } else {
            AlertDialog mLoadingDialog = DialogFactory.showLoadDialog(mContext,
                    0, true);
            mLoadingDailog = new WeakReference<>(mLoadingDialog);
            // As in openKlgCardByID, dismissing this spinner disposes the request in the shared
            // slot.
            mLoadingDialog.setOnDismissListener(dialog -> {
                if (disposable != null && disposable.get() != null && !disposable.get().isDisposed()) {
                    disposable.get().dispose();
                }
            });
        }
        // Cancels any request still running from an earlier lookup before the word-book check
        // starts.
        if (disposable != null && disposable.get() != null && !disposable.get().isDisposed()) {
            disposable.get().dispose();
        }

        WordBookRequestBean wordBookRequestBean = new WordBookRequestBean(klgCode, userId, "123", userToken);
        // The word-book check uses its own API and base URL and decides whether the card offers
        // the custom button.
        io.reactivex.disposables.Disposable lMDisposable = Network.getJsonData(PassTrainApi.class, customerUrl)
                .isInWorkBook(wordBookRequestBean)
                .compose(NetworkTransformer.commonSchedulers())
                .subscribeWith(new NormalSubscriber<PassTrainResponce>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("aaaa", "onError");
                        mLoadingDailog.get().dismiss();
                        showNoKlgDetailsDialog(fragmentManager);
                    }

                    @Override
                    public void onNext(PassTrainResponce passTrainResponce) {
                        super.onNext(passTrainResponce);
                        // Any status of zero or more counts as success.
                        if (passTrainResponce.getStatus() >= 0) {
                            // The custom button is hidden only when the entry is already in the
                            // word book (value 1). Example: 0 gives hasCustomBtn true.
                            boolean hasCustomBtn = passTrainResponce.getData().getIsInWordBook() == 1 ? false : true;
                            KlgCardDialogConfigBean lMConfigBean = new KlgCardDialogConfigBean(2);
                            lMConfigBean.setSystemID("627");
                            lMConfigBean.setHasCustomBtn(hasCustomBtn);
                            lMConfigBean.setCustomBtnName(btnText);
                            // The card goes through openKlgCardByID, so the VIP check and the 300
                            // ms debounce apply. The spinner created above is still showing and is
                            // reused there.
                            openKlgCardByID(mContext, fragmentManager, klgCode, url, lMConfigBean, lMKnwledgeCardDismissListener);
                            Log.e("aaaa", "onNext");
                        } else {
                            // A negative status hides the spinner and shows the no-details dialog
                            // instead of a card.
                            mLoadingDailog.get().dismiss();
                            showNoKlgDetailsDialog(fragmentManager);
                        }
                    }
                });
        // Stored so that dismissing the spinner cancels the word-book check while it is running.
        disposable = new WeakReference<>(lMDisposable);
    }

}
