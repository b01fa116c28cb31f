/*
 * Runs one knowledge item's basic training as fragment pages in a swipe pager with a tab strip,
 * and records each module's result. Item data comes from one of four places: KlgCourseWareManager
 * on a restart, intent extras when one module is opened from more mode, the common bean alone for
 * ESP items, or BasicTrainPresenter through loadingSuccess. Pages, tags and titles are added in
 * step, and trainRecordList starts with the hosted modules' records in page order, so
 * currentTrainIndex addresses all four lists. Timer, evaluation and pause callbacks go to the page
 * at currentTrainIndex, and results leave through setResult or a restart relaunch.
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
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgPresenter;
import com.zenreren.klgcourseware.entity.ExpressPracticeModel;
import com.zenreren.klgcourseware.entity.MoreSlideMenuModel;
import com.zenreren.klgcourseware.entity.WordArticulation;
import com.zenreren.klgcourseware.entity.WordPracticeModel;
import com.zenreren.klgcourseware.entity.bean.ErrorStates;
import com.zenreren.klgcourseware.entity.bean.KlgCardDialogConfigBean;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.entity.bean.KlgDbConstant;
import com.zenreren.klgcourseware.manager.KlgCardDialogManager;
import com.zenreren.klgcourseware.manager.KlgCourseWareManager;
import com.zenreren.klgcourseware.presenter.BasicTrainPresenter;
import com.zenreren.klgcourseware.ui.adapter.ViewPagerFragmentAdapter;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.BasicTrainBaseFragment;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.FillSpellTrainFragment;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.PronunciatioPhraseTrainFragment;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.PronunciatioTrainFragment;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.RepeatTrainFragment;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.SpellMemoryWriteFragment;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.SpellTrainFragment;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.TranslationTrainFragment;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.UsageTrainFragment;
import com.zenreren.klgcourseware.ui.fragment.operate.AlertBaseFragment;
import com.zenreren.klgcourseware.ui.fragment.operate.AlertPronunceESPTrainOperateFragment;
import com.zenreren.klgcourseware.ui.fragment.operate.AlertRepeatTrainOperateFragment;
import com.zenreren.klgcourseware.ui.fragment.operate.AlertSlideOperateFragment;
import com.zenreren.klgcourseware.ui.fragment.operate.AlertSpellFillTrainOperateFragment;
import com.zenreren.klgcourseware.ui.fragment.operate.AlertSpellMemoryWriteTrainOperateFragment;
import com.zenreren.klgcourseware.ui.fragment.operate.AlertSpellTrainOperateFragment;
import com.zenreren.klgcourseware.ui.fragment.operate.AlertUsageTrainOperateFragment;
import com.zenreren.klgcourseware.ui.fragment.pronounceTrain.PronounceBaseFragment;
import com.zenreren.klgcourseware.ui.widget.CustomColorTransitionPagerTitleView;
import com.zenreren.klgcourseware.ui.widget.NoScrollViewPager;
import com.zenreren.klgcourseware.utils.KlgToolUtils;
import com.zenreren.klgcourseware.view.IBasicTrainView;
import com.ralrato.ZenrerenSkEgnManager;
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
 * 基础训练页面
 */
public class KlgBasicTrainActivity extends KlgBaseTrainActivity implements IBasicTrainView, KlgCardDialogManager.KlgCardDismissListener, ViewPager.OnPageChangeListener {
    //是否为重新进入训练页面
    private boolean isRestart;
    /**
     * Intent extra keys, which the launch methods and setViewAndUpdata must spell the same way.
     * KEY_KLGRESTART marks a relaunch whose data is read from KlgCourseWareManager instead of
     * being loaded again.
     */
    public static final String KEY_KLGRESTART = "klgReStart";
    public static final String KEY_KLGCOMMONBEN = "klgCommonBean";
    /**
     * Extra holding the single MoreSlideMenuModel record passed when one module is opened from
     * more mode. addTrainFragment(String) appends it to trainRecordList, so it becomes the record
     * that saveTrainRecordData returns.
     */
    public static final String KEY_MoreSlideMenuModel = "more_slide_menu";
    private static final String TAG = "KlgBasicTrainActivity";
    /**
     * Knowledge item being trained. Every page bundle and the ESP fallback sentence read it, and
     * setViewAndUpdata stops before any setup when the extra is missing.
     */
    private KlgCommonBean commonBean;
    /**
     * Main page pager. initData looks it up after inflating the main stub, so it is null until the
     * pages have been built.
     */
    private NoScrollViewPager viewPager;
    /**
     * Articulation data for the item, which is null for ESP items started without data. Word-type
     * pages read its syllables, and it is stored in KlgCourseWareManager before a restart
     * relaunch.
     */
    private WordArticulation wordArticulation;
    /**
     * Example sentences passed to the usage, repeat and translation pages. addESPTypeTrainFragment
     * may replace the list with a one-sentence list built from the English meaning.
     */
    private List<ExpressPracticeModel> expressPracticeModelList;
    /**
     * Tag of each page, index-aligned with basicTrainBaseFragmentList. reTrainStart and
     * onPageSelected read the tag at currentTrainIndex.
     */
    private List<String> trainTagList;
    /**
     * Hosted pages in pager order. currentTrainIndex selects which page receives the forwarded
     * timer, evaluation and pause callbacks.
     */
    private List<BasicTrainBaseFragment> basicTrainBaseFragmentList;
    /**
     * Loads item data and sends results. It stays null when the common bean extra was missing,
     * which is why reloadData and updateCurrentTrainResult check it before use.
     */
    private BasicTrainPresenter mPresenter;

    //用于记录每个训练模块，横屏右侧滑动菜单的模块名和图标
    private List<String> moduleAttrs;
    //记录当前训练子模块
    private int currentTrainIndex;


    /**
     * Guide overlay pagers. Each is built the first time its ViewStub is inflated and is then
     * hidden or shown again, and clostAlertOperate hides whichever one is visible.
     * spellAlertviewPager serves both the spell guide and the memory-write guide.
     */
    private ViewPager spellAlertviewPager;
    private ViewPager usageAlertviewPager;
    private ViewPager phoneticAlertviewPager;
    private ViewPager repeatViewpager;
    private ViewPager fillSpellAlertviewPager;
    /**
     * Syllable text of the current word, set at the end of addWordTypeTrainFragment.
     */
    private String syllable;


    boolean temp = true;
    /**
     * One record per module, shown in the more-mode slide menu. Records for hosted pages come
     * first and in page order, so currentTrainIndex indexes both this list and the pages. Records
     * for modules not hosted here follow them.
     */
    private List<MoreSlideMenuModel> trainRecordList;

    @Override
    protected int getContentViewId() {
        return R.layout.klg_activity_basic_train;
    }


    /**
     * Setup entry called by the base activity; it chooses where the item data comes from. When
     * data is available without a request, isLoadSuccess is set and invalidateOptionsMenu makes
     * onPrepareOptionsMenu show the train menu.
     */
    @Override
    protected void setViewAndUpdata() {
        KlgDbConstant.appendContent += 1;
        // Study time for the first module counts from here; loadingSuccess resets it when data
        // arrives from a request.
        startTime = System.currentTimeMillis();
        // The speech engine is initialised before the bean check, so it is set up even when setup
        // stops early.
        ZenrerenSkEgnManager.getInstance(this).initSkegn(this);
        commonBean = (KlgCommonBean) getIntent().getParcelableExtra(KEY_KLGCOMMONBEN);
        // Without the common bean no presenter and no page is created, and the screen stays empty.
        if (commonBean == null) {
            return;
        }
        initTimerMusic();
        // The presenter gets the item code; its results come back through the IBasicTrainView
        // methods below.
        mPresenter = new BasicTrainPresenter(this, commonBean.getKlgCode(), this, this);
        String trainTag = getIntent().getStringExtra("trainTag");
        isRestart = getIntent().getBooleanExtra(KEY_KLGRESTART, false);
        // A restart relaunch (result codes 103 and 200 in onActivityResult) reuses the data and
        // pass states stashed in KlgCourseWareManager. No request is made, and trainRecordList
        // keeps its existing records.
        if (isRestart) {
            enableShowPauseDialog = false;
            isLoadSuccess = true;
            //重新进入当前页面，则刷新当前页面数据
            wordArticulation = KlgCourseWareManager.wordArticulation;
            expressPracticeModelList = KlgCourseWareManager.expressPracticeModelList;
            // trainRecordList must be assigned before initData, because initData creates a new
            // list only when this field is null, and the add methods skip adding records on a
            // restart.
            trainRecordList = KlgCourseWareManager.trainRecordList;

            initData(wordArticulation, expressPracticeModelList);

            invalidateOptionsMenu();
        } else {

            // A trainTag extra means one module opened from more mode. The data travels in the
            // intent, and addTrainFragment builds a single page for that tag.
            if (!TextUtils.isEmpty(trainTag)) {
                isLoadSuccess = true;
                enableShowPauseDialog = false;
                invalidateOptionsMenu();
                wordArticulation = (WordArticulation) getIntent().getSerializableExtra("spellArticulation");
                expressPracticeModelList = getIntent().getParcelableArrayListExtra("usageTrain");
                initData(wordArticulation, expressPracticeModelList);
            } else if (TextUtils.equals("ESP", commonBean.getKlgType())) {
                initData(null, null);
                enableShowPauseDialog = false;
                isLoadSuccess = true;
                invalidateOptionsMenu();
            } else {
                // Other items load through the presenter, which reports back through
                // showLoadingPg, loadingFailure or loadingSuccess.
                mPresenter.requestInfo();
            }

        }

    }

    /**
     * Starts a fresh session with request code 102. The data is then loaded by the presenter
     * unless the item is of type ESP.
     */
    public static void launch(Activity context, KlgCommonBean commonBean) {
        Intent intent = new Intent(context, KlgBasicTrainActivity.class);
        intent.putExtra(KEY_KLGCOMMONBEN, commonBean);
        context.startActivityForResult(intent, 102);
    }

    /**
     * Same as the two-argument launch but also sets the restart flag. onActivityResult calls it
     * with true after filling KlgCourseWareManager.
     */
    public static void launch(Activity context, KlgCommonBean commonBean, boolean isRestart) {
        Intent intent = new Intent(context, KlgBasicTrainActivity.class);
        intent.putExtra(KEY_KLGCOMMONBEN, commonBean);
        intent.putExtra(KEY_KLGRESTART, isRestart);
        context.startActivityForResult(intent, 102);
    }

    /**
     * Opens a single module from more mode with request code 105. The sentence list is cast to
     * ArrayList for the intent, so callers must pass an ArrayList or null. trainTag should match
     * one of the tags handled in addTrainFragment(String), or no page is built.
     */
    public static void launch(Activity context, KlgCommonBean commonBean, WordArticulation wordArticulation
            , List<ExpressPracticeModel> expressPracticeModelList, MoreSlideMenuModel train, String trainTag) {
        Intent intent = new Intent(context, KlgBasicTrainActivity.class);


        intent.putExtra(KEY_KLGCOMMONBEN, commonBean);
        intent.putExtra("spellArticulation", wordArticulation);
        intent.putParcelableArrayListExtra("usageTrain", (ArrayList<? extends Parcelable>) expressPracticeModelList);
        intent.putExtra(KEY_MoreSlideMenuModel, train);
        intent.putExtra("trainTag", trainTag);
        context.startActivityForResult(intent, 105);
    }

    @Override
    public void showLoadingPg() {
        showLoadingProgress();
    }

    /**
     * Presenter failures show the base activity's failure layout; reloadData is the retry path
     * from there.
     */
    @Override
    public void loadingFailure(ErrorStates errorStates) {
        showFailureLoad(errorStates);
    }

    @Override
    public void loadingSuccess(WordArticulation wordArticulation, List<ExpressPracticeModel> expressPracticeModelList) {
        // Resets study time so that the loading wait does not count toward the first module.
        startTime = System.currentTimeMillis();
        dismissLoadingLayout();
        this.wordArticulation = wordArticulation;
        if (wordArticulation != null && TextUtils.equals("C", wordArticulation.getKlgType()) && !TextUtils.isEmpty(wordArticulation.getSyllable())) {
            // Hyphens and middle dots both count as syllable breaks. Example: "a-ni-mal" gives
            // three parts; one might be 2, the loop below draws two until it differs, say 0, and
            // after the swap the stored pair is 0 and 2.
            String syllable = wordArticulation.getSyllable().replace("-", "·");
            String[] syllables = syllable.split("·");
            //随机获取拼写隐藏的下标
            int one = (int) (Math.random() * syllables.length);
            if (one == syllables.length) {
                one = syllables.length - 1;
            }
            // With two or fewer syllables, two stays -1, so the swap always runs and the stored
            // pair is -1 and the chosen position. For "ap-ple" with one = 1, the stored first
            // index is -1 and the second is 1.
            int two = -1;
            //如果超过两个音节，则随机生成两个下标
            if (syllables.length > 2) {
                do {
                    two = (int) (Math.random() * syllables.length);
                    if (two == syllables.length) {
                        two = syllables.length - 1;
                    }
                } while (two == one);
            }
            //判断两个随机数的大小
            if (two < one) {
                int temp = two;
                two = one;
                one = temp;
            }

            // Saves the two indices under fixed keys in the "zenreren_sp_klg_course" preferences.
            // apply() writes asynchronously, and the values are replaced on every word-type load.
            SharedPreferences sp = this.getSharedPreferences("zenreren_sp_klg_course", MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putInt("klg_fill_spell_hide_first_index", one);
            edit.putInt("klg_fill_spell_hide_second_index", two);
            edit.apply();
        }
        initData(wordArticulation, expressPracticeModelList);

        // isLoadSuccess is set only after initData, so the menu revealed by invalidateOptionsMenu
        // appears once pages exist.
        isLoadSuccess = true;
        invalidateOptionsMenu();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        if (mPresenter != null) {
            mPresenter.requestInfo();
        }
    }

    /**
     * Builds the pages and tab titles. A ViewStub leaves the view tree once inflated, so
     * findViewById returns null on later calls and only the first call builds pages; later calls
     * skip that block.
     */
    private void initData(WordArticulation wordArticulation, List<ExpressPracticeModel> expressPracticeModelList) {

        initDripSound();
        this.expressPracticeModelList = expressPracticeModelList;
        ViewStub spellStub = findViewById(R.id.viewstub_main_data);

        // Keeps a list restored from KlgCourseWareManager; only a first session gets a new empty
        // list.
        if (trainRecordList == null) {
            trainRecordList = new ArrayList<>();
        }
        trainTagList = new ArrayList<>();
        moduleAttrs = new ArrayList<>();
        if (spellStub != null) {
            // The main layout must be inflated before the indicator and pager lookups below can
            // find their views.
            spellStub.inflate();
            moduleAttrs = new ArrayList<>();
            basicTrainBaseFragmentList = new ArrayList<>();
            // addTrainFragment must add at least one page, because trainTagList.get(0) then reads
            // the first tag.
            addTrainFragment();
            currentTrainTag = trainTagList.get(0);
            MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
            viewPager = findViewById(R.id.viewpager);
            viewPager.setScroll(true);
            // Page changes go to onPageSelected, which pauses the old page and moves
            // currentTrainIndex and currentTrainTag.
            viewPager.addOnPageChangeListener(this);
            currentTrainTag = trainTagList.get(0);
            Log.e("aaaaaaaaaa", "initData,currentTrainTag:" + currentTrainTag);
            initViewPagerAndMagicIndicator(magicIndicator, moduleAttrs);
        }
    }


    /**
     * 添加训练模块fragment
     */
    private void addTrainFragment() {

        // A trainTag extra wins over the item type, so only that one module is hosted. Otherwise
        // the item type picks the module set: types F, G, H, J, K and M share the non-scene
        // expression set, E uses the scene set, and an unknown type adds no page.
        String trainTag = getIntent().getStringExtra("trainTag");
        if (!TextUtils.isEmpty(trainTag)) {
            addTrainFragment(trainTag);
        } else {
            switch (commonBean.getKlgType()) {
                case "C":
                    addWordTypeTrainFragment();
                    break;
                case "D":
                    addPhraseTypeTrainFragment();
                    break;
                case "E":
                    //情景对话
                    addExpressionTypeTrainFragment(true);
                    break;
                case "F":
                case "H":
                case "J":
                case "K":
                case "M":
                    addExpressionTypeTrainFragment(false);
                    break;
                case "G":
                    addExpressionTypeTrainFragment(false);
                    break;
                case "ESP":
                    addESPTypeTrainFragment();

                    break;

                default:
                    break;
            }
        }

    }


    /**
     * 添加词类型的训练批次
     */
    private void addWordTypeTrainFragment() {
        // One Bundle object is given to each page of the chosen level. The sentence list, klgType
        // and isLastTrainModel keys are put into it just before the usage page receives it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("spellArticulation", wordArticulation);
        bundle.putParcelable("klgCommonBean", commonBean);
        // getTrainLevel from the base activity picks one of three module sets for the item code.
        // Any other value adds no page and no record.
        int trainLevel = getTrainLevel(commonBean.getKlgCode());
        switch (trainLevel) {
            case 0:
                // Level 0 hosts spell, phonetic and read_sentence_fill in that order, and the
                // usage page is marked as the last module.
                moduleAttrs.add(getString(R.string.klg_word_spell));
                BasicTrainBaseFragment normalFillSpellTrainFragment = new SpellTrainFragment();
                normalFillSpellTrainFragment.setArguments(bundle);
                basicTrainBaseFragmentList.add(normalFillSpellTrainFragment);
                trainTagList.add("spell");
                // Records are added only in a first session. On restart, the list from
                // KlgCourseWareManager already holds them in this order.
                if (!isRestart) {
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_word_spell), "spell", 1));

                }


                moduleAttrs.add(getString(R.string.klg_fayin_train));
                BasicTrainBaseFragment normalPerTrainFragment = new PronunciatioTrainFragment();
                basicTrainBaseFragmentList.add(normalPerTrainFragment);
                trainTagList.add("phonetic");
                normalPerTrainFragment.setArguments(bundle);
                if (!isRestart) {
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_fayin_train), "phonetic", 1));

                }


                moduleAttrs.add(getString(R.string.klg_read_sentence_fill));
                BasicTrainBaseFragment usageFragment = new UsageTrainFragment();
                basicTrainBaseFragmentList.add(usageFragment);
                trainTagList.add("read_sentence_fill");
                bundle.putParcelableArrayList("usageTrain", (ArrayList<? extends Parcelable>) expressPracticeModelList);
                bundle.putString("klgType", commonBean.getKlgType());
                bundle.putBoolean("isLastTrainModel", true);
                usageFragment.setArguments(bundle);
                if (!isRestart) {
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_read_sentence_fill), "read_sentence_fill", 1));
                    // Records built with the two-argument constructor are for modules not hosted
                    // in this level. They follow the hosted ones, so indices 0 to 2 still match
                    // the pages.
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_fill_spell), "spell_fill"));
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_spell_memory), "spell_memory_write"));
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_listen_retall), "listen_repeat"));
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_speek_translation), "translation"));
                }


                break;
            case 1:
                // Level 1 hosts spell_memory_write, read_sentence_fill and listen_repeat. Here the
                // usage page is not the last module, so it gets isLastTrainModel false.
                BasicTrainBaseFragment spellMemoryWriteTrainFragment = new SpellMemoryWriteFragment();
                basicTrainBaseFragmentList.add(spellMemoryWriteTrainFragment);
                spellMemoryWriteTrainFragment.setArguments(bundle);
                moduleAttrs.add(getString(R.string.klg_spell_memory));
                trainTagList.add("spell_memory_write");
                if (!isRestart) {
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_spell_memory), "spell_memory_write", 1));
                }


                moduleAttrs.add(getString(R.string.klg_read_sentence_fill));
                BasicTrainBaseFragment fillFragment = new UsageTrainFragment();
                basicTrainBaseFragmentList.add(fillFragment);
                trainTagList.add("read_sentence_fill");
                bundle.putParcelableArrayList("usageTrain", (ArrayList<? extends Parcelable>) expressPracticeModelList);
                bundle.putString("klgType", commonBean.getKlgType());
                bundle.putBoolean("isLastTrainModel", false);
                fillFragment.setArguments(bundle);
                if (!isRestart) {
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_read_sentence_fill), "read_sentence_fill", 1));

                }

                moduleAttrs.add("听音复述");
                // The repeat page takes the sentence list through its own factory rather than
                // through the shared bundle.
                BasicTrainBaseFragment repeatTrainFragment = RepeatTrainFragment.newInstance(expressPracticeModelList);
                basicTrainBaseFragmentList.add(repeatTrainFragment);
                trainTagList.add("listen_repeat");
                if (!isRestart) {
                    trainRecordList.add(new MoreSlideMenuModel("听音复述", "listen_repeat", 1));
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_speek_translation), "translation"));
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_fill_spell), "spell_fill"));
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_fayin_train), "phonetic"));
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_word_spell), "spell"));
                }
                break;
            case 2:
                // Level 2 hosts only spell_fill and listen_repeat, followed by five trailing
                // records for the modules not hosted here.
                moduleAttrs.add(getString(R.string.klg_fill_spell));
                BasicTrainBaseFragment fillSpellTrainFragment = new FillSpellTrainFragment();
                basicTrainBaseFragmentList.add(fillSpellTrainFragment);
                trainTagList.add("spell_fill");
                fillSpellTrainFragment.setArguments(bundle);
                if (!isRestart) {
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_fill_spell), "spell_fill", 1));

                }

                moduleAttrs.add("听音复述");
                BasicTrainBaseFragment haiRepeatTrainFragment = RepeatTrainFragment.newInstance(expressPracticeModelList);
                basicTrainBaseFragmentList.add(haiRepeatTrainFragment);
                trainTagList.add("listen_repeat");
                if (!isRestart) {
                    trainRecordList.add(new MoreSlideMenuModel("听音复述", "listen_repeat", 1));
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_speek_translation), "translation"));
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_read_sentence_fill), "read_sentence_fill"));
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_fayin_train), "phonetic"));
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_spell_memory), "spell_memory_write"));
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_word_spell), "spell"));
                }
                break;
            default:
                break;
        }
        //记录当前拼读内容
        syllable = wordArticulation.getSyllable();
    }


    /**
     * 添加短语类型训练批次
     */
    private void addPhraseTypeTrainFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("spellArticulation", wordArticulation);
        bundle.putParcelable("klgCommonBean", commonBean);
        // Phrase items use the same three levels with fewer pages. Level 0 hosts
        // read_sentence_fill only, level 1 adds listen_repeat, and level 2 hosts listen_repeat
        // only.
        int trainLevel = getTrainLevel(commonBean.getKlgCode());
        switch (trainLevel) {
            case 0:
                moduleAttrs.add(getString(R.string.klg_read_sentence_fill));
                BasicTrainBaseFragment phaseUsageFragment = new UsageTrainFragment();
                basicTrainBaseFragmentList.add(phaseUsageFragment);
                trainTagList.add("read_sentence_fill");
                bundle.putParcelableArrayList("usageTrain", (ArrayList<? extends Parcelable>) expressPracticeModelList);
                bundle.putString("klgType", commonBean.getKlgType());
                bundle.putBoolean("isLastTrainModel", true);
                phaseUsageFragment.setArguments(bundle);
                if (!isRestart) {
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_read_sentence_fill), "read_sentence_fill", 1));
                    //如果有音标，则添加音标训练模块
                    if (wordArticulation != null) {
                        trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_fayin_train), "phonetic_phase"));
                    }
                    // Phrase records never include the spell modules, and phonetic_phase appears
                    // only when articulation data exists.
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_listen_retall), "listen_repeat"));
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_speek_translation), "translation"));
                }


                break;
            case 1:
                moduleAttrs.add(getString(R.string.klg_read_sentence_fill));
                BasicTrainBaseFragment fillFragment = new UsageTrainFragment();
                basicTrainBaseFragmentList.add(fillFragment);
                trainTagList.add("read_sentence_fill");
                bundle.putParcelableArrayList("usageTrain", (ArrayList<? extends Parcelable>) expressPracticeModelList);
                bundle.putString("klgType", commonBean.getKlgType());
                bundle.putBoolean("isLastTrainModel", false);
                fillFragment.setArguments(bundle);
                if (!isRestart) {
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_read_sentence_fill), "read_sentence_fill", 1));

                }


                moduleAttrs.add("听音复述");
                BasicTrainBaseFragment repeatTrainFragment = RepeatTrainFragment.newInstance(expressPracticeModelList);
                basicTrainBaseFragmentList.add(repeatTrainFragment);
                trainTagList.add("listen_repeat");
                if (!isRestart) {
                    trainRecordList.add(new MoreSlideMenuModel("听音复述", "listen_repeat", 1));
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_speek_translation), "translation"));
                    //如果有音标，则添加音标训练模块
                    if (wordArticulation != null) {
                        trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_fayin_train), "phonetic_phase"));
                    }
                }

                break;

            case 2:
                // Level 2 hosts a single repeat page, so its record sits at index 0 and the others
                // trail.
                moduleAttrs.add("听音复述");

                BasicTrainBaseFragment haiRepeatTrainFragment = RepeatTrainFragment.newInstance(expressPracticeModelList);
                basicTrainBaseFragmentList.add(haiRepeatTrainFragment);
                trainTagList.add("listen_repeat");
                if (!isRestart) {
                    trainRecordList.add(new MoreSlideMenuModel("听音复述", "listen_repeat", 1));
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_speek_translation), "translation"));
                    trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_read_sentence_fill), "read_sentence_fill"));
                    //如果有音标，则添加音标训练模块
                    if (wordArticulation != null) {
                        trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_fayin_train), "phonetic_phase"));
                    }

                }
                break;

            default:
                break;
        }


    }


    /**
     * 添加表达类型的训练批次
     *
     * @param isSceneTalk 是否为情景对话
     */
    private void addExpressionTypeTrainFragment(boolean isSceneTalk) {
        // Expression items host a single usage page at every level. isScene switches both its tab
        // title and the page argument between situational conversation and sentence fill.
        Bundle bundle = new Bundle();
        bundle.putSerializable("spellArticulation", wordArticulation);
        bundle.putParcelable("klgCommonBean", commonBean);


        bundle.putBoolean("isLastTrainModel", true);
        moduleAttrs.add(getString(isSceneTalk ? R.string.klg_situational_conversation : R.string.klg_read_sentence_fill));
        BasicTrainBaseFragment expressUsageFragment = new UsageTrainFragment();
        basicTrainBaseFragmentList.add(expressUsageFragment);
        trainTagList.add("read_sentence_fill");
        bundle.putParcelableArrayList("usageTrain", (ArrayList<? extends Parcelable>) expressPracticeModelList);
        bundle.putString("klgType", commonBean.getKlgType());
        bundle.putBoolean("isScene", isSceneTalk);
        expressUsageFragment.setArguments(bundle);
        if (!isRestart) {
            // The first record carries the same title as the tab, so the more-mode menu matches
            // it.
            trainRecordList.add(new MoreSlideMenuModel(getString(isSceneTalk ? R.string.klg_situational_conversation : R.string.klg_read_sentence_fill), "read_sentence_fill", 1));
            trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_listen_retall), "listen_repeat"));
            trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_speek_translation), "translation"));
        }


    }


    /**
     * 添加ESP类型课程训练批次
     */
    private void addESPTypeTrainFragment() {

        // ESP items always host the phrase pronunciation page. Level 2 also hosts listen_repeat,
        // and the pronunciation page receives haiRepeatTrain true only in that case.
        Bundle bundle = new Bundle();
        bundle.putParcelable("klgCommonBean", commonBean);
        bundle.putSerializable("spellArticulation", wordArticulation);
        BasicTrainBaseFragment espPhasePerTrainFragment = new PronunciatioPhraseTrainFragment();
        moduleAttrs.add(getString(R.string.klg_fayin_train));
        basicTrainBaseFragmentList.add(espPhasePerTrainFragment);
        trainTagList.add("phonetic_phase");
        if (!isRestart) {
            trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_fayin_train), "phonetic_phase", 1));

        }

        int trainLevel = getTrainLevel(commonBean.getKlgCode());
        if (trainLevel == 2) {
            bundle.putBoolean("haiRepeatTrain", true);
            // setArguments is called in each branch after haiRepeatTrain is set, so the page gets
            // the final value.
            espPhasePerTrainFragment.setArguments(bundle);

            moduleAttrs.add("听音复述");
            //没有例句时，用课程的英文释义生成复述句子
            if (expressPracticeModelList == null || expressPracticeModelList.size() == 0) {
                expressPracticeModelList = new ArrayList<>();
                // The fallback is one ExpressPracticeModel with one sentence: the item's English
                // meaning, with its voice and time and no hidden words. It replaces the field, so
                // the later guide and result screens receive this list too.
                ExpressPracticeModel expressPracticeModel = new ExpressPracticeModel();
                List<WordPracticeModel> oneSentenceList = new ArrayList<>();
                WordPracticeModel wordPracticeModel = new WordPracticeModel();
                wordPracticeModel.setSentence(commonBean.getEnglishMeaning());
                wordPracticeModel.setVoiceTime(commonBean.getMeaningTime());
                wordPracticeModel.setSenvoice(commonBean.getMeaningVoice());
                wordPracticeModel.setHideWordList(new ArrayList<>());
                oneSentenceList.add(wordPracticeModel);
                expressPracticeModel.setOneSentenceList(oneSentenceList);
                expressPracticeModel.setExpressType(1);
                Log.e("ppp", "espesptrue");

                expressPracticeModelList.add(expressPracticeModel);
            }

            BasicTrainBaseFragment haiRepeatTrainFragment = RepeatTrainFragment.newInstance(expressPracticeModelList);
            basicTrainBaseFragmentList.add(haiRepeatTrainFragment);
            trainTagList.add("listen_repeat");
            if (!isRestart) {
                trainRecordList.add(new MoreSlideMenuModel(getString(R.string.klg_listen_retall), "listen_repeat", 1));

            }
        } else {

            // Other levels host only the pronunciation page and add no repeat record.
            bundle.putBoolean("haiRepeatTrain", false);
            espPhasePerTrainFragment.setArguments(bundle);
        }


    }

    /**
     * 从更多模式进入时，只添加单个训练模块
     *
     * @param trainTag 当前模块的traintag
     */
    private void addTrainFragment(String trainTag) {
        // The record passed by the more screen becomes the only entry, at index 0, which is the
        // one saveTrainRecordData returns.
        if (!isRestart) {
            MoreSlideMenuModel oneMoreSlideMenuModel = getIntent().getParcelableExtra(KEY_MoreSlideMenuModel);
            trainRecordList.add(oneMoreSlideMenuModel);
        }


        BasicTrainBaseFragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putSerializable("spellArticulation", wordArticulation);
        bundle.putParcelable("klgCommonBean", commonBean);
        bundle.putParcelableArrayList("usageTrain", (ArrayList<? extends Parcelable>) expressPracticeModelList);
        bundle.putString("klgType", commonBean.getKlgType());
        // is_more_enter true is set only on this single-module path.
        bundle.putBoolean("is_more_enter", true);

        // Each tag maps to one page class and one tab title. An unknown tag adds nothing, which
        // leaves the page and tag lists empty.
        switch (trainTag) {


            case "spell":
                fragment = new SpellTrainFragment();
                moduleAttrs.add(getString(R.string.klg_word_spell));
                break;
            case "phonetic":
                fragment = new PronunciatioTrainFragment();
                moduleAttrs.add(getString(R.string.klg_fayin_train));
                break;
            case "read_sentence_fill":
                fragment = new UsageTrainFragment();
                moduleAttrs.add(getString(R.string.klg_read_sentence_fill));
                break;
            case "spell_fill":
                fragment = new FillSpellTrainFragment();
                moduleAttrs.add(getString(R.string.klg_fill_spell));
                break;
            case "spell_memory_write":
                fragment = new SpellMemoryWriteFragment();
                moduleAttrs.add(getString(R.string.klg_spell_memory));
                break;
            case "listen_repeat":
                fragment = RepeatTrainFragment.newInstance(expressPracticeModelList, true);
                moduleAttrs.add(getString(R.string.klg_listen_retall));

                break;
            case "translation":
                fragment = TranslationTrainFragment.newInstance(expressPracticeModelList);
                moduleAttrs.add(getString(R.string.klg_speek_translation));
                break;
            case "phonetic_phase":
                fragment = new PronunciatioPhraseTrainFragment();
                moduleAttrs.add(getString(R.string.klg_fayin_train));
                break;
            default:
                break;
        }
        if (fragment != null) {
            // The listen_repeat and translation pages are built by factories from the sentence
            // list, so the shared bundle is not applied to them.
            if (!trainTag.equals("listen_repeat") && !trainTag.equals("translation")) {
                fragment.setArguments(bundle);

            }
            // The page and its tag are added together to keep the lists aligned.
            basicTrainBaseFragmentList.add(fragment);
            trainTagList.add(trainTag);
        }
    }


    /**
     * Wires the pages into the pager and builds one tab per title. Tab i and page i describe the
     * same module because moduleAttrs is filled alongside the pages.
     */
    private void initViewPagerAndMagicIndicator(MagicIndicator magicIndicator, List<String> moduleAttrsList) {


        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), basicTrainBaseFragmentList);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page's fragment alive, so a page keeps its
        // state when the user swipes away and comes back.
        viewPager.setOffscreenPageLimit(basicTrainBaseFragmentList.size());

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With three pages or fewer, adjust mode spreads the tabs evenly across the strip; with
        // more, the strip can scroll.
        if (basicTrainBaseFragmentList.size() <= 3) {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The count is null-safe, and titles come from the list passed in rather than from
                // the field.
                return moduleAttrsList == null ? 0 : moduleAttrsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new CustomColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#81c2ee"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#009de6"));
                simplePagerTitleView.setText(moduleAttrsList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager, which raises onPageSelected just as a
                        // swipe does.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // A transparent line keeps the indicator invisible, so only the title colours mark
                // the selected tab.
                linePagerIndicator.setColors(Color.TRANSPARENT);
                linePagerIndicator.setLineWidth(KlgToolUtils.dip2px(context, 50));
                linePagerIndicator.setRoundRadius(KlgToolUtils.dip2px(context, 1.5f));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 2));
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards pager scrolling and selection to the tab strip so it follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.klg_menu_basic_train, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The train menu stays hidden until isLoadSuccess is set. setViewAndUpdata and
        // loadingSuccess call invalidateOptionsMenu to run this method again.
        menu.findItem(R.id.menu_train).setVisible(isLoadSuccess);
        // All four icons in the action view send their taps to onClick of this activity.
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_train_pause).setOnClickListener(this);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_card).setOnClickListener(this);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.klg_icon_model_change).setOnClickListener(this);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_operate).setOnClickListener(this);

        // The mode-change icon is hidden for types E, ESP and G. The later G check hides it again
        // through getKlgCommonBean, which returns the same bean.
        boolean isHaiRepeatOrESP = TextUtils.equals("E", commonBean.getKlgType()) ||
                TextUtils.equals("ESP", commonBean.getKlgType())
                || TextUtils.equals("G", commonBean.getKlgType());

        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.klg_icon_model_change).setVisibility(isHaiRepeatOrESP ? View.GONE : View.VISIBLE);
        //从更多模式进来后，更多模式图标进行调整
        String trainTag = getIntent().getStringExtra("trainTag");
        // In single-module mode the icon switches to the more image and sends the user back to the
        // more screen when tapped, and the operate-guide icon is hidden.
        if (!TextUtils.isEmpty(trainTag)) {
            ImageView img_klg_icon_model_change = (ImageView) menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.klg_icon_model_change);
            img_klg_icon_model_change.setImageResource(R.mipmap.klg_icon_model_more);
            menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_operate).setVisibility(View.GONE);

        }

        if (TextUtils.equals("G", getKlgCommonBean().getKlgType())) {
            menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.klg_icon_model_change).setVisibility(View.GONE);
        }


        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button takes the back path, so the pause-dialog gate in onBackPressed
        // applies to it as well.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        //防止连点
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        // Taps within 500 ms of the last accepted tap are dropped, and time is updated only for
        // accepted taps. Example: taps at 0, 300 and 600 ms accept the first and the third.
        time = System.currentTimeMillis();

        // The base class handles its own views before the menu icons are checked here.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.img_train_pause) {
            Log.e("aaaa", "img_train_pause");
            showTrainPauseDialog();
        } else if (id == R.id.img_card) {
            Log.e("aaaa", "img_card");
            //撤销闯关
            pauseCurrentTrainProgress();
            KlgCardDialogConfigBean klgCardDialogConfigBean = new KlgCardDialogConfigBean();
            klgCardDialogConfigBean.setRetractCard(true);
            // The card dialog reports back through onCardDismiss, which turns the pause dialog
            // back on and resumes the page.
            KlgCardDialogManager.opanKlgCardByList(this, getSupportFragmentManager(), commonBean, "", klgCardDialogConfigBean, this);
            //禁止弹出暂停dialog
            enableShowPauseDialog = false;
        } else if (id == R.id.img_operate) {
            Log.e("aaaa", "此功能暂时关闭img_operate");
            //判断当前训练页面处在什么模块
            isContinueTrain = true;
            // isContinueTrain makes clostAlertOperate resume this page instead of restarting it
            // when the guide closes.
            pauseCurrentTrainProgress();
            // The index is checked before the page's pause button is hidden.
            if (basicTrainBaseFragmentList.size() > currentTrainIndex) {
                basicTrainBaseFragmentList.get(currentTrainIndex).hidePauseBtn();
            }
            isCurrentTrainModel(currentTrainTag, true);
        } else if (id == R.id.klg_icon_model_change) {
            //判断来源，如果是从全的单个训练模式进来，则将当前结果返回
            if (!TextUtils.isEmpty(getIntent().getStringExtra("trainTag"))) {
                Log.e("aaaa", "从全的单个训练模式进入到荐并重新开始");
                // Single-module mode returns result 201 with the record and closes, so the more
                // screen handles what happens next.
                saveTrainRecordData(201);
                finish();

            } else {
                // Otherwise the more screen opens with the current data and records, and its
                // answer comes back to onActivityResult under REQUEST_TO_MORE.
                KlgMoreActivity.launch(this, REQUEST_TO_MORE, commonBean, wordArticulation, expressPracticeModelList, trainRecordList, false);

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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("aaaaa", "requestCode:" + requestCode + "....+resultCode:" + resultCode);
        // Handles results from KlgMoreActivity (REQUEST_TO_MORE) and from a single-module run
        // launched from it (201).
        if (requestCode == REQUEST_TO_MORE || requestCode == 201) {

            if (resultCode == 102) {
                //继续训练
                continueTrain();
            } else if (resultCode == 119) {
                finish();
            } else if (resultCode == 103) {
                //重新开始
                if (data != null) {
                    // Pass states are copied by module tag, first match only, and records with no
                    // matching tag keep their state. Example: an original spell record with isPass
                    // 0 sets this list's spell record to 0.
                    if (trainRecordList != null) {
                        List<MoreSlideMenuModel> originalTrainRecordList = data.getParcelableArrayListExtra("originalTrainRecordList");
                        for (MoreSlideMenuModel oneOriginalTrain : originalTrainRecordList) {
                            for (MoreSlideMenuModel oneTrain : trainRecordList) {
                                if (TextUtils.equals(oneOriginalTrain.getModuleTag(), oneTrain.getModuleTag())) {
                                    oneTrain.setIsPass(oneOriginalTrain.getIsPass());
                                    break;
                                }
                            }

                        }
                    }
                }

                // The static fields must be filled before launch, because the new instance reads
                // them in setViewAndUpdata instead of loading again.
                KlgCourseWareManager.expressPracticeModelList = expressPracticeModelList;
                KlgCourseWareManager.wordArticulation = wordArticulation;
                KlgCourseWareManager.trainRecordList = trainRecordList;

                finish();
                KlgBasicTrainActivity.launch(this, getKlgCommonBean(), true);
            } else if (resultCode == 0) {
                finish();
            } else if (resultCode == 400) {
                finish();
            } else if (resultCode == 401) {
                finish();
            } else if (resultCode == 402) {
                finish();
                // Starts over without the restart flag, so the new instance goes through the
                // presenter or ESP path and builds new records.
                KlgBasicTrainActivity.launch(this, getKlgCommonBean());
            } else if (resultCode == 200) {
                Log.e("aaaa", "有过训练 重新训练 销毁重新加载");
                if (data != null) {
                    if (trainRecordList != null) {
                        List<MoreSlideMenuModel> originalTrainRecordList = data.getParcelableArrayListExtra("originalTrainRecordList");
                        for (MoreSlideMenuModel oneOriginalTrain : originalTrainRecordList) {
                            for (MoreSlideMenuModel oneTrain : trainRecordList) {
                                if (TextUtils.equals(oneOriginalTrain.getModuleTag(), oneTrain.getModuleTag())) {
                                    oneTrain.setIsPass(oneOriginalTrain.getIsPass());
                                    break;
                                }
                            }

                        }
                    }
                }

                // Same stash-and-relaunch as for code 103.
                KlgCourseWareManager.expressPracticeModelList = expressPracticeModelList;
                KlgCourseWareManager.wordArticulation = wordArticulation;
                KlgCourseWareManager.trainRecordList = trainRecordList;

                finish();
                KlgBasicTrainActivity.launch(this, getKlgCommonBean(), true);
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //切换训练模块
        //当用户切换训练fragment时，立即停止语音评测
        stopSpeechEvaluation(false);

        pauseStudyTimeTimer();
        pauseCountTimeTimer();
        if (basicTrainBaseFragmentList != null) {
            // The index used here is still the page being left.
            basicTrainBaseFragmentList.get(currentTrainIndex).pauseTrainStudy(true, false);
        }

        //立即关闭评测弹框
        dismissEvaluationDialog();
        currentTrainIndex = position;
        currentTrainTag = trainTagList.get(position);
        // isCurrentTrainModel from the base class decides about the new tag; when it returns true,
        // a countdown of type 0 is started.
        boolean isTrainModel = isCurrentTrainModel(currentTrainTag, false);
        Log.e("20221101", "currentTrainModel:" + isTrainModel);
        if (isTrainModel) {

            startTrainCountTime(0);

        }


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCardDismiss(int type, int position, KlgCommonBean commonBean, String isGetCardFlag) {
        Log.e("aaaa", "onCardDismiss");
        enableShowPauseDialog = true;
        //点击dialog外区域，则恢复程序继续进行
        continueTrain();


    }

    @Override
    protected void continueTrain() {
        Log.e(TAG, "continueTrain");
        if (basicTrainBaseFragmentList != null) {
            basicTrainBaseFragmentList.get(viewPager.getCurrentItem()).resumeTrainStudy();
        }
    }

    @Override
    protected void reTrainStart() {
        Log.e(TAG, "reTrainStart");
        pauseThreeSecondTimer();
        if (TextUtils.equals(currentTrainTag, "spell")) {
            if (basicTrainBaseFragmentList != null) {
                if (basicTrainBaseFragmentList.size() > 0) {
                    //通知子类清空当前记录进行重新训练
                    basicTrainBaseFragmentList.get(currentTrainIndex).pauseTrainStudy(true);
                    startTrainCountTime(1);
                }
            }

        } else if (TextUtils.equals(currentTrainTag, "spell_fill")) {
            if (basicTrainBaseFragmentList != null) {
                if (basicTrainBaseFragmentList.size() > 0) {
                    //通知子类清空当前记录进行重新训练
                    basicTrainBaseFragmentList.get(currentTrainIndex).pauseTrainStudy(true);
                    startTrainCountTime(2);

                }
            }
        } else if (TextUtils.equals(currentTrainTag, "spell_memory_write")) {
            if (basicTrainBaseFragmentList != null) {
                if (basicTrainBaseFragmentList.size() > 0) {
                    //通知子类清空当前记录进行重新训练
                    basicTrainBaseFragmentList.get(currentTrainIndex).pauseTrainStudy(true);
                    startTrainCountTime(7);

                }
            }
        } else if (TextUtils.equals(currentTrainTag, "phonetic_phase")) {
            startTrainCountTime(8);
            resetPronunciationTrain();
        } else if (TextUtils.equals(currentTrainTag, "phonetic")) {
            resetPronunciationTrain();

        } else if (TextUtils.equals(currentTrainTag, "listen_repeat")) {
            // The commonBean checks guard only the usage-based branches.
            if (commonBean == null) {
                return;
            }
            startTrainCountTime(9);
            resetUsageTrain();
        } else if (TextUtils.equals(currentTrainTag, "translation")) {
            if (commonBean == null) {
                return;
            }
            startTrainCountTime(10);
            resetUsageTrain();
        } else {
            if (commonBean == null) {
                return;
            }
            resetUsageTrain();

        }
    }

    @Override
    protected void startTrainAfterCountTime() {
        if (basicTrainBaseFragmentList != null && currentTrainIndex < basicTrainBaseFragmentList.size()) {
            basicTrainBaseFragmentList.get(currentTrainIndex).startSubModeTrain();
        }
    }

    @Override
    protected void onEvaluationSuccessCallBack(int evaluateType, String evaluationId, LgEvaluateObj lgEvaluateObj) {
        if (basicTrainBaseFragmentList != null && currentTrainIndex < basicTrainBaseFragmentList.size()) {
            basicTrainBaseFragmentList.get(currentTrainIndex).speechEvaluationSuccess(evaluateType, evaluationId, lgEvaluateObj);
        }
    }

    @Override
    protected void enterNextTrainModel() {

        //判断当前页面来源是否为从更多模式进来
        if (!TextUtils.isEmpty(getIntent().getStringExtra("trainTag"))) {
            saveTrainRecordData(101);
            finish();
            return;
        }
        //判断当前训练tag
        if (currentTrainIndex < basicTrainBaseFragmentList.size() - 1) {
            // currentTrainTag is set before setCurrentItem, and onPageSelected then sets both
            // index and tag for the new position.
            currentTrainTag = trainTagList.get(currentTrainIndex + 1);
            viewPager.setCurrentItem(currentTrainIndex + 1);

        } else {
            //进入下一页
            enterUsageTrainResultActivity(wordArticulation, trainRecordList, expressPracticeModelList);
        }
    }

    @Override
    protected KlgCommonBean getKlgCommonBean() {
        return commonBean;
    }

    @Override
    protected void enterPronounceSubTrainModel(PronounceBaseFragment.PronounceState pronounceState) {
        Log.e("aaaaaaaaaaaa", "currentTrainIndex:" + currentTrainIndex);
        if (basicTrainBaseFragmentList != null && currentTrainIndex < basicTrainBaseFragmentList.size()) {
            basicTrainBaseFragmentList.get(currentTrainIndex).changePronounceTrainModel(pronounceState);
        }

    }

    @Override
    protected void pauseCurrentTrainProgress() {
        //如果正在语音评测，需要将评测关闭
        stopSpeechEvaluation(false);
        pauseCountTimeTimer();
        pauseStudyTimeTimer();
        //通知子类改变相应的状态
        if (basicTrainBaseFragmentList != null && currentTrainIndex < basicTrainBaseFragmentList.size()) {
            basicTrainBaseFragmentList.get(currentTrainIndex).showPauseBtn();
            basicTrainBaseFragmentList.get(currentTrainIndex).pauseTrainStudy(false);
        }
    }

    @Override
    protected void resetUsageTrain() {
        if (basicTrainBaseFragmentList != null && currentTrainIndex < basicTrainBaseFragmentList.size()) {
            basicTrainBaseFragmentList.get(currentTrainIndex).restartUsageTrain();
        }
    }

    /**
     * Not an override here; reTrainStart calls it for the phonetic tags.
     */
    protected void resetPronunciationTrain() {
        if (basicTrainBaseFragmentList != null && currentTrainIndex < basicTrainBaseFragmentList.size()) {
            basicTrainBaseFragmentList.get(currentTrainIndex).restartProunciatioTrain();
        }
    }

    @Override
    protected void updateCountTimeProgress(int pro, int countTime) {
        if (basicTrainBaseFragmentList != null && currentTrainIndex < basicTrainBaseFragmentList.size()) {
            basicTrainBaseFragmentList.get(currentTrainIndex).updateCountTimeProgress(pro, countTime);
        }

        if (pro >= countTime) {
            if (trainRecordList != null && currentTrainIndex < trainRecordList.size()) {
                trainRecordList.get(currentTrainIndex).setIgnoreTrain(0);
            }
        }
    }

    @Override
    protected void updateCurrentTrainResult(boolean isPass, float trainScore) {
        if (trainRecordList != null && currentTrainIndex < trainRecordList.size()) {
            trainRecordList.get(currentTrainIndex).setIsPass(isPass ? 1 : 0);
            trainRecordList.get(currentTrainIndex).setTrainScore(trainScore);
            trainRecordList.get(currentTrainIndex).setTrainTime((int) (System.currentTimeMillis() - startTime) / 1000);
            startTime = System.currentTimeMillis();
            Log.e("完成训练", "currentTrainTag:" + currentTrainTag);

            if (mPresenter != null) {
                if (trainRecordList != null && currentTrainIndex < trainRecordList.size()) {
                    mPresenter.pushKnowledgeEvent(trainRecordList.get(currentTrainIndex), commonBean);
                }

            }
        }
    }


    @Override
    public void onBackPressed() {
        if (!enableShowPauseDialog) {
            return;
        }
        //更新当前更多退出页面所传递的值
        saveTrainRecordData(101);
        super.onBackPressed();
    }

    /**
     * Returns only trainRecordList.get(0). In single-module mode that is the record passed in;
     * otherwise it is the first hosted module. A null or empty list gives an intent without the
     * extra.
     */
    private void saveTrainRecordData(int resultCode) {

        Intent intent = new Intent();

        if (trainRecordList != null && trainRecordList.size() > 0) {
            //只保存第一条训练记录
            intent.putExtra("trainRecord", trainRecordList.get(0));
        }
        setResult(resultCode, intent);
    }

    /**
     * Closes whichever guide overlay is visible and returns to training. It continues the page if
     * there is a training record or the operate button opened the guide, and otherwise restarts
     * the module. isContinueTrain is cleared last so the next guide falls back to the default.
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
        if (fillSpellAlertviewPager != null && fillSpellAlertviewPager.getVisibility() == View.VISIBLE) {
            fillSpellAlertviewPager.setVisibility(View.GONE);
        }
        if (repeatViewpager != null && repeatViewpager.getVisibility() == View.VISIBLE) {
            repeatViewpager.setVisibility(View.GONE);
        }
        if (haiTrainRecord || isContinueTrain) {
            continueTrain();
        } else {
            //没有训练记录时，重新开始当前训练
            reTrainStart();
        }
        isContinueTrain = false;
    }

    @Override
    protected void showSpellTrainOperateAlertDialog(boolean isOnlyShowSpell) {
        enableShowPauseDialog = false;
        ViewStub spellStub = (ViewStub) findViewById(R.id.viewstub_spell_train_alert);
        if (spellStub != null) {
            spellStub.inflate();
            spellAlertviewPager = findViewById(R.id.alert_viewpager);
            AlertSlideOperateFragment alertSlideOperateFragment = new AlertSlideOperateFragment();
            AlertSpellTrainOperateFragment alertSpellTrainOperateFragment = new AlertSpellTrainOperateFragment();
            List<Fragment> oneDataFragment = new ArrayList<>();
            //处在第一个训练模块且不只显示拼写提示时，显示滑动交互界面
            if (isOnlyShowSpell == false && currentTrainIndex == 0) {
                oneDataFragment.add(alertSlideOperateFragment);
            }
            oneDataFragment.add(alertSpellTrainOperateFragment);
            Bundle bundle = new Bundle();
            bundle.putString("klgName", commonBean.getKlgName());
            // Example: currentTrainIndex 1 with isOnlyShowSpell false gives only the spell page
            // and a flag of true. Index 0 with false gives both pages and a flag of false.
            bundle.putBoolean("isOnlyShowSpellAlert", isOnlyShowSpell || currentTrainIndex != 0);
            bundle.putSerializable("spellArticulation", wordArticulation);
            alertSpellTrainOperateFragment.setArguments(bundle);
            ViewPagerFragmentAdapter spellTrainViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), oneDataFragment);
            spellAlertviewPager.setAdapter(spellTrainViewPagerFragmentAdapter);
        } else {
            if (spellAlertviewPager != null) {
                spellAlertviewPager.setVisibility(View.VISIBLE);
                spellAlertviewPager.setCurrentItem(0, false);
            }
        }

    }

    @Override
    protected void showPhoneticTrainOperateAlertDialog(boolean isOnlyShowSpell) {
        enableShowPauseDialog = false;
        ViewStub spellStub = (ViewStub) findViewById(R.id.viewstub_phonetic_train_alert);
        if (spellStub != null) {
            spellStub.inflate();
            phoneticAlertviewPager = findViewById(R.id.alert_phonetic_viewpager);
            AlertBaseFragment alertPronounceTrainOperateFragment = new AlertPronunceESPTrainOperateFragment();
            List<Fragment> oneDataFragment = new ArrayList<>();
            oneDataFragment.add(alertPronounceTrainOperateFragment);
            Bundle bundle = new Bundle();
            bundle.putString("klgName", commonBean.getKlgName());
            bundle.putString("klgType", commonBean.getKlgType());
            alertPronounceTrainOperateFragment.setArguments(bundle);
            ViewPagerFragmentAdapter spellTrainViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), oneDataFragment);
            phoneticAlertviewPager.setAdapter(spellTrainViewPagerFragmentAdapter);
        } else {
            if (phoneticAlertviewPager != null) {
                phoneticAlertviewPager.setVisibility(View.VISIBLE);
                phoneticAlertviewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    protected void showUsageTrainOperateAlertDialog() {
        enableShowPauseDialog = false;
        ViewStub spellStub = (ViewStub) findViewById(R.id.viewstub_usage_train_alert);
        if (spellStub != null) {
            spellStub.inflate();
            usageAlertviewPager = findViewById(R.id.alert_usage_viewpager);
            AlertBaseFragment alertUsageTrainOperateFragment = new AlertUsageTrainOperateFragment();
            List<Fragment> oneDataFragment = new ArrayList<>();
            oneDataFragment.add(alertUsageTrainOperateFragment);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("usageTrain", (ArrayList<? extends Parcelable>) expressPracticeModelList);
            alertUsageTrainOperateFragment.setArguments(bundle);
            ViewPagerFragmentAdapter usageTrainViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), oneDataFragment);
            usageAlertviewPager.setAdapter(usageTrainViewPagerFragmentAdapter);
        } else {
            if (usageAlertviewPager != null) {
                usageAlertviewPager.setVisibility(View.VISIBLE);
                usageAlertviewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    protected void showSpellFillTrainOperateAlertDialog(boolean isOnlyShowSpell) {
        enableShowPauseDialog = false;
        ViewStub spellStub = (ViewStub) findViewById(R.id.viewstub_fill_spell_train_alert);
        if (spellStub != null) {
            spellStub.inflate();
            fillSpellAlertviewPager = findViewById(R.id.alert_fill_spell_viewpager);
            AlertSlideOperateFragment alertSlideOperateFragment = new AlertSlideOperateFragment();
            AlertSpellFillTrainOperateFragment alertSpellFillTrainOperateFragment = new AlertSpellFillTrainOperateFragment();
            List<Fragment> oneDataFragment = new ArrayList<>();
            Log.e("abc", "第一次加载 展示填空拼写训练操作引导图" + isOnlyShowSpell);
            if (isOnlyShowSpell == false && currentTrainIndex == 0) {
                oneDataFragment.add(alertSlideOperateFragment);
            }
            oneDataFragment.add(alertSpellFillTrainOperateFragment);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isOnlyShowSpellAlert", isOnlyShowSpell || currentTrainIndex != 0);
            bundle.putSerializable("spellArticulation", wordArticulation);
            alertSpellFillTrainOperateFragment.setArguments(bundle);
            ViewPagerFragmentAdapter usageTrainViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), oneDataFragment);
            fillSpellAlertviewPager.setAdapter(usageTrainViewPagerFragmentAdapter);
        } else {
            if (fillSpellAlertviewPager != null) {
                fillSpellAlertviewPager.setVisibility(View.VISIBLE);
                fillSpellAlertviewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    protected void showSpellMemoryWriteTrainOperateAlertDialog(boolean isOnlyShowSpell) {
        enableShowPauseDialog = false;
        ViewStub spellStub = (ViewStub) findViewById(R.id.viewstub_spell_train_alert);
        if (spellStub != null) {
            spellStub.inflate();
            spellAlertviewPager = findViewById(R.id.alert_viewpager);
            AlertSlideOperateFragment alertSlideOperateFragment = new AlertSlideOperateFragment();
            AlertSpellMemoryWriteTrainOperateFragment operateFragment = new AlertSpellMemoryWriteTrainOperateFragment();
            List<Fragment> oneDataFragment = new ArrayList<>();
            if (isOnlyShowSpell == false) {
                oneDataFragment.add(alertSlideOperateFragment);
            }
            oneDataFragment.add(operateFragment);

            Bundle bundle = new Bundle();
            bundle.putString("klgName", commonBean.getKlgName());
            bundle.putBoolean("isOnlyShowSpellAlert", isOnlyShowSpell);
            bundle.putSerializable("spellArticulation", wordArticulation);
            operateFragment.setArguments(bundle);
            ViewPagerFragmentAdapter spellTrainViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), oneDataFragment);
            spellAlertviewPager.setAdapter(spellTrainViewPagerFragmentAdapter);
        } else {
            if (spellAlertviewPager != null) {
                spellAlertviewPager.setVisibility(View.VISIBLE);
                spellAlertviewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    protected void showRepeatTrainOperateAlertDialog() {
        enableShowPauseDialog = false;
        ViewStub spellStub = (ViewStub) findViewById(R.id.viewstub_repeat_train_alert);
        if (spellStub != null) {
            spellStub.inflate();
            repeatViewpager = findViewById(R.id.alert_repeat_viewpager);
            List<Fragment> oneDataFragment = new ArrayList<>();
            oneDataFragment.add(AlertRepeatTrainOperateFragment.newInstance());
            ViewPagerFragmentAdapter usageTrainViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), oneDataFragment);
            repeatViewpager.setAdapter(usageTrainViewPagerFragmentAdapter);
        } else {
            if (repeatViewpager != null) {
                repeatViewpager.setVisibility(View.VISIBLE);
                repeatViewpager.setCurrentItem(0, false);
            }
        }
    }


    @Override
    protected String getTitleName() {
        return null;
    }

    @Override
    public void loadingSuccess(WordArticulation wordArticulation, BaseKlgPresenter.LoadStatus loadStatus) {

    }

}
