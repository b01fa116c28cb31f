/*
 * Shows the extra training models of one knowledge point as a list, with the selected model's
 * preview fragment hosted beside it, taking its data from shared static state in KlgManager. On
 * setup it selects the first model not yet passed, or the first model when all are passed, and
 * keeps one fragment per list index that is hidden or shown by its tag. Each resume reads
 * KlgManager.operateType, which other screens set, to decide whether to close, jump to the next
 * unpassed model or just refresh; it then resets the flag to 0 and requests per-model scores from
 * the recommend service to show in the list. Leaving through the model-change icon writes
 * operateType for the calling screen, and going back when entered with state 1 first clears all
 * pass flags.
 */
package com.zenreren.klgcourseware.ui.newKlg.more;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.api.KlgRecommendApi;
import com.zenreren.klgcourseware.base.BaseKlgActivity;
import com.zenreren.klgcourseware.entity.KlgApiRecommendResponse;
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceUnitInfo;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainWordToSentenceUnitInfo;
import com.zenreren.klgcourseware.entity.recommend.RecommendRequestBean;
import com.zenreren.klgcourseware.entity.recommend.RecommendScoreInfo;
import com.zenreren.klgcourseware.helper.KlgLoadDialogHelper;
import com.zenreren.klgcourseware.listener.OnItemClickListener;
import com.zenreren.klgcourseware.ui.fragment.more.MoreRepeatFragment;
import com.zenreren.klgcourseware.ui.fragment.more.MoreTranslationFragment;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.cardDialog.KlgCardDialog;
import com.zenreren.klgcourseware.ui.newKlg.feedback.KlgFeedbackDialog;
import com.zenreren.klgcourseware.ui.newKlg.klgList.KlgListDialog;
import com.zenreren.klgcourseware.ui.newKlg.more.fragment.KlgAlertExpendStudyFragment;
import com.zenreren.klgcourseware.ui.newKlg.more.fragment.KlgAlertPhrasePronunciationFragment;
import com.zenreren.klgcourseware.ui.newKlg.more.fragment.KlgAlertReadSentenceFillFragment;
import com.zenreren.klgcourseware.ui.newKlg.more.fragment.KlgAlertSpellDictationFragment;
import com.zenreren.klgcourseware.ui.newKlg.more.fragment.KlgAlertSpellFillFragment;
import com.zenreren.klgcourseware.ui.newKlg.more.fragment.KlgAlertSpellReadFragment;
import com.zenreren.klgcourseware.ui.newKlg.more.fragment.KlgAlertWordPronunciationFragment;
import com.zenreren.klgcourseware.ui.newKlg.more.fragment.KlgAlertWordToSentenceFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.KlgSingleModelTrainActivity;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTestFragment;
import com.zenreren.klgcourseware.utils.KlgPopupWindowUtil;
import com.zenreren.klgcourseware.utils.KlgToolUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;
import zenreren.com.net.retrofitrxjava.network.Network;
import zenreren.com.net.retrofitrxjava.subscriber.NormalSubscriber;

/**
 * 知识点拓展界面
 */
public class KlgMoreTrainActivity extends BaseKlgActivity implements OnItemClickListener {

    /**
     * Adapter over the same list as trainModelDataList; updateChoiceIndex moves its highlighted
     * row and notifyDataSetChanged redraws pass flags and scores.
     */
    private KlgMoreAdapter mAdapter;
    /**
     * Index of the fragment now shown, also passed to single-model training; -1 means none yet, so
     * the first loadFragment call never returns early and its tag lookup for "-1" finds nothing to
     * hide.
     */
    private int currentTrainIndex = -1;
    /**
     * Holds the same list object as KlgManager.moreTrainDataList, so pass flags and scores set on
     * its items through setters are seen by every other holder of that list.
     */
    private List<KlgTrainModelData> trainModelDataList;
    /**
     * Replaced by a new window each time the more menu opens; the feedback and list handlers
     * dismiss it, and their buttons live only inside this popup's view.
     */
    private PopupWindow feedbackPopupWindow;

    /**
     * Read from the "enterState" extra with default 0; value 1 makes back clear all train data and
     * makes model-change report operateType 2 instead of 3.
     */
    private int enterState;

    public static void launcher(Context context, int state) {
        Intent intent = new Intent(context, KlgMoreTrainActivity.class);
        intent.putExtra("enterState", state);
        context.startActivity(intent);
    }

    /**
     * Set once a resume sees operateType 5 and never reset, after which model-change reports 2
     * just as enterState 1 does.
     */
    private boolean isRecommendRestartTrain;

    /**
     * Read from KlgManager at creation; supplies the knowledge code and type for the score request
     * and the last salt checked in destroyActivity.
     */
    private KlgUIBean klgUIBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The shared data and the extra are read before super.onCreate so the fields are set
        // before the base class runs; with no data, super.onCreate is still called, as Android
        // requires, and the screen closes at once.
        trainModelDataList = KlgManager.moreTrainDataList;
        klgUIBean = KlgManager.klgUIBean;
        if (trainModelDataList == null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        enterState = getIntent().getIntExtra("enterState", 0);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_activity_more;
    }

    @Override
    protected String getTitleName() {
        return "";
    }

    @Override
    protected void setViewAndUpdata() {
        // Guards the case where onCreate found no data and is already finishing.
        if (trainModelDataList == null) {
            return;
        }
        findViewById(R.id.tv_enter).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        mAdapter = new KlgMoreAdapter(trainModelDataList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // Counts up to the first unpassed model; e.g. pass flags [true, false, true] stop at i = 1
        // and load that fragment.
        int i = 0;
        for (KlgTrainModelData modelData : trainModelDataList) {
            if (!modelData.isPass()) {
                mAdapter.updateChoiceIndex(i);
                loadFragment(i);
                break;
            }
            i++;
        }
        // The loop only runs to the end when every model is passed, so the first model is shown;
        // loadFragment also sets the highlight.
        if (i == trainModelDataList.size()) {
            loadFragment(0);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Uses the inherited time field as a 500 ms debounce, so a second tap within half a second
        // of the last accepted one is ignored; super.onClick still runs for every tap.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();
        int i = v.getId();
        if (i == R.id.tv_enter) {
            KlgSingleModelTrainActivity.launcher(this, currentTrainIndex);
        } else if (i == R.id.img_card) {
            KlgCardDialog.show(getSupportFragmentManager());
        } else if (i == R.id.klg_icon_model_change) {
            if (enterState == 1 || isRecommendRestartTrain) {
                // Tells the calling screen which way this one was left: 2 after entry state 1 or a
                // recommend restart, otherwise 3.
                KlgManager.operateType = 2;
            } else {
                KlgManager.operateType = 3;
            }
            onBackPressed();
        } else if (i == R.id.img_more) {
            showMoreListPopupWindow(v);
        } else if (i == R.id.tv_feedback) {
            KlgFeedbackDialog.showDialog(getSupportFragmentManager());
            // This view exists only inside the popup, so the popup has been created before this
            // handler can run.
            feedbackPopupWindow.dismiss();
        } else if (i == R.id.tv_klg_list) {
            feedbackPopupWindow.dismiss();
            KlgListDialog.showDialog(getSupportFragmentManager());
        }

    }


    @Override
    public void onItemClick(int position) {
        // Row taps reuse loadFragment, which ignores a tap on the row already shown.
        loadFragment(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaves through finish rather than onBackPressed, so clearAllTrainData is skipped
            // here even when enterState is 1.
            KlgManager.operateType = 1;
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fragments are tagged with their list index as a string and hidden rather than removed, so
     * each model's page keeps its state when the user switches back to it.
     */
    private void loadFragment(int index) {
        if (currentTrainIndex == index) {
            return;
        }
        KlgTrainModelData modelData = trainModelDataList.get(index);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // With currentTrainIndex still -1 this finds no fragment, so nothing is hidden on first
        // load.
        Fragment currentFragment = fragmentManager.findFragmentByTag("" + currentTrainIndex);

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        Fragment targetFragment = fragmentManager.findFragmentByTag(index + "");
        if (null == targetFragment) {
            // A new fragment is picked by train type; types 8 and 9 and the default case are built
            // without the list index.
            switch (modelData.getTrainType()) {
                case 1:
                    targetFragment = KlgAlertSpellReadFragment.getInstance(index);
                    break;
                case 2:
                    targetFragment = KlgAlertSpellDictationFragment.getInstance(index);
                    break;
                case 3:
                    targetFragment = KlgAlertSpellFillFragment.getInstance(index);
                    break;
                case 4:
                    targetFragment = KlgAlertWordPronunciationFragment.getInstance(index);
                    break;
                case 5:
                    targetFragment = KlgAlertPhrasePronunciationFragment.getInstance(index);
                    break;
                case 6:
                    targetFragment = KlgAlertReadSentenceFillFragment.getInstance(index);
                    break;
                case 10:
                    targetFragment = KlgAlertWordToSentenceFragment.getInstance(index);
                    break;
                case 8:
                    targetFragment = MoreRepeatFragment.newInstance();
                    break;
                case 9:
                    // Type 9 needs at least one sentence unit, and uses only the first one's
                    // Chinese text.
                    KlgTrainSentenceUnitInfo sentenceUnitInfo = modelData.getSentenceTrainInfoList().get(0);
                    targetFragment = MoreTranslationFragment.newInstance(sentenceUnitInfo.getChineseContent());
                    break;
                case 11:
                    targetFragment = KlgAlertExpendStudyFragment.getInstance(index);
                    break;
                default:
                    targetFragment = KlgTestFragment.getInstance();
                    break;
            }
            transaction.add(R.id.framelayout, targetFragment, index + "");
        } else {
            transaction.show(targetFragment);
        }
        // commitAllowingStateLoss lets this run even after the state has been saved, at the cost
        // of the change not being restored.
        transaction.commitAllowingStateLoss();
        mAdapter.updateChoiceIndex(index);
        currentTrainIndex = index;
        // The expanded study model has no separate training entry
        findViewById(R.id.tv_enter).setVisibility(modelData.getTrainType() == 11 ? View.GONE : View.VISIBLE);
    }

    public KlgTrainModelData getKlgTrainModelData(int index) {
        if (trainModelDataList == null) {
            return null;
        }
        // Returns null only when no data exists; an index outside the list throws from List.get.
        return trainModelDataList.get(index);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Value 6 from another screen is passed on as 2 and closes this one; returning here skips
        // both the reset and the score request.
        if (KlgManager.operateType == 6) {
            KlgManager.operateType = 2;
            onBackPressed();
            return;
        }

        if (KlgManager.operateType == 5) {
            isRecommendRestartTrain = true;
            // The current index is checked because a fragment must have been shown before its
            // model can be looked up.
            if (trainModelDataList != null && currentTrainIndex >= 0) {
                KlgTrainModelData modelData = trainModelDataList.get(currentTrainIndex);
                // When the model just trained is now passed, the first unpassed model is selected;
                // when it is not passed, only the rows are redrawn.
                if (modelData.isPass()) {
                    int i = 0;
                    for (KlgTrainModelData data : trainModelDataList) {
                        if (!data.isPass()) {
                            mAdapter.updateChoiceIndex(i);
                            loadFragment(i);
                            break;
                        }
                        i++;
                    }
                    // Every model is passed, so the current page stays and only the rows are
                    // redrawn.
                    if (i == trainModelDataList.size()) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }

        } else if (KlgManager.operateType == 1) {
            // Value 1 means the whole flow is closing, so this screen finishes without requesting
            // scores.
            finish();
            return;
        }
        // Cleared so the same command is not acted on again at the next resume.
        KlgManager.operateType = 0;

        updateModelScore();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.klg_menu_basic_train, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the pause and operate icons, swaps in the more-model icon, and sends three icons
        // to onClick; this runs each time the menu is prepared.
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_train_pause).setVisibility(View.GONE);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_operate).setVisibility(View.GONE);
        ((ImageView) menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.klg_icon_model_change)).setImageResource(R.mipmap.klg_icon_model_more);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_card).setOnClickListener(this);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.klg_icon_model_change).setOnClickListener(this);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_more).setOnClickListener(this);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Resets pass and trained flags on both shared lists, and also the pass flags of
     * word-to-sentence and sentence units, but only in the recommend list.
     */
    private void clearAllTrainData() {
        List<KlgTrainModelData> recommendTrainDataList = KlgManager.recommendTrainDataList;
        if (trainModelDataList != null) {
            for (KlgTrainModelData bean : trainModelDataList) {
                bean.setPass(false);
                bean.setHasTrained(false);
            }
        }

        if (recommendTrainDataList != null) {
            for (KlgTrainModelData bean : recommendTrainDataList) {
                bean.setPass(false);
                bean.setHasTrained(false);
                List<KlgTrainWordToSentenceUnitInfo> wordToSentenceUnitInfoList = bean.getWordToSentenceUnitInfoList();
                List<KlgTrainSentenceUnitInfo> sentenceTrainInfoList = bean.getSentenceTrainInfoList();
                if (wordToSentenceUnitInfoList != null) {
                    for (KlgTrainWordToSentenceUnitInfo s : wordToSentenceUnitInfoList) {
                        s.setPass(false);
                    }
                }

                if (sentenceTrainInfoList != null) {
                    for (KlgTrainSentenceUnitInfo s : sentenceTrainInfoList) {
                        s.setPass(false);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Model-change also leaves through here, so entry state 1 clears train data on both exits.
        if (enterState == 1) {
            clearAllTrainData();
        }
        super.onBackPressed();
    }

    @Override
    protected void destroyActivity(String salt) {
        // Stays open when there is no UI bean or the salt matches the bean's last salt, and closes
        // for any other salt.
        if (klgUIBean == null || TextUtils.equals(salt, klgUIBean.getLastSalt())) {
            return;
        }
        finish();
    }

    private void showMoreListPopupWindow(View anchor) {
        View popupWindowView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.klg_list_item_more, null);
        feedbackPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background drawable, so a tap outside closes the
        // popup.
        feedbackPopupWindow.setOutsideTouchable(true);
        feedbackPopupWindow.setFocusable(true);
        feedbackPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // The x offset lines up the popup's right edge 4 dp left of the anchor's right edge: an
        // anchor 100 px wide, a popup 300 px wide and 4 dp = 12 px give 100 - 300 - 12 = -212, so
        // the right edge sits at 88 px; the popup also drops 5 dp below the anchor.
        KlgPopupWindowUtil.showAsDropDownCompat(feedbackPopupWindow, anchor, KlgToolUtils.getViewWidth(anchor) - KlgToolUtils.getViewWidth(popupWindowView) - KlgToolUtils.dip2px(anchor.getContext(), 4), KlgToolUtils.dip2px(anchor.getContext(), 5));
        popupWindowView.findViewById(R.id.tv_klg_list).setOnClickListener(this);
        popupWindowView.findViewById(R.id.tv_feedback).setOnClickListener(this);
        // Without knowledge codes the list entry and its divider line are hidden, leaving only
        // feedback.
        if (TextUtils.isEmpty(KlgManager.klgConfigBean.getKlgCodeStrings())) {
            popupWindowView.findViewById(R.id.tv_klg_list).setVisibility(View.GONE);
            popupWindowView.findViewById(R.id.view_line).setVisibility(View.GONE);
        }
    }

    private void updateModelScore() {
        // The loading popup is dismissed in both onNext and onError, so it closes whether the
        // request succeeds or fails.
        BasePopupView loadPopup = KlgLoadDialogHelper.showLoadPopup(this, R.string.klg_updating, false);
        RecommendRequestBean recommendRequestBean = new RecommendRequestBean();
        recommendRequestBean.setInlet(0);
        KlgConfigBean klgConfigBean = KlgManager.klgConfigBean;
        String userId = klgConfigBean.getUserID();
        int stage = klgConfigBean.getStage();
        // The knowledge code is used only to derive the stage when no stage is set.
        String klgCode = klgUIBean.getKlgCode();
        String klgType = klgUIBean.getKlgType();
        // A saved stage label is reused; otherwise the label is chosen from the numeric stage (1
        // to 3 as beginner, intermediate and advanced) or, for any other stage, from the code.
        if (KlgManager.klgConfigBean.getStageString() == null || TextUtils.isEmpty(KlgManager.klgConfigBean.getStageString())) {
            switch (stage) {
                case 1:
                    recommendRequestBean.setStage("初级版");
                    break;
                case 2:
                    recommendRequestBean.setStage("中级版");
                    break;
                case 3:
                    recommendRequestBean.setStage("高级版");
                    break;
                default:
                    // Derive the stage from the level letter inside the knowledge code
                    String klgLevel = klgCode.substring(klgCode.length() - 4, klgCode.length() - 3);
                    // The letter is the fourth character from the end, so the code needs at least
                    // four characters; e.g. "XY12C345" gives "C" and the intermediate label, while
                    // any letter other than A to E gives advanced.
                    switch (klgLevel) {
                        case "A":
                        case "B":
                        case "D":
                            recommendRequestBean.setStage("初级版");
                            break;
                        case "C":
                        case "E":
                            recommendRequestBean.setStage("中级版");
                            break;
                        default:
                            recommendRequestBean.setStage("高级版");
                            break;
                    }
                    break;
            }
            // Saving the derived label lets later calls take the else branch and skip this
            // derivation.
            klgConfigBean.setStageString(recommendRequestBean.getStage());
        } else {
            recommendRequestBean.setStage(klgConfigBean.getStageString());
        }


        recommendRequestBean.setUserId(userId);
        recommendRequestBean.setType(klgType);

        // RxLife ties the subscription to this activity's lifecycle, so the result is not
        // delivered after the screen is destroyed.
        Network.getJsonData1(KlgRecommendApi.class, KlgManager.recommendUrl)
                .getScore(recommendRequestBean)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(new NormalSubscriber<KlgApiRecommendResponse<List<RecommendScoreInfo>>>() {
                    @Override
                    public void onNext(KlgApiRecommendResponse<List<RecommendScoreInfo>> response) {
                        super.onNext(response);
                        if (response != null) {
                            List<RecommendScoreInfo> videoInfoList = response.getData();
                            if (videoInfoList != null) {
                                // Each returned score goes to the first model whose train model
                                // name equals its model type; scores with no matching model are
                                // ignored, and the cast to int keeps only the whole part.
                                for (RecommendScoreInfo info : videoInfoList) {
                                    for (KlgTrainModelData modelData : trainModelDataList) {
                                        if (TextUtils.equals(info.getModelType(), modelData.getTrainModelName())) {
                                            modelData.setScore((int) info.getScore());
                                            break;
                                        }
                                    }
                                }
                                // Rows are redrawn only when data came back; a null response or
                                // data list leaves scores as they were.
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        loadPopup.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadPopup.dismiss();
                    }
                });
    }
}
