/*
 * Loads one knowledge card for the main card screen and hands a filled KlgUIBean to the view. The
 * first requestInfo call runs init, which reads the shared config in KlgManager and resolves the
 * service addresses and the media base URL into KlgManager's static fields. For codes ending in
 * AAAA, init also fetches a replacement code, then continues into getKlgData. getKlgData chooses
 * the ESP chain or the normal chain from the code's second-to-last character. Each chain runs its
 * requests one after another, writes the results into the same klgUIBean and ends with
 * loadingSuccess or loadingFailure. HttpErrors.DataError is reported as DATAERROR and every other
 * failure as NETERROR.
 */
package com.zenreren.klgcourseware.ui.newKlg.main;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenreren.klgcourseware.api.BasePlateApi;
import com.zenreren.klgcourseware.api.KlgEnglishApi;
import com.zenreren.klgcourseware.base.BaseKlgPresenter;
import com.zenreren.klgcourseware.entity.ChineseMeaning;
import com.zenreren.klgcourseware.entity.DigitalizeCodeResponce;
import com.zenreren.klgcourseware.entity.ESPCardSource;
import com.zenreren.klgcourseware.entity.EnglishCardSource;
import com.zenreren.klgcourseware.entity.ExpressPracticeModel;
import com.zenreren.klgcourseware.entity.ExpressionAndUsageModel;
import com.zenreren.klgcourseware.entity.ExpressionKnowledgeModel;
import com.zenreren.klgcourseware.entity.HideWordModel;
import com.zenreren.klgcourseware.entity.KlgApiResponse;
import com.zenreren.klgcourseware.entity.SyntaxKnowledgeModel;
import com.zenreren.klgcourseware.entity.WordEngCxAndExplain;
import com.zenreren.klgcourseware.entity.WordExplainModel;
import com.zenreren.klgcourseware.entity.WordKnowledgeModel;
import com.zenreren.klgcourseware.entity.WordPracticeModel;
import com.zenreren.klgcourseware.entity.WordToSentenceModel;
import com.zenreren.klgcourseware.entity.bean.DigitalizeCodeBean;
import com.zenreren.klgcourseware.entity.bean.ErrorStates;
import com.zenreren.klgcourseware.entity.newKlg.BasePlateSystemConfigModel;
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceModel;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.utils.UniCodeUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zenreren.com.net.HttpErrors;
import zenreren.com.net.retrofitrxjava.NetworkTransformer;
import zenreren.com.net.retrofitrxjava.network.Network;
import zenreren.com.net.retrofitrxjava.subscriber.NormalSubscriber;

import okhttp3.ResponseBody;

/**
 * Every request chain is bound through RxLife.as(this), so its subscription follows this
 * presenter's lifecycle scope.
 */
public class KlgCardMainPresenter extends BaseKlgPresenter {
    /**
     * Receives showLoadingPg before each load, then exactly one loadingSuccess or loadingFailure
     * when a chain finishes.
     */
    private final IKlgCardMainView iKlgCardMainView;
    /**
     * One bean is reused across loads and never reset, so any field whose setter is skipped keeps
     * the value from an earlier load.
     */
    private final KlgUIBean klgUIBean;
    /**
     * Becomes true only when the code-resolution step returns data. While it is false, every
     * requestInfo call repeats the whole init chain.
     */
    private boolean isInit;
    /**
     * Starts as the configured code and may be replaced by the resolved code. getKlgData and every
     * later request use the current value.
     */
    private String klgCode;
    private boolean isCloseBasicTrain;

    public KlgCardMainPresenter(Context context, LifecycleOwner lifecycleOwner, IKlgCardMainView iKlgCardMainView) {
        super(context, lifecycleOwner);
        this.iKlgCardMainView = iKlgCardMainView;
        klgUIBean = new KlgUIBean();
    }

    /**
     * Entry point for loading and reloading: the loading indicator is shown first, then either
     * init or a direct data load runs.
     */
    public void requestInfo() {
        iKlgCardMainView.showLoadingPg();
        if (isInit) getKlgData();
        else init();
    }

    private void init() {
        KlgConfigBean klgConfigBean = KlgManager.klgConfigBean;
        // Without a config this returns after showLoadingPg, and the view never receives a success
        // or failure callback.
        if (klgConfigBean == null) return;
        klgCode = klgConfigBean.getKlgCode();
        // The configured code is stored as the old code before it can be replaced further down the
        // chain.
        klgUIBean.setOldKlgCode(klgCode);
        klgUIBean.setHideTrain(klgConfigBean.isCloseBasicTrain());
        // Asks the base plate service for the entries of system IDs A00 and 629, which later
        // supply klgUrl and publicUrl.
        Network.getXmlData(BasePlateApi.class, klgConfigBean.getBasePlateUrl())
                .getSystemServer("A00,629")
                .flatMap(model -> {
                    List<BasePlateSystemConfigModel.SystemServerMsgModel> systemServerMsgModels = model.getSystemServerMsgModels();
                    // A missing entry list ends the chain with DataError, which onError reports as
                    // DATAERROR.
                    if (systemServerMsgModels == null) return Observable.error(new HttpErrors.DataError());
                    for (BasePlateSystemConfigModel.SystemServerMsgModel m : systemServerMsgModels) {
                        // If an ID appears twice, the last entry wins. If an ID is absent, the
                        // static field keeps whatever value it held before.
                        if (TextUtils.equals("A00", m.getSysID())) KlgManager.klgUrl = m.getWsSvrAddr();
                        if (TextUtils.equals("629", m.getSysID())) KlgManager.publicUrl = m.getWsSvrAddr();
                    }
                    // This request reads KlgManager.klgUrl, so the loop above must have finished
                    // setting it.
                    return Network.getJsonData(KlgEnglishApi.class, KlgManager.klgUrl).getObsConfig();
                })
                .flatMap(bean -> {
                    KlgManager.mediaUrl = "http://" + bean.getBucketName() + "." + bean.getEndpoint() + "/";
                    // Only codes ending in AAAA are sent to getDigitalizeCode on publicUrl. Other
                    // codes get an empty response object so the chain continues to the next step.
                    if (klgCode.endsWith("AAAA")) {
                        return Network.getJsonData(KlgEnglishApi.class, KlgManager.publicUrl)
                                .getDigitalizeCode(new DigitalizeCodeBean(klgCode, ""));
                    } else return Observable.just(new DigitalizeCodeResponce());
                })
                .flatMap(responce -> {
                    // When the response has data, the code is replaced and init counts as done.
                    // Otherwise klgCode keeps its configured value.
                    if (responce.getData() != null) {
                        klgCode = responce.getData();
                        isInit = true;
                    }
                    // The recommend URL arrives as a raw body, not as a JSON model.
                    return Network.getJsonData(KlgEnglishApi.class, KlgManager.klgUrl).getRecommendUrl();
                })
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(new NormalSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        Log.e("123test", "知识点课件初始化成功");
                        try {
                            // A failure while reading the body is only printed, and the card load
                            // below still runs.
                            if (responseBody != null)
                                KlgManager.recommendUrl = responseBody.string();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        // The card is loaded only after all init steps succeed, because getKlgData
                        // depends on klgUrl and mediaUrl set above.
                        getKlgData();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Any failure in the four init requests lands here, including the
                        // DataError raised for a missing entry list.
                        if (t instanceof HttpErrors.DataError)
                            iKlgCardMainView.loadingFailure(ErrorStates.DATAERROR);
                        else
                            iKlgCardMainView.loadingFailure(ErrorStates.NETERROR);
                    }
                });
    }

    private void getKlgData() {
        // Checks the second-to-last character. For example, "AB1G2" has length 5, substring(3, 4)
        // is "G", and the ESP chain runs. Codes of length 2 or less always take the normal chain.
        if (!TextUtils.isEmpty(klgCode) && klgCode.length() > 2 && TextUtils.equals("G", klgCode.substring(klgCode.length() - 2, klgCode.length() - 1))) {
            getEspKlgData();
        } else {
            getNormalKlgData();
        }
    }


    //---------------------------------------------------------------------ESP知识点---------------------------------------------------------------
    private void getEspKlgData() {
        // A single request whose map step copies the ESP card into klgUIBean before the result
        // reaches the subscriber.
        Network.getJsonData(KlgEnglishApi.class, KlgManager.klgUrl)
                .getESPMaterialCardByCode(klgCode).map(new Function<KlgApiResponse<ESPCardSource>, KlgApiResponse<ESPCardSource>>() {
                    @Override
                    public KlgApiResponse<ESPCardSource> apply(KlgApiResponse<ESPCardSource> espCardSourceKlgApiResponse) throws
                            Exception {
                        ESPCardSource data = espCardSourceKlgApiResponse.getData();
                        // A response without a card passes through unchanged, and onNext then
                        // reports DATAERROR.
                        if (data == null) return espCardSourceKlgApiResponse;
                        klgUIBean.setHasMoreTrain(false);
                        klgUIBean.setKlgCode(data.getKlgCode());
                        klgUIBean.setKlgName(data.getKlgName());
                        // ESP cards have no separate syllable, so the card name is used.
                        klgUIBean.setSyllable(data.getKlgName());
                        klgUIBean.setKlgType("ESP");
                        // Both phonetic strings go through UniCodeUtils.convertToChinese before
                        // they are shown.
                        klgUIBean.setUnPhonetic(UniCodeUtils.convertToChinese(data.getUN_phonetic()));
                        klgUIBean.setUsPhonetic(UniCodeUtils.convertToChinese(data.getUS_phonetic()));
                        String un_voice = data.getUN_voice();
                        String us_voice = data.getUS_voice();
                        // Voice and picture URLs are set only for non-empty paths, each prefixed
                        // with mediaUrl.
                        if (!TextUtils.isEmpty(un_voice))
                            klgUIBean.setUnMusicPath(KlgManager.mediaUrl + un_voice);
                        if (!TextUtils.isEmpty(us_voice))
                            klgUIBean.setUsMusicPath(KlgManager.mediaUrl + us_voice);
                        String picturePath = data.getPicturePath();
                        if (!TextUtils.isEmpty(picturePath))
                            klgUIBean.setPictureUrl(KlgManager.mediaUrl + picturePath);
                        List<ChineseMeaning> meaningList = data.getMeaningList();
                        String englishMeaning = data.getEnglishMeaning();
                        String meaningVoice = data.getMeaningVoice();
                        // One training sentence is built only when both the English meaning and
                        // its voice are present. The meaning's HTML markup is stripped to plain
                        // text.
                        if (!TextUtils.isEmpty(englishMeaning) && !TextUtils.isEmpty(meaningVoice)) {
                            List<KlgTrainSentenceModel> sentenceModelList = new ArrayList<>();
                            KlgTrainSentenceModel klgTrainSentenceModel = new KlgTrainSentenceModel();
                            klgTrainSentenceModel.setSentenceEnglish(Html.fromHtml(englishMeaning).toString().trim());
                            klgTrainSentenceModel.setSentenceVoicePath(KlgManager.mediaUrl + meaningVoice);
                            try {
                                // If the time fails to parse, the error is printed and the
                                // duration setter is skipped, but the sentence is still added.
                                klgTrainSentenceModel.setDuration(Integer.parseInt(data.getMeaningTime()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sentenceModelList.add(klgTrainSentenceModel);
                            klgUIBean.setSentenceOrgList(sentenceModelList);
                        }
                        if (meaningList != null && meaningList.size() > 0) {
                            // With more than five meanings, both a short form and a full form are
                            // built. For example, seven meanings give a short string of the first
                            // five plus the full string of all seven. Five or fewer set only the
                            // full string.
                            if (meaningList.size() > 5) {
                                klgUIBean.setMeaningChineseShort(buildESPExplainString(meaningList, false));
                                klgUIBean.setMeaningChinese(buildESPExplainString(meaningList, true));
                            } else {
                                klgUIBean.setMeaningChinese(buildESPExplainString(meaningList, true));
                            }
                        }
                        // Training availability depends only on the meaning voice, even when no
                        // sentence was built because the English meaning is empty.
                        if (!TextUtils.isEmpty(data.getMeaningVoice())) {
                            klgUIBean.setHasTrainData(true);
                        }
                        return espCardSourceKlgApiResponse;
                    }
                })
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(new NormalSubscriber<KlgApiResponse<ESPCardSource>>() {
                    @Override
                    public void onNext(KlgApiResponse<ESPCardSource> espCardSourceKlgApiResponse) {
                        super.onNext(espCardSourceKlgApiResponse);
                        if (espCardSourceKlgApiResponse.getData() == null) {
                            iKlgCardMainView.loadingFailure(ErrorStates.DATAERROR);
                            return;
                        }
                        // A non-null card always counts as success, whatever optional fields it
                        // lacked.
                        iKlgCardMainView.loadingSuccess(klgUIBean, LoadStatus.REFRESH);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (t instanceof HttpErrors.DataError)
                            iKlgCardMainView.loadingFailure(ErrorStates.DATAERROR);
                        else
                            iKlgCardMainView.loadingFailure(ErrorStates.NETERROR);
                    }
                });
    }

    //---------------------------------------------------------------------正常知识点---------------------------------------------------------------
    private void getNormalKlgData() {
        // Runs five requests in order: card, expansion learning, practice, word sound and sentence
        // training. An error at any step skips the remaining steps and goes to onError.
        Network.getJsonData(KlgEnglishApi.class, KlgManager.klgUrl)
                .getEnglishCardByCode(klgCode).flatMap(response -> {
                    // A null response, or one without a card, fails as DATAERROR.
                    if (response != null && response.getData() != null) {
                        reBuildNormalKlgData(response.getData());
                        // The expansion request uses the name and type that reBuildNormalKlgData
                        // has just written into klgUIBean.
                        return Network.getJsonData(KlgEnglishApi.class, KlgManager.klgUrl).getExpansiceLearning(klgUIBean.getKlgName(), klgUIBean.getKlgType());
                    } else return Observable.error(new HttpErrors.DataError());

                })
                .flatMap(response -> {
                    // Whatever data the expansion response holds, null included, is stored before
                    // the practice request.
                    klgUIBean.setExpendStudyBeanList(response.getData());
                    return Network.getJsonData(KlgEnglishApi.class, KlgManager.klgUrl).getEnglishPractice(klgCode);
                })
                .flatMap(response -> {
                    // Training data is taken only from a response with state 1 and data. Otherwise
                    // nothing is set here and the chain still continues.
                    if (response.getState() == 1 && response.getData() != null) {
                        // The three sources are tried in order and the first match wins. Word
                        // sentences count only when the first one has hidden words.
                        if (response.getData().getWordSenList() != null && response.getData().getWordSenList().size() > 0
                                && response.getData().getWordSenList().get(0).getHideWordList() != null
                                && response.getData().getWordSenList().get(0).getHideWordList().size() > 0) {
                            klgUIBean.setHasTrainData(true);
                            List<KlgTrainSentenceModel> list = new ArrayList<>();
                            for (WordPracticeModel p : response.getData().getWordSenList()) {
                                list.add(reBuildSentenceTrainData(p));
                            }
                            klgUIBean.setSentenceOrgList(list);
                        } else if (response.getData().getExpressSenList() != null && response.getData().getExpressSenList().size() > 0) {
                            klgUIBean.setHasTrainData(true);
                            List<List<KlgTrainSentenceModel>> list = new ArrayList<>();
                            for (ExpressPracticeModel p : response.getData().getExpressSenList()) {
                                List<KlgTrainSentenceModel> modelList = new ArrayList<>();
                                // Each dialogue item becomes its own list of sentences, so
                                // dialogues stay grouped. getOneSentenceList must not be null
                                // here.
                                for (WordPracticeModel w : p.getOneSentenceList()) {
                                    modelList.add(reBuildSentenceTrainData(w));
                                }
                                list.add(modelList);
                            }
                            klgUIBean.setDialogueOrgList(list);
                        } else if (response.getData().getSyntaxSenList() != null && response.getData().getSyntaxSenList().size() > 0) {
                            klgUIBean.setHasTrainData(true);
                            List<KlgTrainSentenceModel> list = new ArrayList<>();
                            for (WordPracticeModel p : response.getData().getSyntaxSenList()) {
                                list.add(reBuildSentenceTrainData(p));
                            }
                            klgUIBean.setSentenceOrgList(list);
                        }
                    }
                    return Network.getJsonData(KlgEnglishApi.class, KlgManager.klgUrl).getWordSoundTrain(klgCode);
                }).flatMap(response -> {
                    // The syllable is overwritten only when sound data is present.
                    if (response.getData() != null) {
                        String syllable = response.getData().getSyllable();
                        klgUIBean.setSyllable(syllable);
                    }
                    return Network.getJsonData(KlgEnglishApi.class, KlgManager.klgUrl).getSentenceTraining(klgCode);
                })
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribeWith(new NormalSubscriber<KlgApiResponse<List<WordToSentenceModel>>>() {
                    @Override
                    public void onNext(KlgApiResponse<List<WordToSentenceModel>> listKlgApiResponse) {
                        super.onNext(listKlgApiResponse);
                        List<WordToSentenceModel> data = listKlgApiResponse.getData();
                        // The list is shuffled, so the order changes on every load. A null or
                        // empty list leaves the previous list in klgUIBean.
                        if (data != null && data.size() > 0) {
                            for (WordToSentenceModel m : data) {
                                m.setVoicePath(m.getVoicePath());
                            }
                            Collections.shuffle(data);
                            klgUIBean.setWordToSentenceModelList(data);
                        }
                        // Success is reported even when there are no sentence-training items.
                        iKlgCardMainView.loadingSuccess(klgUIBean, LoadStatus.REFRESH);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (t instanceof HttpErrors.DataError)
                            iKlgCardMainView.loadingFailure(ErrorStates.DATAERROR);
                        else
                            iKlgCardMainView.loadingFailure(ErrorStates.NETERROR);
                    }
                });
    }

    /**
     * Fills the bean from the word, syntax and expression parts in that order. A later part
     * overwrites fields an earlier one set, such as the classic sentence and meaningChinese.
     */
    private void reBuildNormalKlgData(EnglishCardSource data) {
        if (data == null) return;
        klgUIBean.setKlgCode(data.getKlgCode());
        klgUIBean.setKlgName(data.getKlgName());
        klgUIBean.setKlgType(data.getKlgType());
        // More training is hidden for types G, E and ESP. Any other type, including null, enables
        // it.
        boolean hasMoreTrain = !TextUtils.equals(data.getKlgType(), "G")
                && !TextUtils.equals(data.getKlgType(), "E")
                && !TextUtils.equals(data.getKlgType(), "ESP");
        klgUIBean.setHasMoreTrain(hasMoreTrain);
        reBuildNormalKlgWordData(data.getWordData());
        reBuildNormalKlgSyntaxData(data.getSyntaxData());
        reBuildNormalKlgWordExpressionData(data.getExpressionData());
    }

    private void reBuildNormalKlgWordData(WordKnowledgeModel model) {
        if (model == null) return;
        String engCxAndExplain = model.getEngCxAndExplain();
        // The explanation field holds JSON, which Gson parses into a list of WordEngCxAndExplain.
        // Blank or whitespace-only text is skipped.
        if (engCxAndExplain != null && !TextUtils.isEmpty(engCxAndExplain.trim())) {
            List<WordEngCxAndExplain> list = new Gson()
                    .fromJson(engCxAndExplain, new TypeToken<List<WordEngCxAndExplain>>() {
                    }.getType());
            klgUIBean.setEnglishExplainAllList(list);
        }
        klgUIBean.setUnPhonetic(UniCodeUtils.convertToChinese(model.getUN_phonetic()));
        if (!TextUtils.isEmpty(model.getUN_voice()))
            klgUIBean.setUnMusicPath(KlgManager.mediaUrl + model.getUN_voice());
        klgUIBean.setUsPhonetic(UniCodeUtils.convertToChinese(model.getUS_phonetic()));
        if (!TextUtils.isEmpty(model.getUS_voice()))
            klgUIBean.setUsMusicPath(KlgManager.mediaUrl + model.getUS_voice());
        if (!TextUtils.isEmpty(model.getUS_voice()))
            klgUIBean.setUsMusicPath(KlgManager.mediaUrl + model.getUS_voice());
        // The classic sentence gets its strong tags recoloured, and the translation is converted
        // from HTML to plain text.
        if (!TextUtils.isEmpty(model.getClassicSen()))
            klgUIBean.setClassicSentenceEnglish(buildNewClassicSenString(model.getClassicSen()));
        if (!TextUtils.isEmpty(model.getClassicTran()))
            klgUIBean.setClassicSentenceChinese("" + Html.fromHtml(model.getClassicTran()));
        if (!TextUtils.isEmpty(model.getClassicVoice()))
            klgUIBean.setClassicSentenceMusicPath(KlgManager.mediaUrl + model.getClassicVoice());
        // Explanations are joined with "<br/>" between items and none after the last. For example,
        // "n. a" and "v. b" give "n. a<br/>v. b".
        StringBuilder builder = new StringBuilder();
        List<WordExplainModel> explainList = model.getExplainList();
        int i = 0;
        if (explainList != null) {
            for (WordExplainModel wordExplainModel : explainList) {
                builder.append("");
                builder.append(wordExplainModel.getCxAndExplain());
                if (i != explainList.size() - 1) {
                    builder.append("<br/>");
                }
                i++;
            }
        }
        // Set whenever word data exists: an empty string when there is no explanation list.
        klgUIBean.setMeaningChinese(builder.toString());
    }

    private void reBuildNormalKlgSyntaxData(SyntaxKnowledgeModel model) {
        if (model == null) return;
        if (!TextUtils.isEmpty(model.getClassicSen()))
            klgUIBean.setClassicSentenceEnglish(buildNewClassicSenString(model.getClassicSen()));
        if (!TextUtils.isEmpty(model.getClassicTran()))
            klgUIBean.setClassicSentenceChinese("" + Html.fromHtml(model.getClassicTran()));
        // Unlike the neighbouring fields, the theme name is set without an emptiness check, so
        // null is stored as well.
        klgUIBean.setThemeName(model.getThemeName());
        if (!TextUtils.isEmpty(model.getClassicVoice()))
            klgUIBean.setClassicSentenceMusicPath(KlgManager.mediaUrl + model.getClassicVoice());
        // Each usage is followed by a newline, the last one included. For example, "x" and "y"
        // give "x\ny\n".
        if (model.getUsageList() != null && model.getUsageList().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (ExpressionAndUsageModel m : model.getUsageList()) {
                builder.append(m.getUsage());
                builder.append("\n");
            }
            klgUIBean.setUsageContent(builder.toString());
        }
    }

    private void reBuildNormalKlgWordExpressionData(ExpressionKnowledgeModel model) {
        if (model == null) return;
        List<ExpressionAndUsageModel> usageList = model.getUsageList();
        // Newlines go only between entries, with no trailing one. Each explanation is trimmed, so
        // none may be null.
        if (usageList != null && usageList.size() > 0) {
            StringBuilder builder1 = new StringBuilder();
            StringBuilder builder2 = new StringBuilder();
            for (ExpressionAndUsageModel m : usageList) {
                if (!TextUtils.isEmpty(builder1)) {
                    builder1.append("\n");
                }
                builder1.append(m.getUsage());
                if (!TextUtils.isEmpty(builder2)) {
                    builder2.append("\n");
                }
                builder2.append(m.getExplain().trim());
            }
            klgUIBean.setUsageContent(builder1.toString());
            // Replaces any meaningChinese written by the word part, but only when the usage list
            // is non-empty.
            klgUIBean.setMeaningChinese(builder2.toString());
        }
    }

    //---------------------------------------------------------------------公用---------------------------------------------------------------
    private String buildNewClassicSenString(String source) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(source)) return source;
        // Both the upper-case and lower-case strong tags become font tags with the highlight
        // colour, and the result is trimmed.
        return source
                .replaceAll("</STRONG>", "</font>")
                .replaceAll("<STRONG>", "<font color='#64a9d0'>")
                .replaceAll("</strong>", "</font>")
                .replaceAll("<strong>", "<font color='#64a9d0'>")
                .trim();
    }

    /**
     * Joins Chinese meanings with "<br/>", stopping after five items when isAll is false. Returns
     * "" for a null list.
     */
    private String buildESPExplainString(List<ChineseMeaning> meaningList, boolean isAll) {
        StringBuilder builder = new StringBuilder();
        if (meaningList != null) {
            int i = 0;
            for (ChineseMeaning m : meaningList) {
                builder.append("");
                builder.append(m.getChineseMeaning());
                // The separator test compares with the full list size, not the cut. For example,
                // with seven meanings and isAll false, the fifth item still gets "<br/>" after it
                // before the break.
                if (i != meaningList.size() - 1) {
                    builder.append("<br/>");
                }
                i++;
                // The counter is incremented before this check, so exactly five items are
                // appended.
                if (!isAll && i == 5) break;
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * Converts one practice sentence into a training model, with the voice path prefixed by
     * mediaUrl.
     */
    private KlgTrainSentenceModel reBuildSentenceTrainData(WordPracticeModel model) {
        KlgTrainSentenceModel klgTrainSentenceModel = new KlgTrainSentenceModel();
        klgTrainSentenceModel.setSentenceChinese(model.getTranslate());
        klgTrainSentenceModel.setSentenceEnglish(model.getSentence());
        klgTrainSentenceModel.setSentenceVoicePath(KlgManager.mediaUrl + model.getSenvoice());
        List<HideWordModel> hideWordList = model.getHideWordList();
        List<String> answerList = new ArrayList<>();
        // Answers keep the order of the hidden-word list. A null list yields an empty answer list.
        if (hideWordList != null) {
            for (HideWordModel m : hideWordList) {
                answerList.add(m.getWord());
            }
        }
        klgTrainSentenceModel.setAnswerList(answerList);
        try {
            // Same as in the ESP path: an unparsable voice time is printed and the duration setter
            // is skipped.
            klgTrainSentenceModel.setDuration(Integer.parseInt(model.getVoiceTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return klgTrainSentenceModel;
    }
}
