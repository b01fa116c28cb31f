/*
 * Shows one English knowledge point: a KnowledgeEnglishPresenter loads a KlgCommonBean, and the
 * view callbacks fill a lazily inflated layout with the title, un and us phonetics, meaning,
 * sentence pattern, usage and a classic sentence with an inline volume icon. initView and
 * reloadData choose between requestInfo and getWordCode from the "hideLoading" argument.
 * loadingSuccess hands the bean to initData and, when expandTrain is set, auto-plays the first
 * available voice. All audio goes through one lazily created KlgMediaManager, whose callbacks
 * drive the speaker icon animations through controlImgAnimation. The lifecycle hooks pause
 * playback, release the player, cancel the presenter connection and detach the animated span.
 */
package com.zenreren.klgcourseware.ui.fragment.klgSubjectFragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgPresenter;
import com.zenreren.klgcourseware.entity.bean.ErrorStates;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.entity.bean.KlgDbConstant;
import com.zenreren.klgcourseware.manager.KlgMediaManager;
import com.zenreren.klgcourseware.presenter.KnowledgeEnglishPresenter;
import com.zenreren.klgcourseware.ui.activity.KlgBasicTrainActivity;
import com.zenreren.klgcourseware.ui.activity.KlgImageViewPagerActivity;
import com.zenreren.klgcourseware.ui.fragment.meaning.KlgChineseMeaningFragment;
import com.zenreren.klgcourseware.ui.fragment.meaning.KlgEnglishMeaningFragment;
import com.zenreren.klgcourseware.ui.widget.CustomNestedScrollView;
import com.zenreren.klgcourseware.ui.widget.VolumeAlignImageSpan;
import com.zenreren.klgcourseware.utils.KlgBitmapUtils;
import com.zenreren.klgcourseware.utils.KlgToolUtils;
import com.zenreren.klgcourseware.view.IKnowledgeEnglishView;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on state inherited from SubjectKnowledgeFragment (klgCode, convertView, expandTrain,
 * enableShowSign, loadDataSuccess, time, onScrollListener) and answers the presenter through
 * IKnowledgeEnglishView.
 */
public class KnowledgeEnglishFragment extends SubjectKnowledgeFragment implements IKnowledgeEnglishView {

    /**
     * Created on the first playSound call. onDestroyView releases it and sets it to null, so a
     * later playSound builds a fresh one.
     */
    private KlgMediaManager klgMediaManager;
    /**
     * Assigned in initView; reloadData, onDestroyView and removeConnection check for null because
     * they can run before initView.
     */
    private KnowledgeEnglishPresenter mPresenter;

    /**
     * The three speaker icons are looked up in initData once the main stub is inflated; until then
     * they are null, which volumeAnimationControl tolerates.
     */
    private ImageView img_usPhonetic;
    private ImageView img_unPhonetic;
    private ImageView img_senPhonetic;

    /**
     * These layouts are assigned only when the matching voice URL is non-empty; their tag holds
     * that URL, and onClick reads it back.
     */
    private LinearLayout ll_unPhonetic;
    private LinearLayout ll_usPhonetic;
    private RelativeLayout ll_sentenceStructures;

    /**
     * Bean from the last initData call; onClick uses it to launch training, build the picture URL
     * and toggle the long and short meaning.
     */
    private KlgCommonBean klgCommonBean;

    /**
     * Created once, on the first sentence that has a voice. On later calls the existing span is
     * detached from the sentence view with destoryVolumeImageSpan and reused.
     */
    private VolumeAlignImageSpan centerAlignImageSpan;
    private TextView tv_sentenceStructures;

    /**
     * Title sizes in sp, largest first: index 0 is the starting size and the others are fallbacks
     * when the title wraps. For example, a phone title at 40 that wraps to two lines drops to 32,
     * and at 32 it drops to 24 past two lines.
     */
    private final int[] phoneSize = new int[]{40, 32, 24};
    private final int[] tabletSize = new int[]{55, 45, 35};

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_english_courseware;
    }

    @Override
    protected void initView(View view) {
        mPresenter = new KnowledgeEnglishPresenter(getContext(),this,this);

        // requestInfo runs only when arguments exist and "hideLoading" is false. Missing
        // arguments, or hideLoading true, take the getWordCode path.
        if (getArguments() != null && !getArguments().getBoolean("hideLoading")) {
            mPresenter.requestInfo(klgCode);
        } else {
            mPresenter.getWordCode(klgCode);
        }
    }

    @Override
    public void loadingSuccess(KlgCommonBean klgBaseBean, BaseKlgPresenter.LoadStatus status) {
        // The callback can arrive after the fragment is detached, so it is ignored when there is
        // no context.
        if (getContext() == null) {
            return;
        }
        // A null bean means there is nothing to show, so the loading view is replaced by the empty
        // page.
        if (klgBaseBean == null) {
            dismissLoadingLayout();
            showEmptyLayout();
        } else {
            Log.e("eee","loadingSuccess");
            initData(klgBaseBean);
            if (loadDataSuccess != null) {
                loadDataSuccess.onLoadSuccess();
            }
            // Auto-play, the user-type check and the permission check all run only in expandTrain
            // mode.
            if (!expandTrain) {
                return;
            }
            // Voice priority is us, then un, then the classic sentence. For type "F", an available
            // classic voice shows the sign instead of playing.
            if (!TextUtils.isEmpty(klgBaseBean.getUs_voice())) {
                playSound(klgBaseBean.getUs_voice(), img_usPhonetic);
            } else if (!TextUtils.isEmpty(klgBaseBean.getUn_voice())) {
                playSound(klgBaseBean.getUn_voice(), img_unPhonetic);
            } else if (!TextUtils.isEmpty(klgBaseBean.getClassicVoice())) {
                if (TextUtils.equals(klgBaseBean.getKlgType(), "F")) {
                    showSign();
                } else {
                    playSound(klgBaseBean.getClassicVoice(), img_senPhonetic);
                }
            }

            if (getContext() != null) {
                // The user type is read with a default of 2. Any other value hides the bottom bar
                // and clears expandTrain, which skips the permission check below; auto-play has
                // already started by this point.
                if (getContext().getSharedPreferences("zenreren_freeStudy_sp",Context.MODE_PRIVATE).getInt("currentUserType",2) != 2) {
                    convertView.findViewById(R.id.rl_bottom).setVisibility(View.GONE);
                    expandTrain = false;
                }
            }
            // verifyPermissions is called only on API 23 and later, where runtime permissions
            // exist.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && expandTrain) {
                verifyPermissions(getActivity());
            }
        }
    }

    /**
     * Tag (as a string) of the meaning fragment currently shown. -1 means none, so the first
     * lookup of tag "-1" finds nothing to hide.
     */
    private int lastType = -1;

    /**
     * Each child fragment is tagged with its type number, so it is created once and then shown or
     * hidden: showMeaningFragment(0) adds the Chinese one as "0"; a later (1) hides "0" and adds
     * the English one as "1"; then (0) hides "1" and shows the existing "0". Type 0 is Chinese and
     * any other value is English. commitAllowingStateLoss avoids an exception when this runs after
     * state has been saved.
     */
    public void showMeaningFragment(int type){
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment lastFragment = fragmentManager.findFragmentByTag(lastType + "");
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }
        Fragment fragment = fragmentManager.findFragmentByTag(type+"");
        if (fragment == null) {
            fragment = type == 0 ? KlgChineseMeaningFragment.getInstance():KlgEnglishMeaningFragment.getInstance();
            transaction.add(R.id.frame_layout_meaning, fragment, type+"");
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        lastType = type;
    }

    @Override
    public void showLoadingPg() {
        showLoadingProgress();
    }

    @Override
    public void loadingFailure(ErrorStates errorStates) {
        // Shows the failure view first, then notifies the listener, if any, so the host can react.
        showFailureLoad(errorStates);
        if(loadDataSuccess != null) {
            loadDataSuccess.onLoadFailure();
        }
    }

    /**
     * False means the short explanation is shown; the tv_more click flips it. It starts false,
     * matching initData showing the short text first.
     */
    private boolean isShowMore;

    private void initData(KlgCommonBean commonBean) {
        if (getContext() == null) {
            return;
        }
        klgCommonBean = commonBean;
        Log.e("eee","initData");
        // A ViewStub can be found only until it is inflated, so this block fills the views once
        // per view hierarchy. Later calls skip straight to the type and training checks below.
        ViewStub viewStub = (ViewStub) convertView.findViewById(R.id.viewstub_main_data);
        if (viewStub != null) {
            viewStub.inflate();
            setTitleName(commonBean.getKlgName());
            final TextView tv_klgName = (TextView) convertView.findViewById(R.id.tv_klg_name);
            if (KlgToolUtils.isPad(getContext())) {
                tv_klgName.setTextSize(tabletSize[0]);
            } else {
                tv_klgName.setTextSize(phoneSize[0]);
            }

            Log.e("eee","0000");

            // Shrink-to-fit loop: on each layout pass the current size and line count are compared
            // with the table. When the title has too many lines, it moves down one size and
            // returns without removing the listener, so the next pass checks again. At the
            // smallest size neither branch matches, so control falls through. The sp value from
            // px2sp must equal a table entry exactly for a step to happen.
            tv_klgName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int lines = tv_klgName.getLayout().getLineCount();
                    int size = KlgToolUtils.px2sp(getContext(), tv_klgName.getTextSize());
                    Log.e("eeeeee", lines + "...textSize:" + size);
                    if (KlgToolUtils.isPad(getContext())) {
                        if (size == tabletSize[0]) {
                            if (lines > 1) {
                                tv_klgName.setTextSize(tabletSize[1]);
                                tv_klgName.setLineSpacing(KlgToolUtils.dip2px(getContext(), 8), 1.0f);
                                return;
                            }

                        } else if (size == tabletSize[1]) {
                            if (lines > 2) {
                                tv_klgName.setTextSize(tabletSize[2]);
                                tv_klgName.setLineSpacing(KlgToolUtils.dip2px(getContext(), 15), 1.0f);
                                return;
                            }
                        }
                    } else {
                        if (size == phoneSize[0]) {
                            if (lines > 1) {
                                tv_klgName.setTextSize(phoneSize[1]);
                                tv_klgName.setLineSpacing(KlgToolUtils.dip2px(getContext(), 5), 1.0f);
                                return;
                            }

                        } else if (size == phoneSize[1]) {
                            if (lines > 2) {
                                tv_klgName.setTextSize(phoneSize[2]);
                                tv_klgName.setLineSpacing(KlgToolUtils.dip2px(getContext(), 10), 1.0f);
                                return;
                            }
                        }
                    }

                    // The size has settled: loading is dismissed and the listener is removed
                    // before the setText below, so the rewritten title does not start the loop
                    // again.
                    dismissLoadingLayout();
                    tv_klgName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Log.e("aaaa", "文字绘制完毕，共" + lines + "行");

                    // Rebuilds the title line by line, inserting " -" where a line break falls
                    // between two Latin letters. For example, "knowledge" wrapped as "know" and
                    // "ledge" becomes "know -ledge".
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < lines; i++) {
                        int lineStart = tv_klgName.getLayout().getLineStart(i);
                        int lineEnd = tv_klgName.getLayout().getLineEnd(i);
                        Log.e("aaaa", "第" + i + "行,start:" + lineStart + "...end:" + lineEnd);

                        // The first line has no preceding character to check, so only later lines
                        // are examined.
                        if (lineStart > 0) {
                            char b = tv_klgName.getText().toString().charAt(lineStart);
                            char a = tv_klgName.getText().toString().charAt(lineStart - 1);
                            if ((a >= 'A' && a <= 'Z') || (a >= 'a' && a <= 'z')) {
                                Log.e("aaaaa", "需要增加-");
                                if ((b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z')) {
                                    stringBuilder.append(" -");
                                }
                            } else {
                                Log.e("aaaaa", "不需要增加-");
                            }
                            Log.e("aaaa", "a:" + a + "...b:" + b);
                        }
                        stringBuilder.append(tv_klgName.getText().toString().substring(lineStart, lineEnd));
                    }
                    tv_klgName.setText(stringBuilder.toString());
                }
            });
            // The text is set after the listener is registered, so the first layout pass measures
            // this title.
            tv_klgName.setText(commonBean.getKlgName());

            // ScrollingMovementMethod lets the title scroll inside its own view if it still
            // overflows.
            tv_klgName.setMovementMethod(ScrollingMovementMethod.getInstance());
            // setLetterSpacing exists only from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                tv_klgName.setLetterSpacing(0.04f);
            }

            Log.e("eee","1111");
            img_usPhonetic = (ImageView) convertView.findViewById(R.id.img_us_phonetic);
            img_unPhonetic = (ImageView) convertView.findViewById(R.id.img_un_phonetic);
            img_senPhonetic = (ImageView) convertView.findViewById(R.id.img_sentence_strutures);
            // volumeAnimationControl skips views that are not VISIBLE, so animation calls on this
            // icon do nothing while it is hidden; the inline span carries the sentence animation.
            img_senPhonetic.setVisibility(View.GONE);
            // Resets every icon to its still frame before any sound plays.
            controlImgAnimation(false,false,false);

            Log.e("eee","2222");
            // The fragment is the click listener for all clickable views here; onClick dispatches
            // on the view id.
            convertView.findViewById(R.id.tv_basic_train).setOnClickListener(this);


            // The pronunciation row is hidden only when all four of un and us phonetic and voice
            // are empty.
            if (TextUtils.isEmpty(commonBean.getUn_phonetic()) && TextUtils.isEmpty(commonBean.getUs_phonetic())&& TextUtils.isEmpty(commonBean.getUn_voice()) && TextUtils.isEmpty(commonBean.getUs_voice())) {
                convertView.findViewById(R.id.ll_fayin).setVisibility(View.GONE);
            } else {
                // Each phonetic row is hidden only when both its text and its voice are empty.
                // With no phonetic text the label appears alone, and the row is clickable only
                // when a voice URL exists.
                if (TextUtils.isEmpty(commonBean.getUn_phonetic()) && TextUtils.isEmpty(commonBean.getUn_voice())) {
                    convertView.findViewById(R.id.ll_un_phonetic).setVisibility(View.GONE);
                } else {
                    TextView tv_un_phonetic = (TextView) convertView.findViewById(R.id.tv_un_phonetic);
                    if (TextUtils.isEmpty(commonBean.getUn_phonetic())) {
                        tv_un_phonetic.setText(getContext().getString(R.string.klg_un));
                    } else {
                        tv_un_phonetic.setText(getContext().getString(R.string.klg_un) + " " + commonBean.getUn_phonetic());
                    }
                    if (!TextUtils.isEmpty(commonBean.getUn_voice())) {
                        ll_unPhonetic = (LinearLayout) convertView.findViewById(R.id.ll_un_phonetic);
                        ll_unPhonetic.setTag(commonBean.getUn_voice());
                        ll_unPhonetic.setOnClickListener(this);
                    }
                    // A font that fails to load is caught and logged, leaving the default
                    // typeface.
                    try {
                        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "klg_droid_sans_bold.ttf");
                        tv_un_phonetic.setTypeface(typeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(commonBean.getUs_phonetic()) && TextUtils.isEmpty(commonBean.getUs_voice())) {
                    convertView.findViewById(R.id.ll_us_phonetic).setVisibility(View.GONE);
                } else {
                    TextView tv_us_phonetic = (TextView) convertView.findViewById(R.id.tv_us_phonetic);
                    if (TextUtils.isEmpty(commonBean.getUs_phonetic())) {
                        tv_us_phonetic.setText(getContext().getString(R.string.klg_us));
                    } else {
                        tv_us_phonetic.setText(getContext().getString(R.string.klg_us) + " " + commonBean.getUs_phonetic());
                    }
                    if (!TextUtils.isEmpty(commonBean.getUs_voice())) {
                        ll_usPhonetic = (LinearLayout) convertView.findViewById(R.id.ll_us_phonetic);
                        ll_usPhonetic.setTag(commonBean.getUs_voice());
                        ll_usPhonetic.setOnClickListener(this);
                    }
                    try {
                        Typeface face = Typeface.createFromAsset(getContext().getAssets(), "klg_droid_sans_bold.ttf");
                        tv_us_phonetic.setTypeface(face);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            Log.e("eee","333");
            // Without an explanation, the heading and the text are both hidden.
            if (TextUtils.isEmpty(commonBean.getExplain())) {
                convertView.findViewById(R.id.tv_meaning_explain).setVisibility(View.GONE);
                convertView.findViewById(R.id.tv_meaning).setVisibility(View.GONE);
            } else {
                TextView tv_meaning = (TextView) convertView.findViewById(R.id.tv_meaning);
                // The short version with a more toggle is used only when the bean asks for it and
                // a short explanation exists; otherwise the full HTML explanation is shown and the
                // toggle is hidden.
                if (commonBean.isShowMoreMeaning() && !TextUtils.isEmpty(commonBean.getShortExplan())) {
                    tv_meaning.setText(Html.fromHtml(commonBean.getShortExplan()));
                    convertView.findViewById(R.id.tv_more).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.tv_more).setOnClickListener(this);
                } else {
                    tv_meaning.setText(Html.fromHtml(commonBean.getExplain()));
                    convertView.findViewById(R.id.tv_more).setVisibility(View.GONE);
                }
                // A non-empty word meaning list replaces the plain meaning text with the child
                // meaning fragment, starting on the Chinese one (type 0).
                if (commonBean.getWordEngCxAndExplainList() != null && commonBean.getWordEngCxAndExplainList().size() > 0) {
                    convertView.findViewById(R.id.tv_meaning_explain).setVisibility(View.GONE);
                    convertView.findViewById(R.id.tv_meaning).setVisibility(View.GONE);

                    showMeaningFragment(0);

                    Log.e("4444","去加载中英切换释义");
                }

            }

            Log.e("eee","4444");
            // The paraphrase is set as plain text, while the usage below is parsed as HTML.
            if (TextUtils.isEmpty(commonBean.getParaphrase())) {
                convertView.findViewById(R.id.tv_sentence_pattern_explain).setVisibility(View.GONE);
                convertView.findViewById(R.id.tv_sentence_pattern).setVisibility(View.GONE);
            } else {
                ((TextView) convertView.findViewById(R.id.tv_sentence_pattern)).setText(commonBean.getParaphrase());
            }

            if (TextUtils.isEmpty(commonBean.getUsage())) {
                convertView.findViewById(R.id.tv_usage_analysis_explain).setVisibility(View.GONE);
                convertView.findViewById(R.id.tv_usage_analysis).setVisibility(View.GONE);
            } else {
                ((TextView) convertView.findViewById(R.id.tv_usage_analysis)).setText(Html.fromHtml(commonBean.getUsage()));
            }

            if (TextUtils.isEmpty(commonBean.getClassicSen())) {
                convertView.findViewById(R.id.tv_sentence_structures_explain).setVisibility(View.GONE);
                convertView.findViewById(R.id.ll_sentence_structures).setVisibility(View.GONE);
            } else {
                tv_sentenceStructures = (TextView) convertView.findViewById(R.id.tv_sentence_structures);
                ((TextView) convertView.findViewById(R.id.tv_sentence_structures_chinese)).setVisibility(View.GONE);
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                // Only the exact attribute text font color='#0077f0' is recoloured before HTML
                // parsing; other colours pass through unchanged.
                SpannableString spans = new SpannableString(Html.fromHtml(commonBean.getClassicSen().replace("font color='#0077f0'", "font color='#64a9d0'")));
                ssb.append(spans);
                // The click handler, the inline icon and the training text are added only when the
                // classic sentence has a voice URL.
                if (!TextUtils.isEmpty(commonBean.getClassicVoice())) {
                    ll_sentenceStructures = (RelativeLayout) convertView.findViewById(R.id.ll_sentence_structures);
                    ll_sentenceStructures.setTag(commonBean.getClassicVoice());
                    ll_sentenceStructures.setOnClickListener(this);

                    // Volume icon shown inline after the sentence
                    SpannableString imgSpan = new SpannableString("  lpl");
                    Resources res = getContext().getResources();
                    Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.klg_volume_cyan_4);
                    if (centerAlignImageSpan == null) {
                        centerAlignImageSpan = new VolumeAlignImageSpan(getContext(), bmp);
                    } else {
                        centerAlignImageSpan.destoryVolumeImageSpan(tv_sentenceStructures);
                    }
                    // The span covers indices 2 to 5, the three characters after the two leading
                    // spaces, so the image replaces them and the spaces separate the icon from the
                    // sentence.
                    imgSpan.setSpan(centerAlignImageSpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(imgSpan);

                    // The training text goes on a new line at an absolute size of 13 on phones or
                    // 17 on tablets; the true argument makes AbsoluteSizeSpan read the value as
                    // dip.
                    if (!TextUtils.isEmpty(commonBean.getClassicTrain())) {
                        ssb.append(new SpannableString(" "));
                        ssb.append(Html.fromHtml("<br>"));
                        SpannableString spannableString = new SpannableString(Html.fromHtml(commonBean.getClassicTrain()));
                        int textSizeDp = 13;
                        if (KlgToolUtils.isPad(getContext())) {
                            textSizeDp = 17;
                        }
                        spannableString.setSpan(new AbsoluteSizeSpan(textSizeDp, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(spannableString);
                    }
                }
                tv_sentenceStructures.setText(ssb);
            }

            // The scroll listener is passed on only when the base class has one set.
            CustomNestedScrollView scrollView = convertView.findViewById(R.id.scroll_view);
            if (onScrollListener != null) {
                scrollView.setOnScrollListener(onScrollListener);
            }
        }

        // For ESP the classic sentence field holds an image path, so the sentence section is
        // hidden and the image is loaded from mediaUrl plus that path instead. enableShowSign is
        // cleared here.
        if (TextUtils.equals("ESP", commonBean.getKlgType())) {
            convertView.findViewById(R.id.tv_sentence_structures_explain).setVisibility(View.GONE);
            convertView.findViewById(R.id.ll_sentence_structures).setVisibility(View.GONE);
            enableShowSign = false;

            if (!TextUtils.isEmpty(commonBean.getClassicSen())) {
                // The picture stub is inflated only once, like the main stub.
                viewStub = convertView.findViewById(R.id.viewstub_train_picture);
                if (viewStub != null) {
                    viewStub.inflate();

                    final ImageView img_picture = convertView.findViewById(R.id.img_picture);
                    // Glide is asked for the bitmap at original size so the scaling below works
                    // from the real dimensions.
                    Glide.with(getContext()).asBitmap()
                            .load(KlgDbConstant.mediaUrl + commonBean.getClassicSen()).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (getContext() == null) {
                                return;
                            }
                            int originWidth = resource.getWidth();
                            int originHeight = resource.getHeight();
                            // The target width is the screen width minus a 120 dp (tablet) or 70
                            // dp (phone) margin, and the height keeps the aspect ratio. Example: a
                            // 1080 px screen at density 3 gives 1080 - 210 = 870, and an 800x600
                            // image then gets 600*870/800 = 652 with integer division.
                            int width = KlgToolUtils.getWidthInPx(getContext()) - KlgToolUtils.dip2px(getContext(), KlgToolUtils.isPad(getContext()) ? 120 : 70);
                            int height = originHeight * width / originWidth;
                            // The lowercased extension after the last dot chooses the scaler: png
                            // uses a filtered createScaledBitmap, and anything else goes through
                            // KlgBitmapUtils.zoomImage.
                            String format = commonBean.getClassicSen().substring(commonBean.getClassicSen().lastIndexOf(".") + 1).toLowerCase();
                            if (TextUtils.equals(format, "png")) {
                                Bitmap scaled = Bitmap.createScaledBitmap(resource, width, height, true);
                                img_picture.setImageBitmap(scaled);
                            } else {
                                img_picture.setImageBitmap(KlgBitmapUtils.zoomImage(resource, width, height));
                            }
                        }
                    });

                    img_picture.setOnClickListener(this);
                }
            }

            Log.e("eeeeeeee","ESP不可以进入基础训练"+ expandTrain);
            // When the presenter disallows extended training, the training button is greyed, its
            // click is removed and the sign is disabled.
            if (!mPresenter.getEnableExpandTrain()) {
                TextView typeTextView = convertView.findViewById(R.id.tv_basic_train);
                Log.e("eeeeeeee","不可以进入基础训练");
                typeTextView.setBackgroundResource(R.drawable.klg_shape_bottom_btn_gray_bg);
                typeTextView.setOnClickListener(null);

                convertView.findViewById(R.id.shadow_basic_train).setBackgroundResource(R.drawable.klg_icon_shadow_gray);

                enableShowSign = false;
            }

            // ESP returns here, so the non-ESP checks below never run for it.
            if (!expandTrain) {
                convertView.findViewById(R.id.rl_bottom).setVisibility(View.GONE);
            }
            return;
        }
        // Without expandTrain, a non-ESP item hides the bottom bar and stops before the presenter
        // check.
        if (!expandTrain) {
            Log.e("eeeeeeee","不可以进入基础训练"+ expandTrain);
            convertView.findViewById(R.id.rl_bottom).setVisibility(View.GONE);
            return;
        }

        // Same greying as the ESP branch, reached only in expandTrain mode.
        if (!mPresenter.getEnableExpandTrain()) {
            TextView typeTextView = convertView.findViewById(R.id.tv_basic_train);
            Log.e("eeeeeeee","不可以进入基础训练");
            typeTextView.setBackgroundResource(R.drawable.klg_shape_bottom_btn_gray_bg);
            typeTextView.setOnClickListener(null);

            convertView.findViewById(R.id.shadow_basic_train).setBackgroundResource(R.drawable.klg_icon_shadow_gray);

            enableShowSign= false;
        }

        Log.e("aaaa",commonBean.getKlgType());
    }

    @Override
    protected void showEmptyLayout() {
        // The empty stub inflates once; a repeated call finds no stub but still clears the title.
        ViewStub viewStub = (ViewStub) convertView.findViewById(R.id.viewstub_empty);
        if (viewStub != null) {
            viewStub.inflate();
            ((TextView) convertView.findViewById(R.id.tv_empty_page)).setText(R.string.klg_building);
        }
        Log.e("aaaa", "showEmptyLayout");
        setTitleName("");
    }

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the previous accepted click are dropped, including the
        // base-class handling, using the inherited time field.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();
        // The base class sees the click before the id dispatch here.
        super.onClick(v);
        int id = v.getId();
        // Each sound row carries its voice URL as its tag, set in initData, and plays it with its
        // own icon.
        if (id == R.id.ll_sentence_structures) {
            playSound((String) v.getTag(), img_senPhonetic);
        } else if (id == R.id.ll_us_phonetic) {
            playSound((String) v.getTag(), img_usPhonetic);
        } else if (id == R.id.ll_un_phonetic) {
            playSound((String) v.getTag(), img_unPhonetic);
        } else if (id == R.id.tv_basic_train) {
            // Training starts only when verifyPermissions returns true; the sign is disabled
            // before leaving.
            if (verifyPermissions(getActivity())) {
                enableShowSign = false;
                KlgBasicTrainActivity.launch(getActivity(), klgCommonBean);
            }
        } else if (id == R.id.img_picture) {
            // The URL is built the same way as the Glide load, then passed as a one-item list
            // opened at index 0.
            String imgUrl = KlgDbConstant.mediaUrl + klgCommonBean.getClassicSen();
            List<String> imgPaths = new ArrayList<>();
            imgPaths.add(imgUrl);
            KlgImageViewPagerActivity.launch(getContext(), (ImageView) v, imgPaths, 0);
        } else if (id == R.id.tv_more) {
            // Flips between the full and short explanation and swaps the arrow drawable and label
            // to match.
            isShowMore = !isShowMore;
            TextView tv_meaning = convertView.findViewById(R.id.tv_meaning);
            if (tv_meaning != null) {
                tv_meaning.setText(Html.fromHtml(isShowMore ? klgCommonBean.getExplain() : klgCommonBean.getShortExplan()));
            }
            int imgId = isShowMore ? R.drawable.klg_vector_double_arror_up : R.drawable.klg_vector_double_arror_down;
            ((TextView) v).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, imgId, 0);
            ((TextView) v).setText(isShowMore ? "点击收起" : "查看更多");
        }
    }

    /**
     * Sets up playback of a URL on the shared media manager and animates only the icon passed in;
     * any running animation is stopped first.
     */
    private void playSound(String url, final ImageView img) {
        if (getContext() == null) {
            return;
        }
        if (klgMediaManager == null) {
            klgMediaManager = new KlgMediaManager(getContext());
        }
        if(loadDataSuccess != null){
            // The listener hears about playback before preparation starts, whether or not the
            // source later fails.
            loadDataSuccess.onSoundPlay();
        }
        controlImgAnimation(false,false,false);
        klgMediaManager.setUpMedia(url, new KlgMediaManager.OnPlayListener() {
            @Override
            public void onPrepare() {
                if (klgMediaManager != null) {
                    // The manager can be released and nulled by onDestroyView while preparing,
                    // hence the check.
                    klgMediaManager.start();
                }
                // Identity comparison with the fields selects which icon animates; passing
                // img_senPhonetic also animates the inline span.
                controlImgAnimation(img == img_usPhonetic,img == img_unPhonetic,img == img_senPhonetic);
            }

            @Override
            public void onComplete() {
                controlImgAnimation(false,false,false);
                // After playback finishes, the sign appears only in expandTrain mode.
                if (expandTrain) {
                    showSign();
                }
            }

            @Override
            public void onStartError() {
                // Both error callbacks just reset the icons; no retry is made.
                controlImgAnimation(false,false,false);
            }

            @Override
            public void onSourceError() {
                controlImgAnimation(false,false,false);
            }

            @Override
            public void onStopPlay() {}
            @Override
            public void onPausePlay() {}
            @Override
            public void onResumePlay() {}
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {}
        });
    }

    /**
     * Acts only on visible views. Start clears the still background and runs the AnimationDrawable
     * in the image source; stop restores the still background and resets to frame 0. The source
     * drawable must be an AnimationDrawable or the cast throws.
     */
    protected void volumeAnimationControl(ImageView animationView, boolean isStart) {
        if (animationView != null) {
            if (animationView.getVisibility() == View.VISIBLE) {
                if (isStart) {
                    animationView.setBackground(null);
                    AnimationDrawable animationDrawable = (AnimationDrawable) animationView.getDrawable();
                    animationDrawable.start();
                } else {
                    animationView.setBackgroundResource(R.drawable.klg_volume_cyan_3);
                    ((AnimationDrawable) animationView.getDrawable()).stop();
                    ((AnimationDrawable) animationView.getDrawable()).selectDrawable(0);
                }
            }
        }
    }
    /**
     * Sets each speaker icon, then the inline span. The span is null when no classic voice was
     * shown, and the sen flag starts or stops its animation on the sentence view.
     */
    private void controlImgAnimation(boolean us,boolean un,boolean sen) {
        volumeAnimationControl(img_usPhonetic, us);
        volumeAnimationControl(img_unPhonetic, un);
        volumeAnimationControl(img_senPhonetic, sen);

        if (centerAlignImageSpan == null) {
            return;
        }
        if (sen) {
            centerAlignImageSpan.startVolumeAnimation(tv_sentenceStructures);
        } else {
            centerAlignImageSpan.stopVolumeAnimation(tv_sentenceStructures);
        }
    }

    public KlgCommonBean getKlgCommonBean() {
        return klgCommonBean;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused, not released, when the fragment pauses; the icons return to their
        // still frame.
        if (klgMediaManager != null) {
            klgMediaManager.pause();
        }
        controlImgAnimation(false,false,false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing and nulling the manager makes the next playSound create a new player, and
        // detaching the span stops its animation on the old view.
        if (klgMediaManager != null) {
            klgMediaManager.release();
            klgMediaManager = null;
        }
        if (mPresenter != null) {
            mPresenter.cancelConnection();
        }
        if (centerAlignImageSpan != null) {
            if (tv_sentenceStructures != null) {
                centerAlignImageSpan.destoryVolumeImageSpan(tv_sentenceStructures);
            }
        }
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        if (mPresenter != null) {
            // Uses the same branch as initView; nothing happens before the presenter exists.
            if (getArguments() != null && !getArguments().getBoolean("hideLoading")) {
                mPresenter.requestInfo(klgCode);
            } else {
                mPresenter.getWordCode(klgCode);
            }
        }
    }

    /**
     * 重写 进入基础训练
     */
    @Override
    protected void enterBasicTrain() {
        // The sign is disabled before leaving for basic training, as in the tv_basic_train click,
        // but without the permission check.
        enableShowSign = false;
        KlgBasicTrainActivity.launch(getActivity(), klgCommonBean);
    }

    @Override
    protected void pauseMedia() {
        // Same pause and icon reset as onPause, for the base class to call.
        if (klgMediaManager != null) {
            klgMediaManager.pause();
        }
        controlImgAnimation(false,false,false);
    }

    @Override
    public void removeConnection() {
        // Cancels the presenter's pending request without touching media.
        if (mPresenter != null) {
            mPresenter.cancelConnection();
        }
    }
}
