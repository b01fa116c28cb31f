/*
 * Shows the end-of-training result screen for one knowledge item, reading its data from the static
 * KlgManager fields instead of intent extras. In setViewAndUpdata, pass or fail is decided by a
 * majority of passed recommended trainings. The outcome is sent to the presenter, and the pass or
 * fail images, buttons and item detail sections (phonetics, meaning, sentence pattern, usage,
 * example sentence, picture) are built from the bean. Clicks drive audio playback with speaker
 * animations, dialogs, and navigation to neighbouring items. Leaving the screen records the user's
 * choice in KlgManager.operateType, and onResume closes this screen when that value is 1.
 */
package com.zenreren.klgcourseware.ui.newKlg.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgActivity;
import com.zenreren.klgcourseware.base.BaseKlgPresenter;
import com.zenreren.klgcourseware.entity.WordEngCxAndExplain;
import com.zenreren.klgcourseware.entity.bean.ErrorStates;
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.entity.newKlg.rank.KlgRankUnitUIBean;
import com.zenreren.klgcourseware.entity.newKlg.result.KlgPersonalScoreBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.manager.KlgMediaManager;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.feedback.KlgFeedbackDialog;
import com.zenreren.klgcourseware.ui.newKlg.klgList.KlgListDialog;
import com.zenreren.klgcourseware.ui.newKlg.main.fragment.meaning.KlgChineseMeaningFragment;
import com.zenreren.klgcourseware.ui.newKlg.main.fragment.meaning.KlgEnglishMeaningFragment;
import com.zenreren.klgcourseware.ui.newKlg.main.fragment.meaning.KlgOnlyChineseMeaningFragment;
import com.zenreren.klgcourseware.ui.newKlg.manager.KlgTotalResultSoundPlayer;
import com.zenreren.klgcourseware.ui.newKlg.more.KlgMoreTrainActivity;
import com.zenreren.klgcourseware.ui.newKlg.result.rank.KlgRankDialog;
import com.zenreren.klgcourseware.ui.widget.VolumeAlignImageSpan;
import com.zenreren.klgcourseware.utils.KlgBitmapUtils;
import com.zenreren.klgcourseware.utils.KlgTimeUtils;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc    : 训练结果
 */
public class KlgTrainResultActivity extends BaseKlgActivity implements IKlgTrainResultView {
    /**
     * Created in setViewAndUpdata with this activity passed as all three arguments, then reused by
     * reloadData and showLevelUpDialog.
     */
    private KlgTrainResultPresenter mPresenter;
    /**
     * 单词所有信息的实体
     */
    private KlgUIBean klgUIBean;
    /**
     * 是否通过
     */
    private boolean isPass;
    /**
     * Image span that draws the speaker icon at the end of the example sentence. It is created
     * once and reused; it stays null when the sentence has no audio, and controlImgAnimation then
     * skips the sentence icon.
     */
    private VolumeAlignImageSpan centerAlignImageSpan;
    /**
     * Created lazily on the first playSound call, so pause and release in onPause and onDestroy
     * must null-check it.
     */
    private KlgMediaManager klgMediaManager;
    /**
     * Built with the pass outcome once that outcome is known in setViewAndUpdata, and paused and
     * released with the activity's lifecycle.
     */
    private KlgTotalResultSoundPlayer resultSoundPlayer;
    /**
     * 喇叭按钮：美式、英式、例句
     */
    private ImageView img_usPhonetic, img_unPhonetic, img_senPhonetic;
    /**
     * The same list object as KlgManager.recommendTrainDataList, so restartTrain's changes to its
     * items are visible to any other code holding that list.
     */
    private List<KlgTrainModelData> recommendTrainDataList;
    /**
     * Type of the meaning fragment currently shown. The -1 start value matches no fragment tag, so
     * the first showMeaningFragment call has nothing to hide.
     */
    private int lastType = -1;
    /**
     * 排名列表
     */
    private List<KlgRankUnitUIBean> uiTotalList, uiStudyModelList, uiPioneerList, uiTalentList;

    /**
     * Starts the screen with a plain intent; the data to show must already be in
     * KlgManager.klgUIBean and recommendTrainDataList before this is called.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, KlgTrainResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both values are copied from KlgManager before super.onCreate, since the base class is
        // expected to call setViewAndUpdata, which reads them.
        klgUIBean = KlgManager.klgUIBean;
        recommendTrainDataList = KlgManager.recommendTrainDataList;
        //进行判空
        if (klgUIBean == null) {
            finish();
            // Android throws if an activity's onCreate never calls super.onCreate, so it is still
            // called, with null to skip restoring state, on the finishing path.
            super.onCreate(null);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_activity_train_result;
    }

    /***
     * 处理初始化与准备数据
     */
    @Override
    protected void setViewAndUpdata() {
        // The list is iterated below and again in restartTrain, so a null list (or a null bean)
        // closes the screen instead.
        if(klgUIBean == null || recommendTrainDataList == null){
            finish();
            return;
        }
        // The presenter is created only after the null checks above, so later calls to mPresenter
        // assume setViewAndUpdata got this far.
        mPresenter = new KlgTrainResultPresenter(this, this, this);
        if (mToolbar != null) {
            mToolbar.setBackgroundResource(R.color.transparent);
            tv_title.setText(klgUIBean.getKlgName());
            ViewTreeObserver viewTreeObserver = tv_title.getViewTreeObserver();
            // The title's screen position is only known after layout, so the rank button is placed
            // in a one-shot pre-draw pass.
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first so the repositioning runs once. Returning
                    // false cancels this frame, so the next draw already uses the new margin.
                    tv_title.getViewTreeObserver().removeOnPreDrawListener(this);
                    int[] location = new int[2];
                    tv_title.getLocationOnScreen(location);
                    Log.e("onPreDraw", "tv_title x:" + location[0]);
                    Log.e("onPreDraw", "tv_title y:" + location[1]);
                    View img_rank = findViewById(R.id.img_rank);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_rank.getLayoutParams();
                    // Puts the rank icon 12dp below the title's top edge on screen. For example, a
                    // title at y=96px on a 3x density screen gives a top margin of 96+36=132px.
                    params.topMargin = location[1] + KlgToolUtils.dip2px(KlgTrainResultActivity.this, 12f);
                    img_rank.setLayoutParams(params);
                    return false;
                }

            });
        }
        // Section visibility is set before initView, which then adjusts margins only on the views
        // that showKlgMessage left in place.
        showKlgMessage();
        int allCount = recommendTrainDataList.size();
        int passCount = 0;
        for (KlgTrainModelData item : recommendTrainDataList) {
            if (item.isPass()) {
                passCount++;
            }
        }
        // A strict majority is needed. With 4 trainings, 2 passes gives 4 > 4, which is false, so
        // the result is a fail; 3 passes gives a pass. An empty list gives 0 > 0, so it also
        // counts as a fail.
        isPass = passCount * 2 > allCount;
        // Submitting starts the presenter's load, which reports back through showLoadingPg,
        // loadingSuccess or loadingFailure.
        mPresenter.submitRecommendTrain(isPass);
        resultSoundPlayer = new KlgTotalResultSoundPlayer(this, isPass);

        initView();
        initWeepFaceStyle();
        showArrow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both players are paused so audio stops when the screen leaves the foreground. Either may
        // still be null if setViewAndUpdata finished early or no sound has been played yet.
        if (resultSoundPlayer != null) {
            resultSoundPlayer.pause();
        }
        if (klgMediaManager != null) {
            klgMediaManager.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A value of 1 is written by endTrain and onBackPressed. Finding it on resume means the
        // user chose to quit, so this screen closes as well.
        if(KlgManager.operateType == 1){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing after super.onDestroy frees the players' resources. The null checks cover
        // screens closed before the players were created.
        super.onDestroy();
        if (resultSoundPlayer != null) {
            resultSoundPlayer.release();
        }
        if (klgMediaManager != null) {
            klgMediaManager.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow quits like the end button, setting operateType to 1, rather
        // than just going back.
        if (item.getItemId() == android.R.id.home) {
            endTrain();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps within 500 ms of the previous accepted tap are dropped. time is inherited and
        // updated only when a tap is accepted.
        if (System.currentTimeMillis() - time < 500) {//触发式处理时间   防抖
            return;
        }
        time = System.currentTimeMillis();
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.tv_btn_left) {
            // The left button changes role with the result, and its label is set to match in
            // initView.
            if (isPass) {
                //结束闯关
                endTrain();
            } else {
                //继续闯关
                restartTrain();
            }
        } else if (viewId == R.id.tv_btn_right) {
            // The right button is visible only when the bean reports more training. This screen
            // closes after opening the next one.
            KlgMoreTrainActivity.launcher(this, 1);
            finish();
        } else if (viewId == R.id.ll_sentence_structures) {
            playSound(klgUIBean.getClassicSentenceMusicPath(), img_senPhonetic);
        } else if (viewId == R.id.ll_us_phonetic) {
            playSound(klgUIBean.getUsMusicPath(), img_usPhonetic);
        } else if (viewId == R.id.ll_un_phonetic) {
            playSound(klgUIBean.getUnMusicPath(), img_unPhonetic);
        } else if (viewId == R.id.img_picture) {
            // 点击图片不做处理
        } else if (viewId == R.id.img_feedback) {
            KlgFeedbackDialog.showDialog(getSupportFragmentManager());
        } else if (viewId == R.id.img_rank) {
            KlgRankDialog.showDialog(getSupportFragmentManager());
        } else if (viewId == R.id.tv_klg_name) {
            KlgListDialog.showDialog(getSupportFragmentManager());
        } else if (viewId == R.id.img_arrow_left) {
            // The tag was set in showArrow only on an arrow that has a neighbour, so it holds that
            // neighbour's code. Writing it into the shared config bean changes which item the card
            // screen opens.
            KlgConfigBean config = KlgManager.klgConfigBean;
            config.setKlgCode((String) view.getTag());
            KlgManager.gotoKlgCardMainActivity(KlgTrainResultActivity.this, config);
        } else if (viewId == R.id.img_arrow_right) {
            KlgConfigBean config = KlgManager.klgConfigBean;
            config.setKlgCode((String) view.getTag());
            KlgManager.gotoKlgCardMainActivity(KlgTrainResultActivity.this, config);
        }
    }

    /**
     * 显示得分或眼泪
     */
    private void initWeepFaceStyle() {
        // The face image replaces the score block, which is kept INVISIBLE rather than GONE so it
        // still takes up its space in the layout.
        ImageView imgWeepFace = findViewById(R.id.img_weep_face);
        imgWeepFace.setVisibility(View.VISIBLE);
        imgWeepFace.setImageResource(isPass ? R.mipmap.klg_icon_pass_on_train : R.mipmap.klg_icon_failure_train);
        findViewById(R.id.ll_score).setVisibility(View.INVISIBLE);
        ImageView imgResultBg = findViewById(R.id.img_result_bg);
        imgResultBg.setImageResource(isPass ? R.mipmap.klg_icon_sprinkle_flowers_no_plage : R.mipmap.klg_icon_drip_rain);
        ImageView imgResultLogo = findViewById(R.id.img_result_logo);
        imgResultLogo.setImageResource(isPass ? R.mipmap.klg_icon_congratulations : R.mipmap.klg_icon_keeptrying);
        // MATRIX scale type draws the background at its own size from the top-left corner, with no
        // fitting to the view.
        imgResultBg.setScaleType(ImageView.ScaleType.MATRIX);
    }

    private void initView() {
        TextView tv_klg_name = findViewById(R.id.tv_klg_name);
        tv_klg_name.setText(klgUIBean.getKlgName());
        // The list icon and click are added only when a code list exists; the same string drives
        // the arrows in showArrow.
        if(!TextUtils.isEmpty(KlgManager.klgConfigBean.getKlgCodeStrings())){
            int padding = KlgToolUtils.dip2px(this, 5f);
            tv_klg_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.klg_icon_klg_list_blue, 0);
            tv_klg_name.setCompoundDrawablePadding(padding);
            tv_klg_name.setOnClickListener(this);
        }
        int trainTime = klgUIBean.getTrainTime();
        TextView tv_train_time = findViewById(R.id.tv_train_time);
        tv_train_time.setText(getString(R.string.klg_train_time) + KlgTimeUtils.getStudyTime(trainTime));

        TextView tvBtnLeft = findViewById(R.id.tv_btn_left);
        tvBtnLeft.setText(isPass ? R.string.klg_close_train : R.string.klg_train_again);
        TextView tvBtnRight = findViewById(R.id.tv_btn_right);
        tvBtnRight.setText(R.string.klg_more_train_module);
        if (isPass) {
            tvBtnLeft.setBackgroundResource(R.drawable.klg_shape_btn_blue_bg);
            findViewById(R.id.view_shadow_left).setBackgroundResource(R.drawable.klg_icon_shadow_blue);
        }
        tvBtnLeft.setOnClickListener(this);
        tvBtnRight.setOnClickListener(this);

        if (klgUIBean.isHasMoreTrain()) {
            tvBtnRight.setVisibility(View.VISIBLE);
            findViewById(R.id.view_shadow_right).setVisibility(View.VISIBLE);
            findViewById(R.id.center_point).setVisibility(View.VISIBLE);
        } else {
            // With no right button, the left button is stretched up to the right arrow, and its
            // right margin is copied from its left margin so it sits centred.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvBtnLeft.getLayoutParams();
            params.addRule(RelativeLayout.LEFT_OF, R.id.img_arrow_right);
            params.addRule(RelativeLayout.START_OF, R.id.img_arrow_right);
            params.rightMargin = params.leftMargin;
            tvBtnRight.setVisibility(View.GONE);
            findViewById(R.id.view_shadow_right).setVisibility(View.GONE);
            findViewById(R.id.center_point).setVisibility(View.GONE);
        }

        // setWordMsgStyleMargin ignores nulls, so section headers missing from the layout are
        // simply skipped.
        setWordMsgStyleMargin(findViewById(R.id.tv_phonetic));
        setWordMsgStyleMargin(findViewById(R.id.tv_meaning_explain));
        setWordMsgStyleMargin(findViewById(R.id.tv_sentence_pattern_explain));
        setWordMsgStyleMargin(findViewById(R.id.tv_usage_analysis_explain));
        setWordMsgStyleMargin(findViewById(R.id.tv_sentence_structures_explain));
        setWordMsgStyleMargin(findViewById(R.id.tv_picture_explain));

        findViewById(R.id.img_rank).setOnClickListener(this);
        findViewById(R.id.img_feedback).setOnClickListener(this);
        // Rank and feedback icons stay hidden until the presenter reports success in
        // loadingSuccess.
        findViewById(R.id.img_rank).setVisibility(View.GONE);
        findViewById(R.id.img_feedback).setVisibility(View.GONE);
    }


    /**
     * 显示上下篇箭头
     */
    private void showArrow() {
        ImageView img_arrow_left = findViewById(R.id.img_arrow_left);
        ImageView img_arrow_right = findViewById(R.id.img_arrow_right);
        // The code string is a pipe-separated list of item codes, and the current item is found by
        // its old code.
        String allCodes = KlgManager.klgConfigBean.getKlgCodeStrings();
        String currentCode = klgUIBean.getOldKlgCode();
        if (TextUtils.isEmpty(allCodes)) {
            img_arrow_left.setVisibility(View.GONE);
            img_arrow_right.setVisibility(View.GONE);
            return;
        }
        // The pipe is escaped because split takes a regex. For "a|b|c" with current code "b", the
        // index is 1, the left arrow is tagged "a" and the right arrow is tagged "c".
        String[] arrays = allCodes.split("\\|");
        List<String> codeList = new ArrayList<>();
        // If the current code is not in the list, the index stays 0, so the left arrow is dimmed
        // and the right arrow points at the second code.
        int currentIndex = 0;
        for (int i = 0; i < arrays.length; i++) {
            codeList.add(arrays[i]);
            if (TextUtils.equals(arrays[i], currentCode)) {
                currentIndex = i;
            }
        }
        if (currentIndex == 0) {
            // The first and last positions get a dimmed arrow with no click listener, so they show
            // but do nothing.
            img_arrow_left.setAlpha(0.3f);
        } else {
            img_arrow_left.setTag(codeList.get(currentIndex - 1));
            img_arrow_left.setOnClickListener(this);
        }
        if (currentIndex == codeList.size() - 1) {
            img_arrow_right.setAlpha(0.3f);
        } else {
            currentIndex++;
            img_arrow_right.setTag(codeList.get(currentIndex));
            img_arrow_right.setOnClickListener(this);
        }
    }

    /**
     * 加载信息
     */
    private void showKlgMessage() {
        // Order matters here. showPictureStyle runs after showSentenceStyle and hides the sentence
        // section whenever a picture exists.
        showPronunciationStyle();
        showMeaningStyle();
        showSentenceTypeStyle();
        showUsageStyle();
        showSentenceStyle();
        showPictureStyle();
    }

    /**
     * 处理发音模块的显示逻辑
     */
    private void showPronunciationStyle() {
        String usMusicPath = klgUIBean.getUsMusicPath();
        String usPhonetic = klgUIBean.getUsPhonetic();
        String unMusicPath = klgUIBean.getUnMusicPath();
        String unPhonetic = klgUIBean.getUnPhonetic();
        // With no US or UK audio and no phonetic text, the stub is never inflated. The speaker
        // fields then stay null, which volumeAnimationControl tolerates.
        if (TextUtils.isEmpty(usMusicPath) && TextUtils.isEmpty(usPhonetic)
                && TextUtils.isEmpty(unMusicPath) && TextUtils.isEmpty(unPhonetic)) {
            return;
        }
        ViewStub viewStubPhonetic = findViewById(R.id.viewstub_phonetic);
        // After a ViewStub is inflated it is removed from the hierarchy and findViewById returns
        // null, so the check avoids inflating a second time.
        if (viewStubPhonetic != null) {
            viewStubPhonetic.inflate();
        }


        TextView tv_un_phonetic = findViewById(R.id.tv_un_phonetic);
        TextView tv_us_phonetic = findViewById(R.id.tv_us_phonetic);
        img_usPhonetic = findViewById(R.id.img_us_phonetic);
        img_unPhonetic = findViewById(R.id.img_un_phonetic);
        if (TextUtils.isEmpty(unMusicPath) && TextUtils.isEmpty(unPhonetic)) {
            findViewById(R.id.ll_un_phonetic).setVisibility(View.GONE);
        } else {
            // The label is the locale name alone, or the name, a space and the phonetic text. The
            // row is only tappable when an audio path exists.
            if (TextUtils.isEmpty(unPhonetic)) {
                tv_un_phonetic.setText(getString(R.string.klg_un));
            } else {
                tv_un_phonetic.setText(String.format("%s %s", getString(R.string.klg_un), unPhonetic));
            }
            if (!TextUtils.isEmpty(unMusicPath)) {
                findViewById(R.id.ll_un_phonetic).setOnClickListener(this);
            }
        }
        if (TextUtils.isEmpty(usMusicPath) && TextUtils.isEmpty(usPhonetic)) {
            findViewById(R.id.ll_us_phonetic).setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(usPhonetic)) {
                tv_us_phonetic.setText(getString(R.string.klg_us));
            } else {
                tv_us_phonetic.setText(String.format("%s %s", getString(R.string.klg_us), usPhonetic));
            }
            if (!TextUtils.isEmpty(usMusicPath)) {
                findViewById(R.id.ll_us_phonetic).setOnClickListener(this);
            }
        }


        // If the bundled font cannot be loaded, the exception is logged and both labels keep their
        // default typeface.
        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "klg_droid_sans_bold.ttf");
            tv_un_phonetic.setTypeface(typeface);
            tv_us_phonetic.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理词意部分的显示
     */
    private void showMeaningStyle() {
        List<WordEngCxAndExplain> english = klgUIBean.getEnglishExplainAllList();
        String meaning = klgUIBean.getMeaningChinese();
        // Both meaning views are hidden in either branch. A non-empty Chinese meaning is shown
        // through a fragment in frame_layout_meaning instead.
        if (TextUtils.isEmpty(meaning)) {
            findViewById(R.id.tv_meaning_explain).setVisibility(View.GONE);
            findViewById(R.id.tv_meaning).setVisibility(View.GONE);
        } else {
            TextView tv_meaning = findViewById(R.id.tv_meaning);
            findViewById(R.id.tv_meaning_explain).setVisibility(View.GONE);
            findViewById(R.id.tv_meaning).setVisibility(View.GONE);
            tv_meaning.setText(Html.fromHtml(meaning));
            // Type 0 is used when an English explanation list exists, and type 2 (only the Chinese
            // meaning) otherwise.
            if (english != null && english.size() > 0) {
                showMeaningFragment(0);
                Log.e("4444", "去加载中英切换释义");
            } else {
                showMeaningFragment(2);
            }
        }
    }

    /**
     * 处理句型分析的显示
     */
    private void showSentenceTypeStyle() {
        String clazz = klgUIBean.getThemeName();
        if (TextUtils.isEmpty(clazz)) {
            findViewById(R.id.tv_sentence_pattern_explain).setVisibility(View.GONE);
            findViewById(R.id.tv_sentence_pattern).setVisibility(View.GONE);
        } else {
            TextView tv_sentence_pattern = findViewById(R.id.tv_sentence_pattern);
            tv_sentence_pattern.setText(clazz);
        }
    }

    /**
     * 处理用法分析的显示
     */
    private void showUsageStyle() {
        String usage = klgUIBean.getUsageContent();
        if (TextUtils.isEmpty(usage)) {
            findViewById(R.id.tv_usage_analysis_explain).setVisibility(View.GONE);
            findViewById(R.id.tv_usage_analysis).setVisibility(View.GONE);
        } else {
            TextView tv_usage_analysis = findViewById(R.id.tv_usage_analysis);
            tv_usage_analysis.setText(Html.fromHtml(usage));
        }
    }

    /**
     * 处理例句显示
     */
    private void showSentenceStyle() {
        // The standalone sentence speaker view is hidden, since the sentence icon is drawn inline
        // by the image span. The view is still kept as img_senPhonetic so onPrepare can match it.
        findViewById(R.id.img_sentence_strutures).setVisibility(View.GONE);
        String classicSentence = klgUIBean.getClassicSentenceEnglish();//例句英文
        String classicSentenceTran = klgUIBean.getClassicSentenceChinese();//例句翻译
        String patchSentencePath = klgUIBean.getClassicSentenceMusicPath();//例句 音频路径
        img_senPhonetic = findViewById(R.id.img_sentence_strutures);
        if (TextUtils.isEmpty(classicSentence)) {
            findViewById(R.id.tv_sentence_structures_explain).setVisibility(View.GONE);
            findViewById(R.id.ll_sentence_structures).setVisibility(View.GONE);
        } else {
            TextView tv_sentence_structures = findViewById(R.id.tv_sentence_structures);
            TextView tv_sentence_structures_chinese = findViewById(R.id.tv_sentence_structures_chinese);
            tv_sentence_structures_chinese.setVisibility(View.GONE);
            SpannableStringBuilder span = new SpannableStringBuilder();
            span.append(new SpannableString(Html.fromHtml(classicSentence)));
            if (!TextUtils.isEmpty(patchSentencePath)) {
                findViewById(R.id.ll_sentence_structures).setOnClickListener(this);
                // The span covers characters 2 to 5 of this 5-character string, so two spaces come
                // first and the remaining three characters are drawn as the speaker bitmap.
                SpannableString spanWordYinbiao = new SpannableString("  lpl");// for show voice
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.klg_volume_cyan_4);
                if (centerAlignImageSpan == null) {
                    centerAlignImageSpan = new VolumeAlignImageSpan(this, bitmap);
                } else {
                    // When the span is reused, it is first detached from the text view before
                    // being placed in the new text.
                    centerAlignImageSpan.destoryVolumeImageSpan(tv_sentence_structures);
                }
                spanWordYinbiao.setSpan(centerAlignImageSpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.append(spanWordYinbiao);
                // The translation is appended only when audio also exists, after a space and a
                // line break. Its size is 13dp, or 17dp on a pad.
                if (!TextUtils.isEmpty(classicSentenceTran)) {
                    span.append(new SpannableString(" "));
                    span.append(Html.fromHtml("<br>"));
                    SpannableString spanSentence = new SpannableString(Html.fromHtml(classicSentenceTran));
                    int size = KlgToolUtils.isPad(this) ? 17 : 13;
                    spanSentence.setSpan(new AbsoluteSizeSpan(size, true), 0, spanSentence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.append(spanSentence);
                }
            }
            tv_sentence_structures.setText(span);
        }
    }

    /**
     * 显示闯关词组 题目图片
     */
    private void showPictureStyle() {
        String pictureUrl = klgUIBean.getPictureUrl();
        if(TextUtils.isEmpty(pictureUrl)){
            return;
        }
        // A picture takes the place of the example sentence section, overriding what
        // showSentenceStyle set.
        findViewById(R.id.tv_sentence_structures_explain).setVisibility(View.GONE);
        findViewById(R.id.ll_sentence_structures).setVisibility(View.GONE);
        ViewStub viewStubPicture = findViewById(R.id.viewstub_train_picture);
        if (viewStubPicture != null) {
            viewStubPicture.inflate();
        }
        ImageView img_picture = findViewById(R.id.img_picture);
        //加载图片
        Glide.with(this).asBitmap().load(pictureUrl)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The load finishes asynchronously, so a result that arrives while the
                        // screen is closing is dropped.
                        if(isFinishing()){
                            return;
                        }
                        //根据View大小 来显示Bitmap  同时要保证高宽比例不变
                        int bmWidth = resource.getWidth();
                        int bmHeight = resource.getHeight();
                        // The target width is the screen width minus 70dp, or 120dp on a pad, and
                        // the height keeps the aspect ratio. A 1080px screen at 3x density gives
                        // width 870; a 600x400 bitmap then gets height 400*870/600=580.
                        int width = KlgToolUtils.getWidthInPx(KlgTrainResultActivity.this)
                                - KlgToolUtils.dip2px(KlgTrainResultActivity.this, KlgToolUtils.isPad(KlgTrainResultActivity.this)?120:70);
                        int height = bmHeight * width / bmWidth;
                        // The extension is taken after the last dot and lowercased, so "x.PNG"
                        // counts as png. A URL with no dot yields the whole URL, which goes to
                        // zoomImage.
                        String picName = pictureUrl.substring(pictureUrl.lastIndexOf(".") + 1).toLowerCase();
                        if (TextUtils.equals(picName, "png")) {
                            Bitmap bm = Bitmap.createScaledBitmap(resource, width, height, true);
                            img_picture.setImageBitmap(bm);
                        } else {
                            img_picture.setImageBitmap(KlgBitmapUtils.zoomImage(resource, width, height));
                        }
                    }

                });
    }

    /**
     * Gives a section header a 17dp top and 10dp bottom margin. It assumes the view sits in a
     * LinearLayout and casts its params.
     */
    private void setWordMsgStyleMargin(View view) {
        if (view == null) {
            return;
        }
        int margin = KlgToolUtils.dip2px(this, 17f);
        int marginSuf = KlgToolUtils.dip2px(this, 10f);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view.getLayoutParams();
        param.topMargin = margin;
        param.bottomMargin = marginSuf;
        view.setLayoutParams(param);
    }

    /**
     * 播放音频
     *
     * @param audioPath
     * @param img
     */
    private void playSound(String audioPath, final ImageView img) {
        // One media manager is shared by all three speakers, so starting a new sound replaces the
        // previous one.
        if (klgMediaManager == null) {
            klgMediaManager = new KlgMediaManager(this);
        }
        // Every icon is reset before loading, so a finished or failed earlier sound leaves no
        // running animation.
        controlImgAnimation(false, false, false);
        klgMediaManager.setUpMedia(audioPath, new KlgMediaManager.OnPlayListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer media, int percent) {
            }

            @Override
            public void onComplete() {
                controlImgAnimation(false, false, false);
            }

            @Override
            public void onStartError() {
                controlImgAnimation(false, false, false);
            }

            @Override
            public void onSourceError() {
                controlImgAnimation(false, false, false);
            }

            @Override
            public void onPrepare() {
                // Playback starts only after preparation. The icon to animate is found by
                // comparing img with each speaker view by identity.
                if (klgMediaManager != null) {
                    klgMediaManager.start();
                }
                boolean isUsPlaying = img == img_usPhonetic;
                boolean isUnPlaying = img == img_unPhonetic;
                boolean isSentencePlaying = img == findViewById(R.id.img_sentence_strutures);
                controlImgAnimation(isUsPlaying, isUnPlaying, isSentencePlaying);
            }

            @Override
            public void onPausePlay() {
            }

            @Override
            public void onResumePlay() {
            }

            @Override
            public void onStopPlay() {
            }
        });
    }

    /**
     * 控制图片播放动画
     *
     * @param isUSControl
     * @param isUKControl
     * @param isSenControl
     */
    private void controlImgAnimation(boolean isUSControl, boolean isUKControl, boolean isSenControl) {
        volumeAnimationControl(img_usPhonetic, isUSControl);
        volumeAnimationControl(img_unPhonetic, isUKControl);

        // The sentence icon lives inside the text as a span, so it is animated through the text
        // view. Nothing happens when no span was ever created.
        if (centerAlignImageSpan == null) {
            return;
        }
        if (isSenControl) {
            centerAlignImageSpan.startVolumeAnimation((TextView) findViewById(R.id.tv_sentence_structures));
        } else {
            centerAlignImageSpan.stopVolumeAnimation((TextView) findViewById(R.id.tv_sentence_structures));
        }
    }

    protected void volumeAnimationControl(ImageView img, boolean isPlay) {
        // Rows hidden because their data is missing are skipped. The drawable must be an
        // AnimationDrawable, or the casts below throw.
        if (img == null || img.getVisibility() != View.VISIBLE) {
            return;
        }
        if (isPlay) {
            img.setBackground(null);
            ((AnimationDrawable) img.getDrawable()).start();
        } else {
            // Stopping restores the static speaker background and rewinds to frame 0, so the icon
            // looks idle and not frozen mid-animation.
            img.setBackgroundResource(R.drawable.klg_volume_cyan_3);
            ((AnimationDrawable) img.getDrawable()).stop();
            ((AnimationDrawable) img.getDrawable()).selectDrawable(0);
        }
    }

    /**
     * Fragments are tagged with their type as a string and reused: an existing one is shown again,
     * and a new one is added only once per type.
     */
    public void showMeaningFragment(int type) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment lastFragment = fragmentManager.findFragmentByTag("" + lastType);
        if (lastFragment != null) {
            fragmentTransaction.hide(lastFragment);
        }
        Fragment curFragment = fragmentManager.findFragmentByTag("" + type);
        if (curFragment == null) {
            switch (type) {
                case 0:
                    curFragment = KlgChineseMeaningFragment.getInstance();
                    break;
                case 1:
                    curFragment = KlgEnglishMeaningFragment.getInstance();
                    break;
                case 2:
                default:
                    curFragment = KlgOnlyChineseMeaningFragment.getInstance();
                    break;
            }
            fragmentTransaction.add(R.id.frame_layout_meaning, curFragment, "" + type);
        } else {
            fragmentTransaction.show(curFragment);
        }
        // Allowing state loss keeps the commit from throwing if the state has already been saved.
        // lastType is updated only after the commit is queued.
        fragmentTransaction.commitAllowingStateLoss();
        lastType = type;
    }

    @Override
    public void onBackPressed() {
        // The back key counts as quitting, the same as endTrain.
        KlgManager.operateType = 1;
        super.onBackPressed();
    }

    /**
     * 结束闯关 退出程序
     */
    private void endTrain() {
        // A value of 1 marks the quit choice; onResume closes any instance that finds it.
        KlgManager.operateType = 1;
        finish();
    }

    /**
     * 重新闯关
     */
    private void restartTrain() {
        // Every recommended training is reset to not enabled and not passed before operateType 2
        // marks the restart choice.
        for (KlgTrainModelData data : recommendTrainDataList) {
            data.setEnableTrain(false);
            data.setPass(false);
        }
        KlgManager.operateType = 2;
        finish();
    }

    public KlgUIBean getKlgUIBean() {
        return klgUIBean;
    }

    @Override
    public void loadingSuccess(Boolean isPass, BaseKlgPresenter.LoadStatus status) {
        findViewById(R.id.img_rank).setVisibility(View.VISIBLE);
        findViewById(R.id.img_feedback).setVisibility(View.VISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (isPass != null && isPass) {
            showLevelUpDialog();
        }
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
    protected void reloadData() {
        super.reloadData();
        // A retry resubmits the same pass or fail result that was computed in setViewAndUpdata.
        mPresenter.submitRecommendTrain(isPass);
    }

    /**
     * 显示升级信息
     */
    private void showLevelUpDialog() {
        // No dialog is shown unless the presenter has score data.
        KlgPersonalScoreBean scoreBean = mPresenter.getPersonalScoreBean();
        if(scoreBean == null){
            return;
        }
        float totalScore = scoreBean.getTotalScore();
        String rank = scoreBean.getRank();
        View view = LayoutInflater.from(this).inflate(R.layout.klg_dialog_level_up_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.klg_NoBgColorStyle);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        ImageView img_level = view.findViewById(R.id.img_level);
        // Each level image covers one score band: under 1000, 5000, 10000, 20000 and 35000, and
        // anything above. For example, 7200 shows level 3 and 35000 shows level 6.
        if(totalScore < 1000){
            img_level.setImageResource(R.mipmap.klg_icon_level_big_1);
        }else if(totalScore < 5000){
            img_level.setImageResource(R.mipmap.klg_icon_level_big_2);
        }else if(totalScore < 10000){
            img_level.setImageResource(R.mipmap.klg_icon_level_big_3);
        }else if(totalScore < 20000){
            img_level.setImageResource(R.mipmap.klg_icon_level_big_4);
        }else if(totalScore < 35000){
            img_level.setImageResource(R.mipmap.klg_icon_level_big_5);
        }else{
            img_level.setImageResource(R.mipmap.klg_icon_level_big_6);
        }
        TextView tv_score = view.findViewById(R.id.tv_score);
        // The score is cast to int, which cuts off the fraction, so 999.9 is shown as 999.
        tv_score.setText(Html.fromHtml("积分已满<font color='#ffe349'>" + (int)totalScore+ "</font>分"));
        TextView tv_message = view.findViewById(R.id.tv_message);
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("恭喜您获得");
        SpannableString spanRank = new SpannableString(rank);
        spanRank.setSpan(new ForegroundColorSpan(0xffffe349),0,spanRank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "YouSheBiaoTiHei-2.ttf");
            // TypefaceSpan with a Typeface needs API 28. On older systems the rank keeps only its
            // colour, and the 24dp size is skipped too.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spanRank.setSpan(new TypefaceSpan(typeface), 0, spanRank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanRank.setSpan(new AbsoluteSizeSpan(24, true), 0, spanRank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        span.append(spanRank);
        span.append("称号！");
        tv_message.setText(span);
        img_level.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                img_level.getViewTreeObserver().removeOnPreDrawListener(this);
                int height = img_level.getHeight();
                // The score text is pushed down by three fifths of the level image's height,
                // measured once before the first draw; a 500px image gives 300px of top padding.
                tv_score.setPadding(0, height * 3 / 5, 0, 0);
                return false;
            }
        });

        view.findViewById(R.id.tv_i_know).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * The four rank lists are only stored here, for other code to set and read.
     */
    public List<KlgRankUnitUIBean> getUiTotalList() {
        return uiTotalList;
    }

    public void setUiTotalList(List<KlgRankUnitUIBean> uiTotalList) {
        this.uiTotalList = uiTotalList;
    }

    public List<KlgRankUnitUIBean> getUiStudyModelList() {
        return uiStudyModelList;
    }

    public void setUiStudyModelList(List<KlgRankUnitUIBean> uiStudyModelList) {
        this.uiStudyModelList = uiStudyModelList;
    }

    public List<KlgRankUnitUIBean> getUiPioneerList() {
        return uiPioneerList;
    }

    public void setUiPioneerList(List<KlgRankUnitUIBean> uiPioneerList) {
        this.uiPioneerList = uiPioneerList;
    }

    public List<KlgRankUnitUIBean> getUiTalentList() {
        return uiTalentList;
    }

    public void setUiTalentList(List<KlgRankUnitUIBean> uiTalentList) {
        this.uiTalentList = uiTalentList;
    }

    @Override
    protected void destroyActivity(String fromKlgName) {
        // The screen closes unless fromKlgName equals the bean's getLastSalt value. A null bean
        // leaves it open.
        if(klgUIBean != null && !TextUtils.equals(fromKlgName, klgUIBean.getLastSalt())){
            finish();
        }
    }

    @Override
    protected String getTitleName() {
        return "";
    }
}
