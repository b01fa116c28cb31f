/*
 * Runs the basic training stage for one knowledge item: it reads a KlgCommonBean from the
 * launching intent, asks BasicTrainPresenter for the word's articulation and usage practice data,
 * and on success builds a swipeable pager of training fragments with a tab indicator. Items whose
 * type is "C" get three pages (spell memory write, then two usage trains), and any other type gets
 * a single usage-train page. currentTrainIndex and currentTrainTag track the visible page and
 * route timer, evaluation, pause, reset and countdown callbacks from the base activity to that
 * page's fragment. Operation-guide overlays and the knowledge card clear enableShowPauseDialog,
 * which blocks back navigation until clostAlertOperate or onCardDismiss sets it again.
 */
package com.zenreren.klgcourseware.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;

import androidx.viewpager.widget.ViewPager;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgActivity;
import com.zenreren.klgcourseware.base.BaseKlgPresenter;
import com.zenreren.klgcourseware.entity.ExpressPracticeModel;
import com.zenreren.klgcourseware.entity.WordArticulation;
import com.zenreren.klgcourseware.entity.bean.ErrorStates;
import com.zenreren.klgcourseware.entity.bean.KlgCardDialogConfigBean;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.manager.KlgCardDialogManager;
import com.zenreren.klgcourseware.presenter.BasicTrainPresenter;
import com.zenreren.klgcourseware.ui.adapter.ViewPagerFragmentAdapter;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.BasicTrainBaseFragment;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.SpellMemoryWriteFragment;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.UsageTrainFragment;
import com.zenreren.klgcourseware.ui.fragment.operate.AlertBaseFragment;
import com.zenreren.klgcourseware.ui.fragment.operate.AlertPronunceTrainOperateFragment;
import com.zenreren.klgcourseware.ui.fragment.operate.AlertReadingTrainOperateFragment;
import com.zenreren.klgcourseware.ui.fragment.operate.AlertSlideOperateFragment;
import com.zenreren.klgcourseware.ui.fragment.operate.AlertSpellMemoryWriteTrainOperateFragment;
import com.zenreren.klgcourseware.ui.fragment.operate.AlertUsageTrainOperateFragment;
import com.zenreren.klgcourseware.ui.fragment.pronounceTrain.PronounceBaseFragment;
import com.zenreren.klgcourseware.ui.widget.CustomColorTransitionPagerTitleView;
import com.zenreren.klgcourseware.ui.widget.NoScrollViewPager;
import com.zenreren.klgcourseware.utils.KlgToolUtils;
import com.zenreren.klgcourseware.view.IBasicTrainView;
import com.ralrato.entity.LgEvaluateObj;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Acts as the presenter's view, as the card dialog's dismiss listener and as the page-change
 * listener of the main pager, so loading results, card closes and page switches all arrive in this
 * class.
 */
public class KlgIntermediateBasicTrainActivity extends KlgBaseTrainActivity implements IBasicTrainView, KlgCardDialogManager.KlgCardDismissListener, ViewPager.OnPageChangeListener {
    private static final String TAG = "KlgBasicTrainActivity";
    /**
     * Key for the KlgCommonBean both in the launch intent and in fragment arguments; launch writes
     * it and setViewAndUpdata reads it back.
     */
    public static final String KEY_KLGCOMMONBEN = "klgCommonBean";
    private KlgCommonBean commonBean;
    private List<ExpressPracticeModel> expressPracticeModelList;
    private BasicTrainPresenter mPresenter;
    /**
     * Training fragments in page order; it stays null until loading succeeds, which is why most
     * callbacks below check it before indexing.
     */
    private List<BasicTrainBaseFragment> basicTrainBaseFragmentList;
    /**
     * Pagers of the guide overlays; each is set on the first inflation of its ViewStub and is only
     * shown again, at its first page, on later calls.
     */
    private ViewPager spellAlertviewPager;
    private ViewPager phoneticAlertviewPager;
    private NoScrollViewPager viewPager;
    private ViewPager usageAlertviewPager;
    /**
     * Syllable text of the word, set only for type "C" items; the phonetic guide splits it on "·".
     */
    private String syllable;
    private WordArticulation wordArticulation;

    /**
     * Index of the page whose fragment receives forwarded callbacks; during onPageSelected it
     * still holds the previous page while that page is paused, and is updated only afterwards.
     */
    private int currentTrainIndex;
    /**
     * One tag per page, parallel to the fragment list: for type "C" it is spell_memory_write,
     * read_sentence_fill, read_sentence_fill, otherwise just read_sentence_fill.
     */
    private List<String> trainTagList;

    @Override
    protected int getContentViewId() {
        return R.layout.klg_activity_basic_train;
    }

    @Override
    protected String getTitleName() {
        return null;
    }

    @Override
    protected void setViewAndUpdata() {
        // Without the bean there is no knowledge code to request, so the method returns before
        // creating a presenter; reloadData then does nothing because it checks mPresenter for
        // null.
        commonBean = (KlgCommonBean) getIntent().getParcelableExtra(KEY_KLGCOMMONBEN);
        if (commonBean == null) {
            return;
        }
        initTimerMusic();
        mPresenter = new BasicTrainPresenter(this, commonBean.getKlgCode(), this, this);
        // Loading is started only here and in reloadData; the IBasicTrainView methods below are
        // where this activity handles loading state and results.
        mPresenter.requestInfo();
    }

    public static void launch(Activity activity, KlgCommonBean data) {
        // When the caller is a BaseKlgActivity whose requestPermission returns false, nothing is
        // started; callers of any other Activity type skip the check and launch directly.
        if (activity instanceof BaseKlgActivity && !((BaseKlgActivity) activity).requestPermission()) {
            return;
        }
        Intent intent = new Intent(activity, KlgIntermediateBasicTrainActivity.class);
        intent.putExtra(KEY_KLGCOMMONBEN, data);
        // Started for a result with request code 102, so the caller's onActivityResult sees this
        // screen's finish under that code.
        activity.startActivityForResult(intent, 102);
    }


    @Override
    public void showLoadingPg() {
        showLoadingProgress();
    }

    @Override
    public void loadingFailure(ErrorStates errorStates) {
        showFailureLoad(errorStates);
    }

    @Override
    public void loadingSuccess(WordArticulation wordArticulation, List<ExpressPracticeModel> expressPracticeModelList) {
        dismissLoadingLayout();
        // Kept for the spell guide overlay, which hands it to its fragment as "spellArticulation".
        this.wordArticulation = wordArticulation;
        initData(wordArticulation, expressPracticeModelList);
        // isLoadSuccess is set before invalidateOptionsMenu so that onPrepareOptionsMenu, run on
        // the menu rebuild, makes the training menu item visible.
        isLoadSuccess = true;
        invalidateOptionsMenu();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        if (null != mPresenter) {
            mPresenter.requestInfo();
        }
    }

    @Override
    public void loadingSuccess(WordArticulation wordArticulation, BaseKlgPresenter.LoadStatus code) {

    }

    /**
     * Builds pages, titles and tags in matching order; the three lists must stay the same length
     * because onPageSelected indexes trainTagList by pager position.
     */
    private void initData(WordArticulation wordArticulation, List<ExpressPracticeModel> model) {
        this.expressPracticeModelList = model;
        trainTagList = new ArrayList<>();
        // findViewById finds the stub only until it is inflated, since inflation replaces it in
        // the hierarchy; a second call, for example after another successful load, therefore skips
        // all setup and leaves the existing pages in place.
        ViewStub viewStub = findViewById(R.id.viewstub_main_data);
        if (viewStub != null) {
            viewStub.inflate();
            List<String> cModuleAttrsList = new ArrayList<>();
            basicTrainBaseFragmentList = new ArrayList<>();
            if (TextUtils.equals("C", commonBean.getKlgType())) {
                /**概念性类型加入拼读记忆书写和使用情境训练*/
                cModuleAttrsList.add(getString(R.string.klg_spell_memory));
                cModuleAttrsList.add(getString(R.string.klg_read_sentence_fill));

                BasicTrainBaseFragment spellFragment = new SpellMemoryWriteFragment();
                BasicTrainBaseFragment recognitionFragment = new UsageTrainFragment();

                basicTrainBaseFragmentList.add(spellFragment);
                basicTrainBaseFragmentList.add(recognitionFragment);

                // One Bundle is shared by both concept-type fragments, so they receive the same
                // articulation, bean and usage list; isLastTrainModel false marks that another
                // page follows.
                Bundle bundle = new Bundle();
                bundle.putSerializable("spellArticulation",wordArticulation);
                bundle.putParcelable(KEY_KLGCOMMONBEN, commonBean);
                bundle.putBoolean("isLastTrainModel",false);
                // putParcelableArrayList needs an ArrayList, so this cast requires the presenter
                // to deliver one; any other List type would throw ClassCastException here.
                bundle.putParcelableArrayList("usageTrain", (ArrayList<? extends Parcelable>) model);
                spellFragment.setArguments(bundle);
                recognitionFragment.setArguments(bundle);

                // The first page's tag becomes current at once, so the operate button opens the
                // spell guide even before any page change.
                currentTrainTag = "spell_memory_write";
                // wordArticulation is dereferenced here, so a concept-type item needs non-null
                // articulation data.
                syllable = wordArticulation.getSyllable();

                trainTagList.add(currentTrainTag);
                trainTagList.add("read_sentence_fill");
            } else {
                /**程序性类型仅加入使用情境训练*/
                currentTrainTag = "read_sentence_fill";
            }

            // The listen-retell title, final usage fragment and its tag are added for every type,
            // so a non-"C" item ends with one title, one fragment and one tag, and a "C" item with
            // three of each.
            cModuleAttrsList.add(getString(R.string.klg_listen_retall));

            BasicTrainBaseFragment recognitionFragment2 = new UsageTrainFragment();
            basicTrainBaseFragmentList.add(recognitionFragment2);
            trainTagList.add("read_sentence_fill");

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("usageTrain", (ArrayList<? extends Parcelable>) model);
            bundle.putString("klgType", commonBean.getKlgType());
            // This page's own bundle sets isLastTrainModel true and adds klgType, but carries no
            // articulation or bean.
            bundle.putBoolean("isLastTrainModel",true);
            recognitionFragment2.setArguments(bundle);


            MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
            viewPager = findViewById(R.id.viewpager);
            viewPager.setScroll(true);
            // Registering the activity means every page switch, whether by swipe, tab click or
            // enterNextTrainModel, goes through onPageSelected.
            viewPager.addOnPageChangeListener(this);
            initViewPagerAndMagicIndicator(magicIndicator, cModuleAttrsList);
        }
    }

    private void initViewPagerAndMagicIndicator(MagicIndicator magicIndicator, List<String> cModuleAttrsList) {
        ViewPagerFragmentAdapter pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), basicTrainBaseFragmentList);
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the page count keeps every training fragment alive across
        // switches; three pages give a limit of 3.
        viewPager.setOffscreenPageLimit(basicTrainBaseFragmentList.size());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode with the weight of 1.0 from getTitleWeight spreads titles evenly, so with
        // three titles each takes a third of the width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The title count comes from the title list, which initData keeps the same length
                // as the fragment list.
                return cModuleAttrsList == null ? 0 : cModuleAttrsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView commonPagerTitleView = new CustomColorTransitionPagerTitleView(context);
                commonPagerTitleView.setNormalColor(Color.parseColor("#81c2ee"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#009de6"));
                commonPagerTitleView.setText(cModuleAttrsList.get(index));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A tab click only moves the pager; the training switch itself happens in
                        // onPageSelected.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line indicator is transparent, so the selected tab is shown only by its
                // title colour.
                indicator.setColors(Color.TRANSPARENT);
                indicator.setLineWidth(KlgToolUtils.dip2px(context, 50));
                indicator.setRoundRadius(KlgToolUtils.dip2px(context, 1.5f));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                return indicator;
            }

            /**
             * 解决indicator和title平分问题
             */
            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }

        });
        magicIndicator.setNavigator(commonNavigator);

        // Binding makes the indicator follow the pager's scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.klg_menu_basic_train, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hidden until loading succeeds; loadingSuccess triggers another pass through this method
        // to show it.
        MenuItem menuItem = menu.findItem(R.id.menu_train);
        menuItem.setVisible(isLoadSuccess);
        // The three buttons inside the item's action view are wired to this activity on each
        // prepare and handled in onClick.
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_train_pause).setOnClickListener(this);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_card).setOnClickListener(this);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_operate).setOnClickListener(this);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the last accepted one are dropped, and time is updated only on
        // accepted clicks: accepted at 1000 ms, a click at 1300 ms is ignored and one at 1600 ms
        // is handled.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }

        time = System.currentTimeMillis();
        // super.onClick runs for every accepted click before the ids handled here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.img_train_pause) {
            Log.e("aaaa", "img_train_pause");
            showTrainPauseDialog();
        } else if (id == R.id.img_card) {
            Log.e("aaaa", "img_card");
            // Training is paused before the card opens; onCardDismiss resumes it.
            pauseCurrentTrainProgress();
            KlgCardDialogConfigBean configBean = new KlgCardDialogConfigBean();
            configBean.setRetractCard(true);
            KlgCardDialogManager.opanKlgCardByList(this, getSupportFragmentManager(), commonBean, "", configBean, this);
            // Blocks back navigation while the card dialog is showing.
            enableShowPauseDialog = false;
        } else if (id == R.id.img_operate) {
            Log.e("aaaa", "img_operate");
            // The guide shown depends on the current page's tag, and tags other than the two cases
            // below show nothing; the countdown or resume afterwards comes from clostAlertOperate.
            pauseCurrentTrainProgress();
            switch (currentTrainTag) {
                case "read_sentence_fill":
                    showUsageTrainOperateAlertDialog();
                    break;
                // Page 0 of a concept item is the spell memory write train.
                case "spell_memory_write":
                    showSpellMemoryWriteTrainOperateAlertDialog(true);
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int position) {
        //停止语音评测
        stopSpeechEvaluation(false);
        //暂停计时
        pauseStudyTimeTimer();
        //暂停当前训练
        if (basicTrainBaseFragmentList != null) {
            // Pauses the fragment of the page being left, because currentTrainIndex is only
            // updated further down.
            basicTrainBaseFragmentList.get(currentTrainIndex).pauseTrainStudy(true);
        }
        //关闭视听说评测弹窗
        dismissEvaluationDialog();

        //首次进入该页面时弹出训练操作说明，否则正常开始倒计时
        currentTrainIndex = position;
        currentTrainTag = trainTagList.get(currentTrainIndex);
        // Page 1 shows its guide only the first time it is ever selected, tracked by a
        // SharedPreferences flag; later visits go straight to the countdown.
        if (currentTrainIndex == 1) {
            SharedPreferences sp = getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE);
            boolean phonetic_train_alert = sp.getBoolean("klg_phonetic_train_alert", false);
            SharedPreferences.Editor edit = sp.edit();
            if (!phonetic_train_alert) {
                //未做训练记录
                haiTrainRecord = false;
                edit.putBoolean("klg_phonetic_train_alert", true);
                // commit writes synchronously, so the flag is stored before the guide opens and
                // the guide is not shown again on later visits.
                edit.commit();
                // With haiTrainRecord false, closing this guide through clostAlertOperate starts a
                // fresh countdown instead of resuming.
                showPhoneticTrainOperateAlertDialog(true);
            } else {
                startTrainCountTime(0);
            }
        } else if (currentTrainIndex == 2) {
            // Without usage data the handler stops here, before the guide or countdown, leaving
            // page 2 idle.
            if (null == expressPracticeModelList) {
                return;
            }
            SharedPreferences sp = getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE);
            boolean usage_train_alert = sp.getBoolean("klg_usage_train_alert", false);
            SharedPreferences.Editor edit = sp.edit();
            if (!usage_train_alert) {
                //未做训练记录
                haiTrainRecord = false;
                edit.putBoolean("klg_usage_train_alert", true);
                edit.commit();
                showUsageTrainOperateAlertDialog();
            } else {
                startTrainCountTime(0);
            }
        } else {
            // Page 0, and any index other than 1 or 2, starts the countdown directly.
            startTrainCountTime(0);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onCardDismiss(int klgType, int currentPosition, KlgCommonBean klgCommonBean, String tag) {
        //卡片关闭后，恢复暂停提醒并继续训练
        Log.e("aaaa", "onCardDismiss");
        enableShowPauseDialog = true;
        continueTrain();
    }

    @Override
    protected void continueTrain() {
        Log.e("KlgBasicTrainActivity", "continueTrain");
        if (basicTrainBaseFragmentList != null) {
            // Uses the pager's current item rather than currentTrainIndex to pick the fragment to
            // resume.
            basicTrainBaseFragmentList.get(viewPager.getCurrentItem()).resumeTrainStudy();
        }
    }

    @Override
    protected void reTrainStart() {
        Log.e("KlgBasicTrainActivity", "reTrainStart");

        //语音评测状态重置,开启倒计时
        if (TextUtils.equals(currentTrainTag, "spell_memory_write")) {
            if (basicTrainBaseFragmentList != null && basicTrainBaseFragmentList.size() > 0) {
                // The spell page is not reset through a fragment method: its fragment is paused
                // and the countdown restarts from 0.
                basicTrainBaseFragmentList.get(currentTrainIndex).pauseTrainStudy(true);
                startTrainCountTime(0);
            }
        } else if (TextUtils.equals(currentTrainTag, "phonetic")) {
            //重置训练状态
            resetPronunciationTrain();
        } else {
            if (commonBean == null) {
                return;
            }
            // Usage pages restart through the fragment's restartUsageTrain.
            resetUsageTrain();
        }
    }

    @Override
    protected void startTrainAfterCountTime() {
        // Forwards to the current page's fragment so it begins its sub-mode; the null and bounds
        // check makes this do nothing before initData builds the list.
        if (basicTrainBaseFragmentList != null && currentTrainIndex < basicTrainBaseFragmentList.size()) {
            basicTrainBaseFragmentList.get(currentTrainIndex).startSubModeTrain();
        }
    }

    @Override
    protected void onEvaluationSuccessCallBack(int result_code, String data, LgEvaluateObj lgEvaluatableObject) {
        //评测成功回调
        if (basicTrainBaseFragmentList != null && currentTrainIndex < basicTrainBaseFragmentList.size()) {
            // The evaluation result goes only to the current page's fragment.
            basicTrainBaseFragmentList.get(currentTrainIndex).speechEvaluationSuccess(result_code, data, lgEvaluatableObject);
        }
    }

    @Override
    protected void enterNextTrainModel() {
        // Advances only when a later page exists: with three pages, index 1 moves to page 2 and
        // index 2 does nothing; setCurrentItem then runs onPageSelected, which pauses the old page
        // and sets the tag again.
        if (currentTrainIndex < basicTrainBaseFragmentList.size() - 1) {
            currentTrainTag = trainTagList.get(currentTrainIndex + 1);
            viewPager.setCurrentItem(currentTrainIndex + 1);
        }

    }

    @Override
    protected KlgCommonBean getKlgCommonBean() {
        return commonBean;
    }

    @Override
    protected void enterPronounceSubTrainModel(PronounceBaseFragment.PronounceState state) {
        Log.e("aaaaaaaaaaaa", "currentTrainIndex:" + currentTrainIndex);
        if (basicTrainBaseFragmentList != null && currentTrainIndex < basicTrainBaseFragmentList.size()) {
            basicTrainBaseFragmentList.get(currentTrainIndex).changePronounceTrainModel(state);
        }
    }

    @Override
    protected void pauseCurrentTrainProgress() {
        //停止语音评测
        stopSpeechEvaluation(false);
        //停止所有计时器
        pauseCountTimeTimer();
        pauseStudyTimeTimer();
        pauseDripMusicPlay();
        pauseTimerMusic();
        //暂停当前子模式训练
        if (basicTrainBaseFragmentList != null && currentTrainIndex < basicTrainBaseFragmentList.size()) {
            // Passes false here, while page changes and reTrainStart pass true.
            basicTrainBaseFragmentList.get(currentTrainIndex).pauseTrainStudy(false);
        }
    }

    @Override
    protected void resetUsageTrain() {
        if (basicTrainBaseFragmentList != null && currentTrainIndex < basicTrainBaseFragmentList.size()) {
            basicTrainBaseFragmentList.get(currentTrainIndex).restartUsageTrain();
        }
    }

    protected void resetPronunciationTrain() {
        if (basicTrainBaseFragmentList != null && currentTrainIndex < basicTrainBaseFragmentList.size()) {
            basicTrainBaseFragmentList.get(currentTrainIndex).restartProunciatioTrain();
        }
    }


    @Override
    protected void updateCountTimeProgress(int maxTime, int progress) {
        if (basicTrainBaseFragmentList != null && currentTrainIndex < basicTrainBaseFragmentList.size()) {
            // Countdown progress is drawn by the current page's fragment.
            basicTrainBaseFragmentList.get(currentTrainIndex).updateCountTimeProgress(maxTime, progress);
        }
    }

    @Override
    public void onBackPressed() {
        //其他操作弹窗出现，禁止用户退出训练模式
        if (!enableShowPauseDialog) {
            // Back presses are swallowed while a guide overlay or the card is open.
            return;
        }
        super.onBackPressed();
    }

    /**
     * Closes a guide overlay: hides whichever guide pager is visible, allows back and pause
     * prompts again, then either starts a fresh countdown when haiTrainRecord is false or resumes
     * the paused training.
     */
    public void clostAlertOperate() {
        enableShowPauseDialog = true;
        if (spellAlertviewPager != null && spellAlertviewPager.getVisibility() == View.VISIBLE) {
            spellAlertviewPager.setVisibility(View.GONE);
        }

        if (phoneticAlertviewPager != null && phoneticAlertviewPager.getVisibility() == View.VISIBLE) {
            phoneticAlertviewPager.setVisibility(View.GONE);
        }

        if (usageAlertviewPager != null && usageAlertviewPager.getVisibility() == View.VISIBLE) {
            usageAlertviewPager.setVisibility(View.GONE);
        }
        if (!haiTrainRecord) {
            startTrainCountTime(0);
        } else {
            continueTrain();
        }
    }


    @Override
    protected void showSpellMemoryWriteTrainOperateAlertDialog(boolean recordTrainEvent) {
        // Set before inflating, so back is blocked as soon as the guide appears.
        enableShowPauseDialog = false;
        ViewStub viewStub = findViewById(R.id.viewstub_spell_train_alert);
        if (viewStub != null) {
            // The first call inflates the stub and builds the guide pager; later calls find no
            // stub and only re-show the existing pager at its first page.
            viewStub.inflate();
            spellAlertviewPager = findViewById(R.id.alert_viewpager);
            AlertBaseFragment alertSlideOperateFragment = new AlertSlideOperateFragment();
            AlertSpellMemoryWriteTrainOperateFragment alertSpellMemoryWriteTrainOperateFragment = new AlertSpellMemoryWriteTrainOperateFragment();
            List<AlertBaseFragment> alertTrainOperateList = new ArrayList<>();
            // When recordTrainEvent is false a slide-operation page comes before the spell guide;
            // onClick passes true, so only the spell guide appears from there. The page list is
            // fixed at first inflation whatever flag later calls pass.
            if (!recordTrainEvent) {
                alertTrainOperateList.add(alertSlideOperateFragment);
            }
            alertTrainOperateList.add(alertSpellMemoryWriteTrainOperateFragment);


            Bundle bundle = new Bundle();
            bundle.putString("klgName", commonBean.getKlgName());
            // isOnlyShowSpellAlert mirrors recordTrainEvent, matching whether the slide page was
            // left out.
            bundle.putBoolean("isOnlyShowSpellAlert", recordTrainEvent);
            bundle.putSerializable("spellArticulation",wordArticulation);
            alertSpellMemoryWriteTrainOperateFragment.setArguments(bundle);

            ViewPagerFragmentAdapter audioTrainViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), alertTrainOperateList);
            spellAlertviewPager.setAdapter(audioTrainViewPagerFragmentAdapter);
        } else {
            if (spellAlertviewPager != null) {
                spellAlertviewPager.setVisibility(View.VISIBLE);
                spellAlertviewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    protected void showPhoneticTrainOperateAlertDialog(boolean isStart) {
        //禁止弹出暂停提醒
        enableShowPauseDialog = false;
        ViewStub viewStub = findViewById(R.id.viewstub_phonetic_train_alert);
        if (viewStub != null) {
            viewStub.inflate();
            phoneticAlertviewPager = findViewById(R.id.alert_phonetic_viewpager);
            AlertBaseFragment pronunceTrainOperateFragment;
            // Splitting on the middle dot picks the guide: "ba·na·na" gives three parts and the
            // pronunciation guide, "cat" gives one part and the reading guide. syllable is set
            // only for "C" items, and in this class the method is reached from page 1 of
            // onPageSelected, which only "C" items have.
            if (syllable.split("·").length > 1) {
                pronunceTrainOperateFragment = new AlertPronunceTrainOperateFragment() ;
            } else {
                pronunceTrainOperateFragment = new AlertReadingTrainOperateFragment();

            }
            List<AlertBaseFragment> alertTrainOperateList = new ArrayList<>();
            alertTrainOperateList.add(pronunceTrainOperateFragment);


            Bundle bundle = new Bundle();
            bundle.putString("klgName", commonBean.getKlgName());
            bundle.putString("syllable", syllable);
            // The guide gets the US phonetic from the bean along with the name and syllable.
            bundle.putString("phonetic", commonBean.getUs_phonetic());
            pronunceTrainOperateFragment.setArguments(bundle);

            ViewPagerFragmentAdapter audioTrainViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), alertTrainOperateList);
            phoneticAlertviewPager.setAdapter(audioTrainViewPagerFragmentAdapter);
        } else {
            if (phoneticAlertviewPager != null) {
                phoneticAlertviewPager.setVisibility(View.VISIBLE);
                phoneticAlertviewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    protected void showUsageTrainOperateAlertDialog() {
        //禁止弹出暂停提醒
        enableShowPauseDialog = false;
        ViewStub viewStub = findViewById(R.id.viewstub_usage_train_alert);
        if (viewStub != null) {
            viewStub.inflate();
            usageAlertviewPager = findViewById(R.id.alert_usage_viewpager);
            AlertBaseFragment alertUsageTrainOperateFragment = new AlertUsageTrainOperateFragment();
            List<AlertBaseFragment> alertTrainOperateList = new ArrayList<>();
            alertTrainOperateList.add(alertUsageTrainOperateFragment);


            Bundle bundle = new Bundle();
            // The usage guide receives the same usage list as the training fragments, under the
            // same ArrayList cast requirement as in initData.
            bundle.putParcelableArrayList("usageTrain", (ArrayList<? extends Parcelable>) expressPracticeModelList);
            alertUsageTrainOperateFragment.setArguments(bundle);

            ViewPagerFragmentAdapter audioTrainViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), alertTrainOperateList);
            usageAlertviewPager.setAdapter(audioTrainViewPagerFragmentAdapter);
        } else {
            if (usageAlertviewPager != null) {
                usageAlertviewPager.setVisibility(View.VISIBLE);
                usageAlertviewPager.setCurrentItem(0, false);
            }
        }
    }

}
