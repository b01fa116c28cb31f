/*
 * Loads and prepares the data for a knowledge-point training screen. One RxJava chain fetches the
 * recommended training models and an extra "more" list, and builds a KlgTrainModelData for each
 * model name. It then fetches card details, study-status lists, an assemble-training count and
 * saved resume data, storing the results in static fields of KlgManager. The presenter's two lists
 * are the same objects the constructor places in KlgManager, so every clear and add made here is
 * visible there. resetRecommendTrain asks the server to reset and then reruns the whole load,
 * while resumeTrainData later refreshes only the guide and enable flags from SharedPreferences.
 */
package com.zenreren.klgcourseware.ui.newKlg.train;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.zenreren.klgcourseware.api.KlgEnglishApi;
import com.zenreren.klgcourseware.api.KlgRecommendApi;
import com.zenreren.klgcourseware.base.BaseKlgPresenter;
import com.zenreren.klgcourseware.entity.ChineseMeaning;
import com.zenreren.klgcourseware.entity.ESPCardSource;
import com.zenreren.klgcourseware.entity.EnglishCardSource;
import com.zenreren.klgcourseware.entity.ExpressionAndUsageModel;
import com.zenreren.klgcourseware.entity.ExpressionKnowledgeModel;
import com.zenreren.klgcourseware.entity.KlgApiAllResponse;
import com.zenreren.klgcourseware.entity.KlgApiRecommendResponse;
import com.zenreren.klgcourseware.entity.KlgApiResponse;
import com.zenreren.klgcourseware.entity.SyntaxKnowledgeModel;
import com.zenreren.klgcourseware.entity.WordExplainModel;
import com.zenreren.klgcourseware.entity.WordKnowledgeModel;
import com.zenreren.klgcourseware.entity.bean.ErrorStates;
import com.zenreren.klgcourseware.entity.bean.KlgDbConstant;
import com.zenreren.klgcourseware.entity.expendStudy.ExpendStudyBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgListTrainTypeBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.entity.newKlg.StudyKlgListRequestBean;
import com.zenreren.klgcourseware.entity.newKlg.klgList.KlgCardListBean;
import com.zenreren.klgcourseware.entity.newKlg.klgList.KlgCardSimpleBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.recommend.RecommendModelInfo;
import com.zenreren.klgcourseware.entity.recommend.RecommendRequestBean;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.bean.WordAssembleTrainSaveBean;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenreren.com.net.HttpErrors;
import zenreren.com.net.retrofitrxjava.NetworkTransformer;
import zenreren.com.net.retrofitrxjava.network.Network;
import zenreren.com.net.retrofitrxjava.subscriber.NormalSubscriber;

/**
 * Inputs come from KlgManager.klgConfigBean and KlgManager.klgUIBean rather than from parameters,
 * so both must be set before getRecommendTrainModelInfo or resetRecommendTrain is called.
 */
public class KlgRecommendTrainPresenter extends BaseKlgPresenter {

    /**
     * Receives the loader, success and failure signals; every path through the load chain ends in
     * exactly one of loadingSuccess or loadingFailure.
     */
    private final IKlgRecommendTrainView iKlgRecommendTrainView;

    //总的训练数据
    private final List<KlgTrainModelData> recommendTrainModelData;

    //推荐弹窗更多的数据
    private final List<KlgTrainModelData> moreTrainModelData;

    /**
     * false为非弹窗数据，true为弹窗数据
     */
    private boolean isShowRecommendDialog;

    public KlgRecommendTrainPresenter(Context mContext, LifecycleOwner lifecycleOwner, IKlgRecommendTrainView iKlgRecommendTrainView) {
        super(mContext, lifecycleOwner);
        this.iKlgRecommendTrainView = iKlgRecommendTrainView;

        // The list is created once and only ever cleared and refilled, never replaced, so
        // references handed out through KlgManager or the getter stay valid across reloads.
        recommendTrainModelData = new ArrayList<>();

        moreTrainModelData = new ArrayList<>();

        // The same list instances are published, not copies, so later clear() and add() calls in
        // the load chain are seen through KlgManager without reassigning these statics. A second
        // presenter replaces them with its own lists.
        KlgManager.recommendTrainDataList = recommendTrainModelData;
        KlgManager.moreTrainDataList = moreTrainModelData;
        // operateType is reset to 0 each time a presenter is created.
        KlgManager.operateType = 0;
    }

    public void getRecommendTrainModelInfo() {
        // The loader is shown before any request; the subscriber at the end of the chain replaces
        // it with success or failure.
        iKlgRecommendTrainView.showLoadingPg();
        KlgConfigBean klgConfigBean = KlgManager.klgConfigBean;
        KlgUIBean klgUIBean = KlgManager.klgUIBean;

        // klgCode is the code of the point being studied. It is used for the stage fallback below,
        // to flag the studying card, and to move that card to the head of each status list.
        String klgCode = klgUIBean.getKlgCode();

        int stage = klgConfigBean.getStage();
        String userID = klgConfigBean.getUserID();
        String taskID = klgConfigBean.getTaskID();
        String klgType = klgUIBean.getKlgType();

        RecommendRequestBean requestBean = new RecommendRequestBean();
        // Inlet 0 asks for the main recommend list. The same bean is reused with inlet 1 for the
        // second request inside the chain, so the stage, user and type set below apply to both
        // calls.
        requestBean.setInlet(0);

        // The stage text is computed only while klgConfigBean has no stage string, then cached
        // through setStageString; later loads and resetRecommendTrain reuse the cached text.
        if (klgConfigBean.getStageString() == null || TextUtils.isEmpty(klgConfigBean.getStageString())) {
            switch (stage) {
                //初级版
                case 1:
                    requestBean.setStage("初级版");
                    break;

                //中级版
                case 2:
                    requestBean.setStage("中级版");
                    break;

                //高级版
                case 3:
                    requestBean.setStage("高级版");
                    break;

                // When the numeric stage is not 1 to 3, the stage comes from the fourth character
                // from the end of klgCode, so klgCode needs at least four characters here.
                // Example: "K1A001" has length 6, substring(2, 3) gives "A", which selects "初级版".
                // "C" or "E" there gives "中级版", and any other character gives "高级版".
                default:
                    String c = klgCode.substring(klgCode.length() - 4, klgCode.length() - 3);
                    switch (c) {
                        case "A":
                        case "B":
                        case "D":
                            requestBean.setStage("初级版");
                            break;

                        case "C":
                        case "E":
                            requestBean.setStage("中级版");
                            break;

                        default:
                            requestBean.setStage("高级版");
                            break;
                    }
                    break;
            }

            // The cache is written only on this branch, so later calls take the else branch even
            // if stage or klgCode has changed since.
            klgConfigBean.setStageString(requestBean.getStage());
        } else {
            requestBean.setStage(klgConfigBean.getStageString());
        }

        requestBean.setUserId(userID);
        requestBean.setType(klgType);

        // The first request starts the chain. Each later network step runs only after the previous
        // one emits, and an exception in any step skips the rest and lands in onError.
        Network.getJsonData(KlgRecommendApi.class, KlgManager.recommendUrl).getRecommend(requestBean).flatMap((Function<KlgApiRecommendResponse<RecommendModelInfo>, ObservableSource<KlgApiRecommendResponse<RecommendModelInfo>>>) recommendModelInfoKlgApiRecommendResponse -> {
            int code = recommendModelInfoKlgApiRecommendResponse.getCode();
            // Any code other than 10000 becomes a DataError, which onError reports as
            // ErrorStates.DATAERROR; both lists are left as they were.
            if (code != 10000) return Observable.error(new HttpErrors.DataError());


            List<String> models = new ArrayList<>();
            RecommendModelInfo recommendModelInfo = recommendModelInfoKlgApiRecommendResponse.getData();
            models = recommendModelInfo.getRecommendList();
            // The updated flag decides below whether every recommended model is locked, and it is
            // kept for isShowRecommendDialog().
            isShowRecommendDialog = recommendModelInfo.isUpdated();

            // The list is cleared before rebuilding so that a reload, for example after
            // resetRecommendTrain, does not append to old entries.
            recommendTrainModelData.clear();
            SharedPreferences sp = mContext.getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE);
            // i is the position of the current model in models, which lets each entry name the
            // model that follows it in its pass message.
            int i = 0;
            for (String model : models) {
                KlgTrainModelData klgTrainModelData = new KlgTrainModelData();
                klgTrainModelData.setTrainModelName(model);

                // Each known model name maps to a fixed train type from 1 to 10, which
                // resumeTrainData later uses to pick the SharedPreferences key. Unknown names fall
                // to default and are still added, carrying only their name.
                switch (model) {
                    case "单词拼读":
                        // The guide flag defaults to true, so a model whose key has never been
                        // written shows its guide map and stays disabled. Once the stored value is
                        // false, the model is enabled with no guide.
                        boolean isAlertSpellTrain = sp.getBoolean(KlgDbConstant.SP_ALERT_SPELL_TRAIN, true);
                        klgTrainModelData.setTrainType(1);

                        if (isAlertSpellTrain) {
                            klgTrainModelData.setEnableShowGuideMap(true);
                            klgTrainModelData.setEnableTrain(false);
                        } else {
                            klgTrainModelData.setEnableShowGuideMap(false);
                            klgTrainModelData.setEnableTrain(true);
                        }

                        klgTrainModelData.setUnPassAlertContent("加油，请再挑战一次吧~");

                        // The pass message depends on position. With models ["单词拼读", "发音训练"],
                        // entry 0 gets "太棒了，即将进入" followed by "发音训练", while the last entry (i
                        // equals size − 1) gets the closing message instead.
                        klgTrainModelData.setPassAlertContent(i < models.size() - 1 ? "太棒了，即将进入" + models.get(i + 1) : "太厉害了，这都难不倒你~");

                        //单词拼读内容
                        klgTrainModelData.setSpellReadInfo(KlgRecommendTrainHelper.getSpellTrainInfo(klgUIBean));
                        break;

                    case "发音训练":
                        boolean isAlertPhoneticTrain = sp.getBoolean(KlgDbConstant.SP_ALERT_PHONETIC_TRAIN, true);
                        if (isAlertPhoneticTrain) {
                            klgTrainModelData.setEnableShowGuideMap(true);
                            klgTrainModelData.setEnableTrain(false);
                        } else {
                            klgTrainModelData.setEnableShowGuideMap(false);
                            klgTrainModelData.setEnableTrain(true);
                        }
                        // Klg type "C" uses train type 4 with getPronunciationInfo, and every
                        // other type uses train type 5 with getPhrasePronunciationInfo. Both read
                        // the SP_ALERT_PHONETIC_TRAIN flag above.
                        if (TextUtils.equals("C", klgUIBean.getKlgType())) {
                            klgTrainModelData.setTrainType(4);
                            klgTrainModelData.setPassAlertContent(i < models.size() - 1 ? "太棒了，即将进入" + models.get(i + 1) : "太厉害了，这都难不倒你~");
                            klgTrainModelData.setUnPassAlertContent("发音不标准，请再跟读一遍...");

                            klgTrainModelData.setPronunciationInfo(KlgRecommendTrainHelper.getPronunciationInfo(klgUIBean));
                        } else {
                            klgTrainModelData.setTrainType(5);
                            klgTrainModelData.setPassAlertContent(i < models.size() - 1 ? "太棒了，即将进入" + models.get(i + 1) : "太厉害了，这都难不倒你~");
                            klgTrainModelData.setUnPassAlertContent("发音不标准，请再跟读一遍...");

                            klgTrainModelData.setPronunciationInfo(KlgRecommendTrainHelper.getPhrasePronunciationInfo(klgUIBean));
                        }
                        break;

                    // This case sets no pass or unpass messages; only the guide flags and the
                    // dialogue content from the helper are filled.
                    case "情景朗读":
                        boolean isAlertUsageTrain = sp.getBoolean(KlgDbConstant.SP_ALERT_USAGE_TRAIN, true);
                        klgTrainModelData.setTrainType(7);
                        if (isAlertUsageTrain) {
                            klgTrainModelData.setEnableShowGuideMap(true);
                            klgTrainModelData.setEnableTrain(false);
                        } else {
                            klgTrainModelData.setEnableShowGuideMap(false);
                            klgTrainModelData.setEnableTrain(true);
                        }

                        klgTrainModelData.setDialogueUnitInfoList(KlgRecommendTrainHelper.getReadDialogueFillInfo(klgUIBean));
                        break;

                    case "全拼默写":
                        // This reads its own key, SP_ALERT_SPELL_MEMORY_WRITE_TRAIN, which
                        // resumeTrainData reads again for train type 2.
                        boolean isAlertUsageTrain1 = sp.getBoolean(KlgDbConstant.SP_ALERT_SPELL_MEMORY_WRITE_TRAIN, true);
                        klgTrainModelData.setTrainType(2);
                        if (isAlertUsageTrain1) {
                            klgTrainModelData.setEnableShowGuideMap(true);
                            klgTrainModelData.setEnableTrain(false);
                        } else {
                            klgTrainModelData.setEnableShowGuideMap(false);
                            klgTrainModelData.setEnableTrain(true);
                        }

                        klgTrainModelData.setUnPassAlertContent("拼写错误，请再挑战一次吧~");
                        klgTrainModelData.setUnPassAlertContent1("发音不标准，请再挑战一次吧~");

                        klgTrainModelData.setPassAlertContent(i < models.size() - 1 ? "太棒了，即将进入" + models.get(i + 1) : "太厉害了，这都难不倒你~");

                        klgTrainModelData.setSpellReadInfo(KlgRecommendTrainHelper.getSpellDictationTrainInfo(klgUIBean));
                        break;

                    case "口语翻译":
                        boolean isTranslate = sp.getBoolean(KlgDbConstant.SP_ALERT_TRANSLATE_TRAIN, true);
                        klgTrainModelData.setTrainType(9);

                        if (isTranslate) {
                            klgTrainModelData.setEnableShowGuideMap(true);
                            klgTrainModelData.setEnableTrain(false);
                        } else {
                            klgTrainModelData.setEnableShowGuideMap(false);
                            klgTrainModelData.setEnableTrain(true);
                        }

                        // For sentence-based models the next-model prefix is passed into the
                        // helper instead of being set on the entry, and the last model passes an
                        // empty string rather than a closing message.
                        klgTrainModelData.setSentenceTrainInfoList(KlgRecommendTrainHelper.getListenRepeatInfo(klgUIBean, i < models.size() - 1 ? "太棒了，即将进入" + models.get(i + 1) : ""));
                        break;

                    case "听音复述":
                        boolean isPhoneticRepeat = sp.getBoolean(KlgDbConstant.SP_ALERT_PHONETIC_REPEAT_TRAIN, true);
                        klgTrainModelData.setTrainType(8);

                        if (isPhoneticRepeat) {
                            klgTrainModelData.setEnableShowGuideMap(true);
                            klgTrainModelData.setEnableTrain(false);
                        } else {
                            klgTrainModelData.setEnableShowGuideMap(false);
                            klgTrainModelData.setEnableTrain(true);
                        }

                        klgTrainModelData.setSentenceTrainInfoList(KlgRecommendTrainHelper.getListenRepeatInfo(klgUIBean, i < models.size() - 1 ? "太棒了，即将进入" + models.get(i + 1) : ""));
                        break;

                    case "听音连句":
                        klgTrainModelData.setTrainType(10);
                        boolean isWordToSentenceTrain = sp.getBoolean(KlgDbConstant.SP_ALERT_WORD_TO_SENTENCE_TRAIN, true);
                        if (isWordToSentenceTrain) {
                            klgTrainModelData.setEnableShowGuideMap(true);
                            klgTrainModelData.setEnableTrain(false);
                        } else {
                            klgTrainModelData.setEnableShowGuideMap(false);
                            klgTrainModelData.setEnableTrain(true);
                        }

                        klgTrainModelData.setWordToSentenceUnitInfoList(KlgRecommendTrainHelper.getWordToSentenceInfo(klgUIBean, i < models.size() - 1 ? "太棒了，即将进入" + models.get(i + 1) : ""));
                        break;

                    case "读句填空":
                        klgTrainModelData.setTrainType(6);
                        // "读句填空" reads the same SP_ALERT_USAGE_TRAIN key as "情景朗读", so one stored
                        // false value enables both models.
                        boolean isAlertUsageTrain3 = sp.getBoolean(KlgDbConstant.SP_ALERT_USAGE_TRAIN, true);
                        if (isAlertUsageTrain3) {
                            klgTrainModelData.setEnableShowGuideMap(true);
                            klgTrainModelData.setEnableTrain(false);
                        } else {
                            klgTrainModelData.setEnableShowGuideMap(false);
                            klgTrainModelData.setEnableTrain(true);
                        }

                        klgTrainModelData.setSentenceTrainInfoList(KlgRecommendTrainHelper.getReadSentenceFillInfo(klgUIBean, i < models.size() - 1 ? "太棒了，即将进入" + models.get(i + 1) : ""));
                        break;

                    case "填空拼写":
                        klgTrainModelData.setTrainType(3);
                        boolean isAlertPhoneticTrain1 = sp.getBoolean(KlgDbConstant.SP_ALERT_SPELL_FILL_TRAIN, true);
                        if (isAlertPhoneticTrain1) {
                            klgTrainModelData.setEnableShowGuideMap(true);
                            klgTrainModelData.setEnableTrain(false);
                        } else {
                            klgTrainModelData.setEnableShowGuideMap(false);
                            klgTrainModelData.setEnableTrain(true);
                        }
                        klgTrainModelData.setPassAlertContent(i < models.size() - 1 ? "太棒了，即将进入" + models.get(i + 1) : "太厉害了，这都难不倒你~");
                        klgTrainModelData.setUnPassAlertContent("拼写错误，请再挑战一次吧~");
                        klgTrainModelData.setUnPassAlertContent1("发音不标准，请再挑战一次吧~");

                        klgTrainModelData.setSpellReadInfo(KlgRecommendTrainHelper.getSpellFillTrainInfo(klgUIBean));
                        break;

                    default:
                        break;
                }
                // Entries are added in server order, so list position matches the order in models,
                // including entries with unknown names.
                recommendTrainModelData.add(klgTrainModelData);
                i++;
            }

            // When the server marks the recommendation as updated, every entry is disabled and its
            // guide map hidden, overriding the flags read above. resumeTrainData does not reapply
            // this override.
            if (isShowRecommendDialog) {
                for (KlgTrainModelData klgTrainModelData : recommendTrainModelData) {
                    klgTrainModelData.setEnableShowGuideMap(false);
                    klgTrainModelData.setEnableTrain(false);
                }
            }

            // The second request reuses requestBean with inlet 1 to fetch the "more" list, and its
            // response flows into the map below.
            requestBean.setInlet(1);
            return Network.getJsonData(KlgRecommendApi.class, KlgManager.recommendUrl).getRecommend(requestBean);
        }).map(recommendMoreModelInfoKlgApiRecommendResponse -> {
            int code = recommendMoreModelInfoKlgApiRecommendResponse.getCode();
            // A non-10000 code is not an error here. The response passes on unchanged, and
            // moreTrainModelData keeps its earlier contents because the clear below is skipped.
            if (code != 10000) return recommendMoreModelInfoKlgApiRecommendResponse;

            RecommendModelInfo moreModelInfo = recommendMoreModelInfoKlgApiRecommendResponse.getData();
            List<String> moreModelList = moreModelInfo.getRecommendList();
            moreTrainModelData.clear();
            for (String model : moreModelList) {
                KlgTrainModelData klgTrainModelData = new KlgTrainModelData();
                klgTrainModelData.setTrainModelName(model);

                // This uses the same name-to-type mapping as the main list, but sets no guide or
                // enable flags and uses the fixed exit message for passing. The sentence helpers
                // get an empty prefix because these entries have no next model.
                switch (model) {
                    case "单词拼读":
                        klgTrainModelData.setTrainType(1);

                        klgTrainModelData.setUnPassAlertContent("加油，请再挑战一次吧~");
                        klgTrainModelData.setPassAlertContent("太棒了，即将退出训练环节...");

                        klgTrainModelData.setSpellReadInfo(KlgRecommendTrainHelper.getSpellTrainInfo(klgUIBean));
                        break;

                    case "发音训练":
                        if (TextUtils.equals("C", klgUIBean.getKlgType())) {
                            klgTrainModelData.setTrainType(4);
                            klgTrainModelData.setPassAlertContent("太棒了，即将退出训练环节...");
                            klgTrainModelData.setUnPassAlertContent("发音不标准，请再跟读一遍...");

                            klgTrainModelData.setPronunciationInfo(KlgRecommendTrainHelper.getPronunciationInfo(klgUIBean));
                        } else {
                            klgTrainModelData.setTrainType(5);
                            klgTrainModelData.setPassAlertContent("太棒了，即将退出训练环节...");
                            klgTrainModelData.setUnPassAlertContent("发音不标准，请再跟读一遍...");

                            klgTrainModelData.setPronunciationInfo(KlgRecommendTrainHelper.getPhrasePronunciationInfo(klgUIBean));
                        }
                        break;

                    case "情景朗读":
                        klgTrainModelData.setTrainType(7);
                        klgTrainModelData.setDialogueUnitInfoList(KlgRecommendTrainHelper.getReadDialogueFillInfo(klgUIBean));
                        break;

                    case "全拼默写":
                        klgTrainModelData.setTrainType(2);

                        klgTrainModelData.setUnPassAlertContent("拼写错误，请再挑战一次吧~");
                        klgTrainModelData.setUnPassAlertContent1("发音不标准，请再挑战一次吧~");

                        klgTrainModelData.setPassAlertContent("太棒了，即将退出训练环节...");

                        klgTrainModelData.setSpellReadInfo(KlgRecommendTrainHelper.getSpellDictationTrainInfo(klgUIBean));
                        break;

                    case "口语翻译":
                        klgTrainModelData.setTrainType(9);
                        klgTrainModelData.setSentenceTrainInfoList(KlgRecommendTrainHelper.getListenRepeatInfo(klgUIBean, ""));
                        break;

                    case "听音复述":
                        klgTrainModelData.setTrainType(8);

                        klgTrainModelData.setSentenceTrainInfoList(KlgRecommendTrainHelper.getListenRepeatInfo(klgUIBean, ""));
                        break;

                    case "听音连句":
                        klgTrainModelData.setTrainType(10);

                        klgTrainModelData.setWordToSentenceUnitInfoList(KlgRecommendTrainHelper.getWordToSentenceInfo(klgUIBean, ""));
                        break;

                    case "读句填空":
                        klgTrainModelData.setTrainType(6);
                        klgTrainModelData.setSentenceTrainInfoList(KlgRecommendTrainHelper.getReadSentenceFillInfo(klgUIBean, ""));
                        break;

                    case "填空拼写":
                        klgTrainModelData.setTrainType(3);
                        klgTrainModelData.setPassAlertContent("太棒了，即将退出训练环节...");
                        klgTrainModelData.setUnPassAlertContent("拼写错误，请再挑战一次吧~");
                        klgTrainModelData.setUnPassAlertContent1("发音不标准，请再挑战一次吧~");

                        klgTrainModelData.setSpellReadInfo(KlgRecommendTrainHelper.getSpellFillTrainInfo(klgUIBean));
                        break;

                    default:
                        break;
                }
                moreTrainModelData.add(klgTrainModelData);
            }

            // An extra "拓展学习" entry of type 11 is appended last, only when the UI bean carries a
            // non-empty extended study list.
            List<ExpendStudyBean> expendStudyBeanList = klgUIBean.getExpendStudyBeanList();
            if (expendStudyBeanList != null && expendStudyBeanList.size() > 0) {
                KlgTrainModelData moreKlgTrainModelData = new KlgTrainModelData();
                moreKlgTrainModelData.setTrainModelName("拓展学习");
                moreKlgTrainModelData.setTrainType(11);
                moreKlgTrainModelData.setExpendStudyBeanList(expendStudyBeanList);
                moreTrainModelData.add(moreKlgTrainModelData);
            }

            return recommendMoreModelInfoKlgApiRecommendResponse;
        }).flatMap((Function<KlgApiRecommendResponse<RecommendModelInfo>, ObservableSource<Object>>) recommendMoreModelInfoKlgApiRecommendResponse -> {
            //获取klgCode字符串
            String klgCodeStrings = klgConfigBean.getKlgCodeStrings();
            // Without klgCodeStrings the chain emits an empty string, and each later step that
            // reads klgCodeStrings also short-circuits. The card map, status lists and count are
            // then not rebuilt, and KlgManager keeps any earlier values.
            if (TextUtils.isEmpty(klgCodeStrings)) return Observable.just("");

            List<String> klgCodes = new ArrayList<>();
            // klgCodeStrings is '|'-separated. The pipe is escaped because split takes a regular
            // expression, and empty pieces are dropped, so "a||b|" yields [a, b].
            String[] split = klgCodeStrings.split("\\|");
            for (int i = 0; i < split.length; i++) {
                String code = split[i];
                if (!TextUtils.isEmpty(code)) {
                    klgCodes.add(code);
                }
            }

            Log.e("qw12qw", "进来了0");

            // The response here is typed as Object, and the next step turns it into text and
            // parses it itself.
            return Network.getJsonData1(KlgEnglishApi.class, KlgManager.klgUrl).getAllEnglishCardMessage(klgCodes);
        }).flatMap((Function<Object, ObservableSource<KlgApiResponse<KlgListTrainTypeBean>>>) o -> {
            Log.e("qw12qw", "进来了1");

            Gson gson = new Gson();
            // The previous value is parsed from its toString() text with Gson. A null result sends
            // an empty KlgApiResponse on, while a parse exception reaches onError and is reported
            // as NETERROR.
            KlgApiAllResponse klgApiAllResponse = gson.fromJson(o.toString(), KlgApiAllResponse.class);

            Log.e("qw12qw", "进来了2");

            if (klgApiAllResponse == null) return Observable.just(new KlgApiResponse<>());

            //获取klgCode字符串
            String klgCodeStrings = klgConfigBean.getKlgCodeStrings();
            if (TextUtils.isEmpty(klgCodeStrings)) return Observable.just(new KlgApiResponse<>());


            // The map is built fresh on every load and replaces KlgManager.klgCardSimpleMsgMap
            // below. Its keys are klg codes, and it is the lookup table for the status lists in
            // the next step.
            Map<String, KlgCardSimpleBean> klgCardSimpleBeanMap = new HashMap<>();

            List<ESPCardSource> espDataList = klgApiAllResponse.getESPDataList();
            List<EnglishCardSource> englishCardSources = klgApiAllResponse.getNormalDataList();


            //将所有klg名字和释义缓存到KlgManager中
            if (englishCardSources != null) {
                for (EnglishCardSource englishCardSource : englishCardSources) {
                    KlgCardSimpleBean klgCardSimpleBean = new KlgCardSimpleBean();
                    klgCardSimpleBean.setKlgCode(englishCardSource.getKlgCode());
                    klgCardSimpleBean.setKlgName(englishCardSource.getKlgName());

                    WordKnowledgeModel wordData = englishCardSource.getWordData();
                    ExpressionKnowledgeModel expressionData = englishCardSource.getExpressionData();
                    SyntaxKnowledgeModel syntaxData = englishCardSource.getSyntaxData();

                    // For a normal card, each word explanation is followed by "；", then expression
                    // explanations and syntax entries are appended with no separator. Example:
                    // word explanations "n. a" and "v. b" give "n. a；v. b；".
                    StringBuilder meaningString = new StringBuilder();

                    if (wordData != null) {
                        List<WordExplainModel> word = wordData.getExplainList();
                        for (WordExplainModel wordExplainModel : word) {
                            String cn = wordExplainModel.getCxAndExplain();
                            meaningString.append(cn);
                            meaningString.append("；");
                        }
                    }

                    if (expressionData != null) {
                        List<ExpressionAndUsageModel> express = expressionData.getUsageList();
                        for (ExpressionAndUsageModel expressionAndUsageModel : express) {
                            meaningString.append(expressionAndUsageModel.getExplain());
                        }
                    }

                    if (syntaxData != null) {
                        List<ExpressionAndUsageModel> syntax = syntaxData.getUsageList();
                        for (ExpressionAndUsageModel expressionAndUsageModel : syntax) {
                            String explain = expressionAndUsageModel.getExplain();
                            String usage = expressionAndUsageModel.getUsage();
                            // Syntax entries prefer the explanation and fall back to the usage
                            // text when the explanation is null or empty.
                            if (explain != null && !TextUtils.isEmpty(explain)) {
                                meaningString.append(explain);
                            } else {
                                meaningString.append(usage);
                            }
                        }
                    }

                    klgCardSimpleBean.setKlgMeaning(meaningString.toString());
                    // Only the card whose code equals the studied klgCode is flagged as studying.
                    klgCardSimpleBean.setStudying(TextUtils.equals(klgCode, klgCardSimpleBean.getKlgCode()));

                    klgCardSimpleBeanMap.put(klgCardSimpleBean.getKlgCode(), klgCardSimpleBean);
                }
            }

            // ESP cards are put after normal cards, so an ESP card with the same code replaces the
            // normal entry in the map.
            if (espDataList != null) {
                for (ESPCardSource espCardSource : espDataList) {
                    KlgCardSimpleBean klgCardSimpleBean = new KlgCardSimpleBean();
                    klgCardSimpleBean.setKlgName(espCardSource.getKlgName());
                    klgCardSimpleBean.setKlgCode(espCardSource.getKlgCode());

                    int i = 0;
                    StringBuilder stringBuilder = new StringBuilder();
                    List<ChineseMeaning> meaningList = espCardSource.getMeaningList();
                    // "；" goes only between meanings: ["x", "y", "z"] gives "x；y；z", a single
                    // meaning gets no separator, and an empty list gives "".
                    for (ChineseMeaning chineseMeaning : meaningList) {
                        stringBuilder.append(chineseMeaning.getChineseMeaning());
                        if (i != espCardSource.getMeaningList().size() - 1) {
                            stringBuilder.append("；");
                        }
                        i++;
                    }
                    klgCardSimpleBean.setKlgMeaning(stringBuilder.toString());

                    klgCardSimpleBean.setStudying(TextUtils.equals(klgCode, klgCardSimpleBean.getKlgCode()));

                    klgCardSimpleBeanMap.put(klgCardSimpleBean.getKlgCode(), klgCardSimpleBean);
                }
            }

            KlgManager.klgCardSimpleMsgMap = klgCardSimpleBeanMap;

            // The study-status request sends the user, the task and the raw '|' code string, and
            // its data feeds the list building below.
            StudyKlgListRequestBean requestBean1 = new StudyKlgListRequestBean();
            requestBean1.setUserId(userID);
            requestBean1.setClassTrainingId(taskID);
            requestBean1.setClassTrainingKlg(klgCodeStrings);

            return Network.getJsonData1(KlgEnglishApi.class, KlgManager.klgUrl).getStudyKlgList(requestBean1);
        }).flatMap((Function<KlgApiResponse<KlgListTrainTypeBean>, ObservableSource<KlgApiResponse<List<String>>>>) listKlgApiResponse -> {
            //获取klgCode字符串
            String klgCodeStrings = klgConfigBean.getKlgCodeStrings();
            // With no codes, an empty response goes on and KlgManager.klgCardListBean is left
            // unchanged.
            if (TextUtils.isEmpty(klgCodeStrings)) return Observable.just(new KlgApiResponse<>());

            Map<String, KlgCardSimpleBean> klgCardSimpleBeanMap = KlgManager.klgCardSimpleMsgMap;
            KlgCardListBean klgCardListBean = new KlgCardListBean();
            KlgListTrainTypeBean data = listKlgApiResponse.getData();
            // Lists are built only when both the status data and the card map exist. Otherwise an
            // empty response goes on and the assemble-count request is skipped.
            if (data != null && klgCardSimpleBeanMap != null) {
                if (!TextUtils.isEmpty(klgCodeStrings)) {
                    String unTrainingKlg = data.getUnTrainingKlg();
                    String failTrainingKlg = data.getFailTrainingKlg();
                    String completeTrainingKlg = data.getCompleteTrainingKlg();

                    List<KlgCardSimpleBean> unStudyList = new ArrayList<>();
                    List<KlgCardSimpleBean> unPassList = new ArrayList<>();
                    List<KlgCardSimpleBean> passList = new ArrayList<>();
                    //index标识默认展开的列表
                    int index = 0;
                    if (unTrainingKlg != null && !TextUtils.isEmpty(unTrainingKlg)) {
                        String[] split = unTrainingKlg.split("\\|");
                        //排序(未学习列表，正在学习的单词排第一个)
                        int nums = 1;
                        // Codes missing from the card map are skipped and take no number. nums
                        // numbers the found cards in server order, but the studied card moves to
                        // the front and keeps its number: "a|b|c" with b studied gives [b(2),
                        // a(1), c(3)].
                        for (String s : split) {
                            KlgCardSimpleBean klgCardSimpleBean = klgCardSimpleBeanMap.get(s);
                            if (klgCardSimpleBean != null) {
                                klgCardSimpleBean.setIndex(nums);
                                if (TextUtils.equals(klgCode, klgCardSimpleBean.getKlgCode())) {
                                    unStudyList.add(0, klgCardSimpleBean);
                                } else {
                                    unStudyList.add(klgCardSimpleBean);
                                }
                                nums++;
                            }
                        }
                    }

                    if (failTrainingKlg != null && !TextUtils.isEmpty(failTrainingKlg)) {
                        String[] split = failTrainingKlg.split("\\|");
                        //排序
                        int nums = 1;
                        for (String s : split) {
                            KlgCardSimpleBean klgCardSimpleBean = klgCardSimpleBeanMap.get(s);
                            if (klgCardSimpleBean != null) {
                                klgCardSimpleBean.setIndex(nums);
                                if (TextUtils.equals(klgCode, klgCardSimpleBean.getKlgCode())) {
                                    unPassList.add(0, klgCardSimpleBean);
                                    index = 2;
                                } else {
                                    unPassList.add(klgCardSimpleBean);
                                }
                                nums++;
                            }
                        }
                    }

                    if (completeTrainingKlg != null && !TextUtils.isEmpty(completeTrainingKlg)) {
                        String[] split = completeTrainingKlg.split("\\|");
                        int nums = 1;
                        //排序
                        for (String s : split) {
                            KlgCardSimpleBean klgCardSimpleBean = klgCardSimpleBeanMap.get(s);
                            if (klgCardSimpleBean != null) {
                                klgCardSimpleBean.setIndex(nums);
                                if (TextUtils.equals(klgCode, klgCardSimpleBean.getKlgCode())) {
                                    passList.add(0, klgCardSimpleBean);
                                    index = 1;
                                } else {
                                    passList.add(klgCardSimpleBean);
                                }
                                nums++;
                            }
                        }
                    }

                    klgCardListBean.setUnStudyKlgList(unStudyList);
                    klgCardListBean.setUnPassKlgList(unPassList);
                    klgCardListBean.setPassKlgList(passList);
                    klgCardListBean.setDefaultShowIndex(index);
                    // A new KlgCardListBean replaces the shared one before the count request, so
                    // the next steps update this object.
                    KlgManager.klgCardListBean = klgCardListBean;

                    List<String> klgCodeList = new ArrayList<>();

                    // The code list is rebuilt from klgCodeStrings the same way as earlier and
                    // sent to getAssembleTrainCount, whose List<String> data feeds the next step.
                    String[] split = klgCodeStrings.split("\\|");
                    for (int i = 0; i < split.length; i++) {
                        String code = split[i];
                        if (!TextUtils.isEmpty(code)) {
                            klgCodeList.add(code);
                        }
                    }
                    return Network.getJsonData1(KlgEnglishApi.class, KlgManager.klgUrl).getAssembleTrainCount(klgCodeList);

                }
            }
            return Observable.just(new KlgApiResponse<>());
        }).flatMap((Function<KlgApiResponse<List<String>>, ObservableSource<KlgApiResponse<WordAssembleTrainSaveBean>>>) listKlgApiResponse -> {
            // count is first set to the size of the returned list, and the list itself is stored;
            // the resume step below may overwrite count.
            KlgCardListBean klgCardListBean = KlgManager.klgCardListBean;
            if (klgCardListBean != null) {
                List<String> data = listKlgApiResponse.getData();
                if (data != null) {
                    klgCardListBean.setCount(data.size());
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String s : data) {
                        if (!TextUtils.isEmpty(stringBuilder)) {
                            stringBuilder.append("|");
                        }
                        stringBuilder.append(s);
                    }
                    klgCardListBean.setList(data);
                }
            }

            // With no taskID there is no saved progress to ask for, so an empty response goes on
            // and count stays the list size.
            if (taskID == null) return Observable.just(new KlgApiResponse<>());
            return Network.getJsonData1(KlgEnglishApi.class, KlgManager.klgUrl).getResumeTrainData(userID, taskID);
        }).map(wordAssembleTrainSaveBeanKlgApiResponse -> {
            WordAssembleTrainSaveBean wordAssembleTrainSaveBean = wordAssembleTrainSaveBeanKlgApiResponse.getData();
            if (wordAssembleTrainSaveBean == null) return wordAssembleTrainSaveBeanKlgApiResponse;

            List<?> trainDataList = wordAssembleTrainSaveBean.getTrainDataList();
            if (trainDataList == null || trainDataList.size() <= 0)
                return wordAssembleTrainSaveBeanKlgApiResponse;

            int passWordCount = wordAssembleTrainSaveBean.getPassWordCount();
            int totalWordCount = wordAssembleTrainSaveBean.getTotalWordCount();

            KlgCardListBean klgCardListBean = KlgManager.klgCardListBean;
            klgCardListBean.setCount(totalWordCount);
            klgCardListBean.setPassCount(passWordCount);
            return wordAssembleTrainSaveBeanKlgApiResponse;
        }).compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this)).subscribe(new NormalSubscriber<KlgApiResponse<WordAssembleTrainSaveBean>>() {
            @Override
            public void onNext(KlgApiResponse<WordAssembleTrainSaveBean> temp) {
                super.onNext(temp);
                // Success is reported whatever the last response held; results are read from
                // KlgManager and the presenter lists rather than from temp.
                iKlgRecommendTrainView.loadingSuccess(klgUIBean, LoadStatus.REFRESH);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only DataError, raised by a non-10000 code on the first request, is reported as
                // DATAERROR; every other exception, including transport and parse failures,
                // becomes NETERROR.
                if(e instanceof HttpErrors.DataError){
                    iKlgRecommendTrainView.loadingFailure(ErrorStates.DATAERROR);
                }else{
                    iKlgRecommendTrainView.loadingFailure(ErrorStates.NETERROR);
                }
            }
        });
    }

    /**
     * Asks the server to reset the recommendation, then reloads through
     * getRecommendTrainModelInfo. The stage sent is the cached stage string, so it holds what an
     * earlier load stored, and no inlet is set on this bean.
     */
    public void resetRecommendTrain() {
        KlgConfigBean klgConfigBean = KlgManager.klgConfigBean;
        KlgUIBean klgUIBean = KlgManager.klgUIBean;
        // The main list is cleared immediately, so it is empty while the reset runs, and it stays
        // empty if the reset fails.
        recommendTrainModelData.clear();
        iKlgRecommendTrainView.showLoadingPg();

        RecommendRequestBean requestBean = new RecommendRequestBean();
        requestBean.setStage(klgConfigBean.getStageString());
        requestBean.setType(klgUIBean.getKlgType());
        requestBean.setUserId(klgConfigBean.getUserID());

        Network.getJsonData(KlgRecommendApi.class, KlgManager.recommendUrl).resetRecommendTrain(requestBean).compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this)).subscribe(new NormalSubscriber<KlgApiRecommendResponse<Object>>() {
            @Override
            public void onNext(KlgApiRecommendResponse<Object> rep) {
                super.onNext(rep);
                int code = rep.getCode();
                // On 10000 the full load reruns, which shows the loader again and rebuilds both
                // lists. Other codes report DATAERROR, and transport failures report NETERROR.
                if (code == 10000) {
                    getRecommendTrainModelInfo();
                } else {
                    iKlgRecommendTrainView.loadingFailure(ErrorStates.DATAERROR);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                iKlgRecommendTrainView.loadingFailure(ErrorStates.NETERROR);
            }
        });
    }

    /**
     * Returns the live list, the same instance as KlgManager.recommendTrainDataList.
     */
    public List<KlgTrainModelData> getRecommendTrainModelData() {
        return recommendTrainModelData;
    }

    /**
     * Holds the updated flag from the last first response that reached the build step, and stays
     * false until one does.
     */
    public boolean isShowRecommendDialog() {
        return isShowRecommendDialog;
    }

    /**
     * Re-reads the guide flags for the main list only, using the same key per train type as the
     * load did. It does not touch moreTrainModelData or reapply the updated lock, so entries can
     * become enabled even while isShowRecommendDialog() is true.
     */
    public void resumeTrainData() {
        SharedPreferences sp = mContext.getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE);

        for (KlgTrainModelData recommendTrainModelDatum : recommendTrainModelData) {
            int trainType = recommendTrainModelDatum.getTrainType();
            switch (trainType) {
                // Type 1 comes from "单词拼读" and reads SP_ALERT_SPELL_TRAIN, so an entry whose key
                // has not been written yet shows its guide and stays disabled.
                case 1:
                    boolean isAlertSpellTrain = sp.getBoolean(KlgDbConstant.SP_ALERT_SPELL_TRAIN, true);
                    if (isAlertSpellTrain) {
                        recommendTrainModelDatum.setEnableShowGuideMap(true);
                        recommendTrainModelDatum.setEnableTrain(false);
                    } else {
                        recommendTrainModelDatum.setEnableShowGuideMap(false);
                        recommendTrainModelDatum.setEnableTrain(true);
                    }
                    break;

                case 3:
                    boolean isAlertPhoneticTrain1 = sp.getBoolean(KlgDbConstant.SP_ALERT_SPELL_FILL_TRAIN, true);
                    if (isAlertPhoneticTrain1) {
                        recommendTrainModelDatum.setEnableShowGuideMap(true);
                        recommendTrainModelDatum.setEnableTrain(false);
                    } else {
                        recommendTrainModelDatum.setEnableShowGuideMap(false);
                        recommendTrainModelDatum.setEnableTrain(true);
                    }
                    break;

                case 9:
                    boolean isTranslate = sp.getBoolean(KlgDbConstant.SP_ALERT_TRANSLATE_TRAIN, true);
                    if (isTranslate) {
                        recommendTrainModelDatum.setEnableShowGuideMap(true);
                        recommendTrainModelDatum.setEnableTrain(false);
                    } else {
                        recommendTrainModelDatum.setEnableShowGuideMap(false);
                        recommendTrainModelDatum.setEnableTrain(true);
                    }
                    break;

                case 8:
                    boolean isPhoneticRepeat = sp.getBoolean(KlgDbConstant.SP_ALERT_PHONETIC_REPEAT_TRAIN, true);
                    if (isPhoneticRepeat) {
                        recommendTrainModelDatum.setEnableShowGuideMap(true);
                        recommendTrainModelDatum.setEnableTrain(false);
                    } else {
                        recommendTrainModelDatum.setEnableShowGuideMap(false);
                        recommendTrainModelDatum.setEnableTrain(true);
                    }
                    break;

                // Types 6 and 7 both read SP_ALERT_USAGE_TRAIN, and types 4 and 5 share
                // SP_ALERT_PHONETIC_TRAIN, matching how the load assigned them.
                case 6:
                    boolean isAlertUsageTrain3 = sp.getBoolean(KlgDbConstant.SP_ALERT_USAGE_TRAIN, true);
                    if (isAlertUsageTrain3) {
                        recommendTrainModelDatum.setEnableShowGuideMap(true);
                        recommendTrainModelDatum.setEnableTrain(false);
                    } else {
                        recommendTrainModelDatum.setEnableShowGuideMap(false);
                        recommendTrainModelDatum.setEnableTrain(true);
                    }
                    break;

                case 4:
                case 5:
                    boolean isAlertPhoneticTrain = sp.getBoolean(KlgDbConstant.SP_ALERT_PHONETIC_TRAIN, true);
                    if (isAlertPhoneticTrain) {
                        recommendTrainModelDatum.setEnableShowGuideMap(true);
                        recommendTrainModelDatum.setEnableTrain(false);
                    } else {
                        recommendTrainModelDatum.setEnableShowGuideMap(false);
                        recommendTrainModelDatum.setEnableTrain(true);
                    }
                    break;

                case 7:
                    boolean isAlertUsageTrain = sp.getBoolean(KlgDbConstant.SP_ALERT_USAGE_TRAIN, true);
                    if (isAlertUsageTrain) {
                        recommendTrainModelDatum.setEnableShowGuideMap(true);
                        recommendTrainModelDatum.setEnableTrain(false);
                    } else {
                        recommendTrainModelDatum.setEnableShowGuideMap(false);
                        recommendTrainModelDatum.setEnableTrain(true);
                    }
                    break;

                case 10:
                    boolean isWordToSentenceTrain = sp.getBoolean(KlgDbConstant.SP_ALERT_WORD_TO_SENTENCE_TRAIN, true);
                    if (isWordToSentenceTrain) {
                        recommendTrainModelDatum.setEnableShowGuideMap(true);
                        recommendTrainModelDatum.setEnableTrain(false);
                    } else {
                        recommendTrainModelDatum.setEnableShowGuideMap(false);
                        recommendTrainModelDatum.setEnableTrain(true);
                    }
                    break;

                case 2:
                    boolean isAlertMemoryWriteTrain = sp.getBoolean(KlgDbConstant.SP_ALERT_SPELL_MEMORY_WRITE_TRAIN, true);
                    if (isAlertMemoryWriteTrain) {
                        recommendTrainModelDatum.setEnableShowGuideMap(true);
                        recommendTrainModelDatum.setEnableTrain(false);
                    } else {
                        recommendTrainModelDatum.setEnableShowGuideMap(false);
                        recommendTrainModelDatum.setEnableTrain(true);
                    }
                    break;

                // Types with no case, such as entries from unknown model names, keep their current
                // flags.
                default:
                    break;
            }
        }
    }
}
