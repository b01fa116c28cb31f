/*
 * Loads word-assembly practice for the current card list and reports progress back to the server.
 * It either resumes saved progress or builds fresh multiple-choice exercises. requestInfo fetches
 * resume data first and asks for new word data only when there is nothing to resume; its map step
 * turns each word into a shuffled exercise. save uploads the unfinished tail of the list with the
 * current counts. updateStudyTime reports elapsed time and then uploads a completed record, taking
 * its word count from totalCount, which requestInfo sets. Every result reaches the view through
 * IKlgWordAssembleTrainView callbacks.
 */
package com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.mellevia.stu.dialoglib.widget.LoadDialog;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.api.KlgEnglishApi;
import com.zenreren.klgcourseware.api.KlgRecommendApi;
import com.zenreren.klgcourseware.base.BaseKlgPresenter;
import com.zenreren.klgcourseware.entity.KlgApiResponse;
import com.zenreren.klgcourseware.entity.bean.ErrorStates;
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.entity.newKlg.assemble.KlgAssembleWordInfo;
import com.zenreren.klgcourseware.entity.newKlg.assemble.KlgAssembleWordTrainBean;
import com.zenreren.klgcourseware.entity.newKlg.klgList.KlgCardListBean;
import com.zenreren.klgcourseware.helper.KlgLoadDialogHelper;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.bean.WordAssembleTrainSaveBean;
import com.lxj.xpopup.core.BasePopupView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;
import zenreren.com.net.retrofitrxjava.network.Network;
import zenreren.com.net.retrofitrxjava.subscriber.NormalSubscriber;

public class KlgWordAssembleTrainPresenter extends BaseKlgPresenter {

    /**
     * Receives every loading, save and finish result of the three requests below.
     */
    private final IKlgWordAssembleTrainView iKlgWordAssembleTrainView;
    /**
     * When true, saved progress is ignored and a fresh set of exercises is always requested.
     */
    private final boolean isRestart;
    /**
     * Holds either the resumed record or a newly built one; once it is non-null, the map step in
     * requestInfo returns it unchanged instead of building from the response.
     */
    private WordAssembleTrainSaveBean wordAssembleTrainSaveBean;
    /**
     * Word count of the loaded set, which updateStudyTime later reports as both the passed and the
     * total count.
     */
    private int totalCount;
    private String json;

    public KlgWordAssembleTrainPresenter(Context context, LifecycleOwner owner, IKlgWordAssembleTrainView iKlgWordAssembleTrainView, boolean isRestart) {
        super(context, owner);
        this.iKlgWordAssembleTrainView = iKlgWordAssembleTrainView;
        this.isRestart = isRestart;
    }

    public void requestInfo() {
        // The loading indicator is shown before KlgManager state is read; the chain ends in either
        // loadingSuccess or loadingFailure.
        iKlgWordAssembleTrainView.showLoadingPg();
        KlgCardListBean klgCardListBean = KlgManager.klgCardListBean;
        KlgConfigBean klgConfigBean = KlgManager.klgConfigBean;
        String userID = klgConfigBean.getUserID();
        String taskID = klgConfigBean.getTaskID();
        // These word identifiers are sent only if a fresh set has to be requested.
        List<String> list = klgCardListBean.getList();

        Network.getJsonData1(KlgEnglishApi.class, KlgManager.klgUrl)
                .getResumeTrainData(userID, taskID)
                .flatMap(response -> {
                    if (null != response && null != response.getData()) {
                        WordAssembleTrainSaveBean data = response.getData();
                        if (null != data) {
                            List<KlgAssembleWordTrainBean> trainDataList = data.getTrainDataList();
                            int passWordCount = data.getPassWordCount();
                            int totalWordCount = data.getTotalWordCount();
                            // 如果有进度 且 不是重新学习
                            if (!isRestart && null != trainDataList && trainDataList.size() > 0 && passWordCount != totalWordCount) {
                                // Resume path: progress counts as unfinished when the passed and
                                // total counts differ, for example 4 of 10 passed.
                                this.wordAssembleTrainSaveBean = response.getData();
                                totalCount = wordAssembleTrainSaveBean.getTotalWordCount();
                                // An empty response is emitted only to keep the chain typed; the
                                // map step sees the stored record and ignores this value.
                                return Observable.just(new KlgApiResponse<List<KlgAssembleWordInfo>>());
                            }
                        }
                    }
                    // 否则，请求新的
                    return Network.getJsonData1(KlgEnglishApi.class, KlgManager.klgUrl)
                            .getAssembleTrainData(list);
                })
                .map(response -> {
                    // 已有续学进度
                    if (null != this.wordAssembleTrainSaveBean) {
                        return wordAssembleTrainSaveBean;
                    }

                    // 新建训练数据
                    this.wordAssembleTrainSaveBean = new WordAssembleTrainSaveBean();

                    List<KlgAssembleWordTrainBean> trainList = new ArrayList<>();

                    // A null word list yields a new record with default counts, and neither
                    // totalCount nor json is updated.
                    List<KlgAssembleWordInfo> data = response.getData();
                    if (null == data) {
                        return this.wordAssembleTrainSaveBean;
                    }
                    // i drives the rotation of exercise types and can advance by two for a word
                    // without audio.
                    int i = 0;
                    for (KlgAssembleWordInfo wordInfo : data) {
                        KlgAssembleWordTrainBean trainBean = new KlgAssembleWordTrainBean();
                        List<String> chineseDistracter = wordInfo.getChineseDistracter();
                        // The correct meaning is appended to the distracters, so the options are
                        // the distracters plus the answer; the list from the response is modified
                        // in place.
                        chineseDistracter.add(wordInfo.getKlgParaphrase());

                        List<String> englishDistracter = wordInfo.getEnglishDistracter();
                        englishDistracter.add(wordInfo.getKlgName());

                        // Shuffling puts the answer at a random position among the options.
                        Collections.shuffle(chineseDistracter);
                        Collections.shuffle(englishDistracter);

                        trainBean.setChineseContentList(chineseDistracter);
                        trainBean.setEnglishContentList(englishDistracter);
                        trainBean.setKlgName(wordInfo.getKlgName());
                        trainBean.setKlgChineseName(wordInfo.getKlgParaphrase());

                        String voicePath = "";
                        String klgVoicePath = wordInfo.getKlgVoicePath();
                        if (null != klgVoicePath) {
                            // The field may hold alternatives separated by a vertical bar. One
                            // part is used as is, two parts use the first non-empty one, and three
                            // or more leave the path empty; for example "|b.mp3" gives "b.mp3".
                            String[] split = klgVoicePath.split("\\|");
                            if (split.length == 1) {
                                voicePath = split[0];
                            } else if (split.length == 2) {
                                voicePath = TextUtils.isEmpty(split[0]) ? split[1] : split[0];
                            }
                        }
                        if (!TextUtils.isEmpty(voicePath)) {
                            // Relative paths become full media URLs, while an empty path stays
                            // empty so the check below can detect missing audio.
                            voicePath = KlgManager.mediaUrl + voicePath;
                        }
                        trainBean.setKlgVoicePath(voicePath);
                        // Types cycle 0, 1, 2 by the value of i.
                        trainBean.setTrainType(i % 3);
                        if (TextUtils.isEmpty(trainBean.getKlgVoicePath())) {
                            // A word without audio takes the next type in the cycle and moves the
                            // rotation forward for later words; at i = 0 it gets type 1, then i
                            // ends at 2, so the next word gets type 2.
                            trainBean.setTrainType((++i) % 3);
                        }
                        trainList.add(trainBean);
                        i++;
                    }
                    totalCount = trainList.size();

                    // A new set starts with zero study time and zero passed words.
                    wordAssembleTrainSaveBean.setStudyTime(0);
                    wordAssembleTrainSaveBean.setPassWordCount(0);
                    wordAssembleTrainSaveBean.setTotalWordCount(trainList.size());
                    wordAssembleTrainSaveBean.setTrainDataList(trainList);
                    json = new Gson().toJson(wordAssembleTrainSaveBean);
                    return wordAssembleTrainSaveBean;
                })
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(new NormalSubscriber<WordAssembleTrainSaveBean>() {
                    @Override
                    public void onNext(WordAssembleTrainSaveBean wordAssembleTrainSaveBean) {
                        super.onNext(wordAssembleTrainSaveBean);
                        // Resumed and newly built data are both delivered with REFRESH.
                        iKlgWordAssembleTrainView.loadingSuccess(wordAssembleTrainSaveBean, LoadStatus.REFRESH);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        iKlgWordAssembleTrainView.loadingFailure(ErrorStates.NETERROR);
                        // The raw throwable text is shown to the user as well as the error state.
                        Toast.makeText(mContext, "error:" + e, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Sends the study time first and then uploads a record marking the whole set as finished.
     */
    public void updateStudyTime(Context mContext, int studyTime) {
        LoadDialog build = new LoadDialog.Builder(mContext).build();
        build.show();

        KlgConfigBean klgConfigBean = KlgManager.klgConfigBean;
        KlgUIBean klgUIBean = KlgManager.klgUIBean;
        // studyTime is divided by 60 and rounded, so 90 becomes 2 and 89 becomes 1.
        Network.getXmlData(KlgEnglishApi.class, KlgManager.klgUrl)
                .updateStudyTime(
                        klgConfigBean.getUserID(), klgConfigBean.getUserName(),
                        klgConfigBean.getTaskID(), klgUIBean.getKlgCode(),
                        Math.round(studyTime / 60.f)
                )
                .flatMap(new Function<String, ObservableSource<KlgApiResponse<Object>>>() {
                    @Override
                    public ObservableSource<KlgApiResponse<Object>> apply(String s) throws Exception {
                        WordAssembleTrainSaveBean wordAssembleTrainSaveBean = new WordAssembleTrainSaveBean();
                        // The completed record carries an empty train list and passed equal to
                        // total, both taken from totalCount of the last load.
                        wordAssembleTrainSaveBean.setTrainDataList(new ArrayList<>());
                        wordAssembleTrainSaveBean.setClassTrainingId(klgConfigBean.getTaskID());
                        wordAssembleTrainSaveBean.setUserId(klgConfigBean.getUserID());
                        wordAssembleTrainSaveBean.setPassWordCount(totalCount);
                        wordAssembleTrainSaveBean.setTotalWordCount(totalCount);
                        wordAssembleTrainSaveBean.setStudyTime(studyTime);
                        KlgCardListBean klgCardListBean = KlgManager.klgCardListBean;
                        // The shared card list counts are kept in step with the uploaded record.
                        if (null != klgCardListBean) {
                            klgCardListBean.setPassCount(totalCount);
                            klgCardListBean.setCount(totalCount);
                        }

                        return Network.getJsonData1(KlgRecommendApi.class, KlgManager.klgUrl)
                                .saveWordAssembleData(wordAssembleTrainSaveBean);
                    }
                })
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(new NormalSubscriber<KlgApiResponse<Object>>() {
                    @Override
                    public void onNext(KlgApiResponse<Object> objectKlgApiResponse) {
                        super.onNext(objectKlgApiResponse);
                        // The finish callback runs only after the save succeeds; on error the
                        // dialog just closes.
                        iKlgWordAssembleTrainView.finishTrainCallBack(true);
                        build.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        build.dismiss();
                    }
                });
    }

    /**
     * Uploads the exercises from startIndex to the end together with the given counts and study
     * time.
     */
    public void save(Context mContext, int totalWordCount, int passWordCount, int startIndex, int studyTime, List<KlgAssembleWordTrainBean> list) {
        BasePopupView basePopupView = KlgLoadDialogHelper.showLoadPopup(mContext, R.string.klg_saving, false);

        Observable.create((ObservableOnSubscribe<WordAssembleTrainSaveBean>) e -> {
                    KlgConfigBean klgConfigBean = KlgManager.klgConfigBean;
                    WordAssembleTrainSaveBean wordAssembleTrainSaveBean = new WordAssembleTrainSaveBean();
                    // startIndex must lie between 0 and list.size(). Equal to the size uploads an
                    // empty list; outside that range, subList throws inside create and the chain
                    // ends in onError.
                    wordAssembleTrainSaveBean.setTrainDataList(list.subList(startIndex, list.size()));
                    wordAssembleTrainSaveBean.setClassTrainingId(klgConfigBean.getTaskID());
                    wordAssembleTrainSaveBean.setUserId(klgConfigBean.getUserID());
                    wordAssembleTrainSaveBean.setPassWordCount(passWordCount);
                    wordAssembleTrainSaveBean.setTotalWordCount(totalWordCount);
                    wordAssembleTrainSaveBean.setStudyTime(studyTime);
                    KlgCardListBean klgCardListBean = KlgManager.klgCardListBean;
                    if (null != klgCardListBean) {
                        klgCardListBean.setPassCount(passWordCount);
                        klgCardListBean.setCount(totalWordCount);
                    }

                    json = new Gson().toJson(wordAssembleTrainSaveBean);

                    // Emits exactly one record without completing; the flatMap turns it into the
                    // save request.
                    e.onNext(wordAssembleTrainSaveBean);
                })
                .flatMap((Function<WordAssembleTrainSaveBean, ObservableSource<KlgApiResponse<Object>>>) wordAssembleTrainSaveBean ->
                        Network.getJsonData1(KlgRecommendApi.class, KlgManager.klgUrl)
                                .saveWordAssembleData(wordAssembleTrainSaveBean))
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(new NormalSubscriber<KlgApiResponse<Object>>() {
                    @Override
                    public void onNext(KlgApiResponse<Object> response) {
                        super.onNext(response);
                        basePopupView.dismiss();
                        // saveTrainCallBack is called only on success; a failure just closes the
                        // popup.
                        iKlgWordAssembleTrainView.saveTrainCallBack(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        basePopupView.dismiss();
                    }
                });

    }
}
