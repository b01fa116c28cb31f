/*
 * Shows a finished training result: it reads the knowledge item, score and study time from the
 * launching Intent, then subclasses call initWordMsg once the layout is in place to fill the
 * meaning, pattern, usage, classic sentence or picture, and phonetic sections, hiding any section
 * whose text is empty. Clicking a voiced row runs playSound, which plays the URL stored in that
 * row's tag through one shared KlgMediaManager and switches on only the matching volume animation.
 * initDripSound plays one bundled result clip through a second manager, and each manager is paused
 * in onPause and released in onDestroy.
 */
package com.zenreren.klgcourseware.ui.activity;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgActivity;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.manager.KlgCourseWareManager;
import com.zenreren.klgcourseware.manager.KlgLocalMediaManager;
import com.zenreren.klgcourseware.manager.KlgMediaManager;
import com.zenreren.klgcourseware.ui.widget.VolumeAlignImageSpan;
import com.zenreren.klgcourseware.utils.KlgBitmapUtils;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 训练结果页面基类
 */
public abstract class KlgResulstBaseAcitivy extends BaseKlgActivity {

    /**
     * Null when the Intent carried no parcel under KEY_KLGCOMMONBEN; initWordMsg then fills
     * nothing.
     */
    protected KlgCommonBean klgCommonBean;

    //训练得分
    protected int score;

    //训练耗时
    protected int studyTime;

    /**
     * Intent extra keys that launchers of the result page use to pass the item, score and time to
     * onCreate.
     */
    public static final String KEY_KLGCOMMONBEN = "klgCommonBean";
    public static final String KEY_TRAINSCORE = "trainScore";
    public static final String KEY_TRAINTIME = "trainTime";
    public static final String KEY_TRAINRECORDER = "trainRecorder";

    /**
     * Volume icons for the sentence, the two phonetic rows and the user's recording; playSound
     * compares against these by reference to pick the icon to animate. img_myRecord is not
     * assigned in this class.
     */
    protected ImageView img_senPhonetic;
    protected ImageView img_unPhonetic;
    protected ImageView img_usPhonetic;
    protected ImageView img_myRecord;

    //音频播放管理（音标、例句）
    private KlgMediaManager klgMediaManager;

    /**
     * Plays the bundled result clip; created once by initDripSound and paused whenever playSound
     * starts, so the two sounds do not overlap.
     */
    private KlgLocalMediaManager resultMediaManager;

    /**
     * Image span that draws the volume icon inline after the classic sentence; it exists only when
     * the sentence has a voice URL, and controlImgAnimation uses it for the sentence animation
     * instead of img_senPhonetic.
     */
    private VolumeAlignImageSpan centerAlignImageSpan;
    private TextView tv_sentenceStructures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so any code the base class runs during its own
        // onCreate already sees these fields.
        klgCommonBean = (KlgCommonBean) getIntent().getParcelableExtra(KEY_KLGCOMMONBEN);
        // Missing score or time extras default to 0.
        score = getIntent().getIntExtra(KEY_TRAINSCORE, 0);
        studyTime = getIntent().getIntExtra(KEY_TRAINTIME, 0);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (klgMediaManager != null) {
            klgMediaManager.pause();
        }

        if (resultMediaManager != null) {
            resultMediaManager.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulling the managers after release lets the onPrepare callback's null check skip start()
        // if preparation finishes after the page is destroyed.
        if (klgMediaManager != null) {
            klgMediaManager.release();
            klgMediaManager = null;
        }

        if (resultMediaManager != null) {
            resultMediaManager.release();

            resultMediaManager = null;
        }


        // The span is only torn down if the sentence row was built, since both fields are set in
        // that branch of initWordMsg.
        if (centerAlignImageSpan != null && tv_sentenceStructures != null) {
            centerAlignImageSpan.destoryVolumeImageSpan(tv_sentenceStructures);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        // Each voiced row's tag holds its audio URL, set in initWordMsg together with the click
        // listener, so a click here always finds a tag.
        if (id == R.id.ll_sentence_structures) {
            playSound((String) v.getTag(), img_senPhonetic);
        } else if (id == R.id.ll_us_phonetic) {
            playSound((String) v.getTag(), img_usPhonetic);
        } else if (id == R.id.ll_un_phonetic) {
            playSound((String) v.getTag(), img_unPhonetic);
        } else if (id == R.id.img_picture) {
            // The picture URL is built exactly as when it was loaded, media base URL plus the
            // item's classic-sentence value, and opened as a one-item gallery at index 0.
            String url = KlgCourseWareManager.getMediaUrl(this) + klgCommonBean.getClassicSen();
            List<String> urls = new ArrayList<>();
            urls.add(url);
            KlgImageViewPagerActivity.launch(this, (ImageView) v, urls, 0);
        }
    }
    /**
     * Must be called after the content view is set, because every step looks views up by id; each
     * text section shows a title and body only when its field is non-empty, otherwise both are
     * hidden.
     */
    protected void initWordMsg() {
        if (klgCommonBean == null) {
            return;
        }
        //名称
        TextView tv_klg_name = findViewById(R.id.tv_klg_name);
        tv_klg_name.setText(klgCommonBean.getKlgName());

        //解释
        if (TextUtils.isEmpty(klgCommonBean.getExplain())) {
            findViewById(R.id.tv_meaning_explain).setVisibility(View.GONE);
            findViewById(R.id.tv_meaning).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tv_meaning)).setText(Html.fromHtml(klgCommonBean.getExplain()));
            ((TextView) findViewById(R.id.tv_meaning_explain)).setText(R.string.klg_meaning_plu);
        }

        //句型
        if (TextUtils.isEmpty(klgCommonBean.getParaphrase())) {
            findViewById(R.id.tv_sentence_pattern_explain).setVisibility(View.GONE);
            findViewById(R.id.tv_sentence_pattern).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tv_sentence_pattern)).setText(klgCommonBean.getParaphrase());
            ((TextView) findViewById(R.id.tv_sentence_pattern_explain)).setText(R.string.klg_sentence_pattern_plu);
        }

        //用法
        if (TextUtils.isEmpty(klgCommonBean.getUsage())) {
            findViewById(R.id.tv_usage_analysis_explain).setVisibility(View.GONE);
            findViewById(R.id.tv_usage_analysis).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tv_usage_analysis)).setText(Html.fromHtml(klgCommonBean.getUsage()));
            ((TextView) findViewById(R.id.tv_usage_analysis_explain)).setText(R.string.klg_usage_analysis_plu);
        }

        //经典例句
        if (TextUtils.isEmpty(klgCommonBean.getClassicSen())) {
            findViewById(R.id.tv_sentence_structures_explain).setVisibility(View.GONE);
            findViewById(R.id.ll_sentence_structures).setVisibility(View.GONE);
        } else {
            // For items of type ESP the classic-sentence field is treated as an image path: the
            // sentence row is hidden and a picture is shown instead.
            if (TextUtils.equals("ESP", klgCommonBean.getKlgType())) {
                findViewById(R.id.tv_sentence_structures_explain).setVisibility(View.GONE);
                findViewById(R.id.ll_sentence_structures).setVisibility(View.GONE);

                ViewStub viewStub = (ViewStub) findViewById(R.id.viewstub_train_picture);
                // A ViewStub leaves the view tree once inflated, so a second call finds null here
                // and the picture is not loaded again.
                if (viewStub != null) {
                    viewStub.inflate();
                    final ImageView img_picture = (ImageView) findViewById(R.id.img_picture);
                    ((TextView) findViewById(R.id.tv_picture_explain)).setText("图解");
                    Glide.with(this)
                            .asBitmap()
                            .load(KlgCourseWareManager.getMediaUrl(this) + klgCommonBean.getClassicSen())
                            .into(new SimpleTarget<Bitmap>(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // The bitmap can arrive after the user has left; skipping it
                                    // then avoids touching a closing page.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    int w = resource.getWidth();
                                    int h = resource.getHeight();
                                    // Target width is the screen width minus a side allowance of
                                    // 120dp on a pad or 70dp elsewhere.
                                    int screenW = KlgToolUtils.getWidthInPx(KlgResulstBaseAcitivy.this) - KlgToolUtils.dip2px(KlgResulstBaseAcitivy.this, KlgToolUtils.isPad(KlgResulstBaseAcitivy.this) ? 120 : 70);
                                    // Height keeps the aspect ratio; for a 800x600 image and
                                    // screenW 1000, drawH = 600*1000/800 = 750. Multiplying before
                                    // dividing keeps integer precision.
                                    int drawH = h * screenW / w;

                                    // Takes the text after the last dot in lower case, so "a.PNG"
                                    // gives "png"; with no dot, lastIndexOf gives -1 and the whole
                                    // path is used, which falls to the zoomImage branch.
                                    String name = klgCommonBean.getClassicSen().substring(klgCommonBean.getClassicSen().lastIndexOf(".") + 1).toLowerCase();
                                    if (TextUtils.equals(name, "png")) {
                                        Bitmap bitmap = Bitmap.createScaledBitmap(resource, screenW, drawH, true);
                                        img_picture.setImageBitmap(bitmap);
                                    } else {
                                        img_picture.setImageBitmap(KlgBitmapUtils.zoomImage(resource, screenW, drawH));
                                    }
                                }
                            });

                    // Registered on the activity so onClick opens the full-size viewer for this
                    // image.
                    img_picture.setOnClickListener(this);
                }

            } else {
                //句式
                tv_sentenceStructures = (TextView) findViewById(R.id.tv_sentence_structures);
                TextView tv_sentenceStructures_chinese = (TextView) findViewById(R.id.tv_sentence_structures_chinese);
                // The translation view stays hidden; the translation is instead appended inside
                // the sentence text below.
                tv_sentenceStructures_chinese.setVisibility(View.GONE);

                tv_sentenceStructures_chinese.setText(klgCommonBean.getClassicTrain());

                SpannableStringBuilder builder = new SpannableStringBuilder();
                // One font color attribute in the sentence HTML is swapped for another before
                // parsing, so the highlighted words take this page's color.
                SpannableString classicSen = new SpannableString(Html.fromHtml(klgCommonBean.getClassicSen().replace("font color='#0077f0'", "font color='#64a9d0'")));
                builder.append(classicSen);
                // The icon, the click handler and the translation line are all added only when a
                // voice URL exists; without it the view shows the sentence alone.
                if (!TextUtils.isEmpty(klgCommonBean.getClassicVoice())) {
                    findViewById(R.id.ll_sentence_structures).setTag(klgCommonBean.getClassicVoice());
                    findViewById(R.id.ll_sentence_structures).setOnClickListener(this);

                    // The two leading spaces leave a gap after the sentence; the span set on
                    // characters 2 to 5 replaces the last three characters with the icon.
                    SpannableString ss = new SpannableString("  lpl");

                    Bitmap iconVolume = BitmapFactory.decodeResource(getResources(), R.drawable.klg_volume_cyan_4);
                    // Reuses a single span across calls; an existing one is first detached from
                    // the text view before being attached to the new text.
                    if (centerAlignImageSpan == null) {
                        centerAlignImageSpan = new VolumeAlignImageSpan(this, iconVolume);
                    } else {
                        centerAlignImageSpan.destoryVolumeImageSpan(tv_sentenceStructures);
                    }
                    ss.setSpan(centerAlignImageSpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(ss);

                    if (!TextUtils.isEmpty(klgCommonBean.getClassicTrain())) {
                        builder.append(new SpannableString(" "));
                        builder.append(Html.fromHtml("<br>"));
                        SpannableString ss2 = new SpannableString(Html.fromHtml(klgCommonBean.getClassicTrain()));
                        // The translation is sized 17 on a pad and 13 elsewhere; the true flag
                        // makes the size dip rather than pixels.
                        ss2.setSpan(new AbsoluteSizeSpan(KlgToolUtils.isPad(this) ? 17 : 13, true), 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(ss2);
                    }
                }

                tv_sentenceStructures.setText(builder);

                ((TextView) findViewById(R.id.tv_sentence_structures_explain)).setText(R.string.klg_sentence_structures_plu);
            }
        }

        //音标
        boolean hasPhonetic = !TextUtils.isEmpty(klgCommonBean.getUn_phonetic()) || !TextUtils.isEmpty(klgCommonBean.getUs_phonetic()) || !TextUtils.isEmpty(klgCommonBean.getUn_voice()) || !TextUtils.isEmpty(klgCommonBean.getUs_voice());
        // The phonetic block is inflated if any of the two phonetic texts or two voice URLs is
        // present; each row then shows only if it has text or audio.
        if (hasPhonetic) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.viewstub_phonetic);
            if (viewStub != null) {
                viewStub.inflate();
            }

            ((TextView) findViewById(R.id.tv_phonetic)).setText(R.string.klg_phonetic_plu);

            if (!TextUtils.isEmpty(klgCommonBean.getUn_phonetic()) || !TextUtils.isEmpty(klgCommonBean.getUn_voice())) {
                TextView tv_un_phonetic = (TextView) findViewById(R.id.tv_un_phonetic);

                // With no phonetic text the row shows the label alone, otherwise label, a space
                // and the phonetic.
                if (TextUtils.isEmpty(klgCommonBean.getUn_phonetic())) {
                    tv_un_phonetic.setText(getString(R.string.klg_un));
                } else {
                    tv_un_phonetic.setText(getString(R.string.klg_un) + " " + klgCommonBean.getUn_phonetic());
                }
                if (!TextUtils.isEmpty(klgCommonBean.getUn_voice())) {
                    findViewById(R.id.ll_un_phonetic).setTag(klgCommonBean.getUn_voice());
                    findViewById(R.id.ll_un_phonetic).setOnClickListener(this);
                }

                // A failure loading the bundled font is ignored, leaving the default typeface.
                try {
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "klg_droid_sans_bold.ttf");
                    tv_un_phonetic.setTypeface(typeface);
                } catch (Exception e) {
                }
            } else {
                findViewById(R.id.ll_un_phonetic).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(klgCommonBean.getUs_phonetic()) || !TextUtils.isEmpty(klgCommonBean.getUs_voice())) {
                TextView tv_us_phonetic = (TextView) findViewById(R.id.tv_us_phonetic);
                if (TextUtils.isEmpty(klgCommonBean.getUs_phonetic())) {
                    tv_us_phonetic.setText(getString(R.string.klg_us));
                } else {
                    tv_us_phonetic.setText(getString(R.string.klg_us) + " " + klgCommonBean.getUs_phonetic());
                }
                if (!TextUtils.isEmpty(klgCommonBean.getUs_voice())) {
                    findViewById(R.id.ll_us_phonetic).setTag(klgCommonBean.getUs_voice());
                    findViewById(R.id.ll_us_phonetic).setOnClickListener(this);
                }

                try {
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "klg_droid_sans_bold.ttf");
                    tv_us_phonetic.setTypeface(typeface);
                } catch (Exception e) {
                }
            } else {
                findViewById(R.id.ll_us_phonetic).setVisibility(View.GONE);
            }
        }

        // Applies 17dp top and 10dp bottom margins to every section title; titles inside stubs
        // that were never inflated are null and skipped.
        setWordMsgStyleMargin(findViewById(R.id.tv_phonetic));
        setWordMsgStyleMargin(findViewById(R.id.tv_meaning_explain));
        setWordMsgStyleMargin(findViewById(R.id.tv_sentence_pattern_explain));
        setWordMsgStyleMargin(findViewById(R.id.tv_usage_analysis_explain));
        setWordMsgStyleMargin(findViewById(R.id.tv_sentence_structures_explain));
        setWordMsgStyleMargin(findViewById(R.id.tv_picture_explain));

        // Looked up after the stubs are inflated; the phonetic icons stay null if no phonetic
        // block exists, which volumeAnimationControl tolerates.
        img_usPhonetic = (ImageView) findViewById(R.id.img_us_phonetic);
        img_unPhonetic = (ImageView) findViewById(R.id.img_un_phonetic);
        img_senPhonetic = (ImageView) findViewById(R.id.img_sentence_strutures);
        // Hidden so volumeAnimationControl always skips it; the sentence animation runs through
        // the inline span instead.
        img_senPhonetic.setVisibility(View.GONE);
    }

    /**
     * The view's parent must be a LinearLayout, since its layout params are cast to
     * LinearLayout.LayoutParams.
     */
    private void setWordMsgStyleMargin(View v) {
        if (v == null) {
            return;
        }
        int top = KlgToolUtils.dip2px(this, 17);
        int bottom = KlgToolUtils.dip2px(this, 10);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) v.getLayoutParams();
        param.topMargin = top;
        param.bottomMargin = bottom;
        v.setLayoutParams(param);
    }

    /**
     * The manager is created lazily on first play and reused; every call first resets all
     * animations so only the icon matching img lights up once the new audio is prepared.
     */
    protected void playSound(String url, final ImageView img) {
        // Hook that lets subclasses react to audio starting; empty here.
        updateCountTimeStyle(true);

        if (klgMediaManager == null) {
            klgMediaManager = new KlgMediaManager(this);
        }
        if (resultMediaManager != null) {
            resultMediaManager.pause();
        }

        controlImgAnimation(false, false, false, false);

        klgMediaManager.setUpMedia(url, new KlgMediaManager.OnPlayListener() {
            @Override
            public void onComplete() {
                // Completion of the user's recording is handed to the subclass hook, which then
                // owns its icon state; other sounds simply stop all animations.
                if (img == img_myRecord) {
                    myRecordPlayComplete();
                } else {
                    controlImgAnimation(false, false, false, false);
                }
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

            @Override
            public void onStartError() {
                controlImgAnimation(false, false, false, false);
            }

            @Override
            public void onSourceError() {
                controlImgAnimation(false, false, false, false);
            }

            @Override
            public void onPrepare() {
                // Playback starts only after preparation, and is skipped if onDestroy already
                // released the manager.
                if (klgMediaManager != null) {
                    klgMediaManager.start();
                }
                // Each flag is true only for the icon that is the same object as img, so exactly
                // that icon animates.
                controlImgAnimation(img == img_usPhonetic, img == img_unPhonetic, img == img_senPhonetic, img == img_myRecord);

            }

            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

            }
        });
    }

    /**
     * Null or non-visible views are skipped; the view's drawable must be an AnimationDrawable or
     * the cast fails.
     */
    protected void volumeAnimationControl(ImageView v, boolean isPlay) {
        if (v == null) {
            return;
        }

        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (isPlay) {
            // While playing the static background is removed so only the animation frames show.
            v.setBackground(null);
            ((AnimationDrawable) v.getDrawable()).start();
        } else {
            v.setBackgroundResource(R.drawable.klg_volume_cyan_3);
            ((AnimationDrawable) v.getDrawable()).stop();
            ((AnimationDrawable) v.getDrawable()).selectDrawable(0);
        }
    }

    /**
     * Subclass hook for when the user's recording finishes; empty here.
     */
    protected void myRecordPlayComplete(){

    }

    protected void updateCountTimeStyle(boolean isPlaySound){

    }


    /**
     * The four icons and the inline sentence span are driven together, so passing all false stops
     * every animation.
     */
    protected void controlImgAnimation(boolean isUsPlay, boolean isUnplay, boolean isSenPlay, boolean isMyRecord) {
        volumeAnimationControl(img_usPhonetic, isUsPlay);
        volumeAnimationControl(img_unPhonetic, isUnplay);
        volumeAnimationControl(img_senPhonetic, isSenPlay);
        volumeAnimationControl(img_myRecord, isMyRecord);

        // The span exists only when the sentence row was built with a voice URL.
        if(centerAlignImageSpan == null){
            return;
        }
        if (isSenPlay){
            centerAlignImageSpan.startVolumeAnimation(tv_sentenceStructures);
        }else {
            centerAlignImageSpan.stopVolumeAnimation(tv_sentenceStructures);
        }
    }

    protected void initDripSound(boolean isKeepTry){
        // Only the first call creates and plays a clip; later calls do nothing, even with a
        // different isKeepTry.
        if(resultMediaManager == null){
            resultMediaManager = new KlgLocalMediaManager();
            final String congratulations = "klg_result_congratulations.mp3";
            final String keepTrying = "klg_keep_trying.mp3";
            try {
                String filename = congratulations;
                if(isKeepTry){
                    // isKeepTry picks the keep-trying clip, otherwise the congratulations clip.
                    filename = keepTrying;
                }

                AssetFileDescriptor afd = getAssets().openFd(filename);
                resultMediaManager.setUpMedia(afd, new KlgLocalMediaManager.OnPlayListener() {
                    @Override
                    public void onComplete() {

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

                    @Override
                    public void onStartError() {

                    }

                    @Override
                    public void onSourceError() {

                    }

                    @Override
                    public void onPrepare() {
                        // Starts as soon as the asset clip is prepared.
                        resultMediaManager.start();
                    }

                    @Override
                    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

                    }
                });
            } catch (IOException e) {
                // On failure the manager stays non-null, so the clip is not retried on later
                // calls.
                e.printStackTrace();
            }

        }
    }


}
