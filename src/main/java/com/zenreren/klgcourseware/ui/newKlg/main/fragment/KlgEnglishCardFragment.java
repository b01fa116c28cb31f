/*
 * Shows one English knowledge-point card from the KlgUIBean held by the host KlgCardMainActivity.
 * The bean is read in onCreate, then initView fills the pronunciation, meaning, sentence pattern,
 * usage, example sentence and picture sections, hiding any section whose data is empty. Phonetic
 * and sentence audio share one lazily created KlgMediaManager, and every playback first resets all
 * speaker animations before starting its own. When a playback completes, showSign arms a 15-second
 * timer that shows a sign alert unless training is hidden, has no data, or has already been opened
 * from this card. The train button checks permissions, then posts a switch event and opens the
 * training screen.
 */
package com.zenreren.klgcourseware.ui.newKlg.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.mellevia.stu.dialoglib.fragment.PermissionDialog;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.WordEngCxAndExplain;
import com.zenreren.klgcourseware.entity.event.KlgSwitchKlgTrainEventBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.manager.KlgMediaManager;
import com.zenreren.klgcourseware.ui.activity.KlgImageViewPagerActivity;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.main.KlgCardMainActivity;
import com.zenreren.klgcourseware.ui.newKlg.main.fragment.meaning.KlgChineseMeaningFragment;
import com.zenreren.klgcourseware.ui.newKlg.main.fragment.meaning.KlgEnglishMeaningFragment;
import com.zenreren.klgcourseware.ui.newKlg.main.fragment.meaning.KlgOnlyChineseMeaningFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.KlgRecommendTrainActivity;
import com.zenreren.klgcourseware.ui.widget.VolumeAlignImageSpan;
import com.zenreren.klgcourseware.utils.KlgBitmapUtils;
import com.zenreren.klgcourseware.utils.KlgToolUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;

import org.greenrobot.eventbus.EventBus;

public class KlgEnglishCardFragment extends BaseKlgFragment {

    private static final String TAG = "KlgEnglishCardFragment";

    /**
     * Taken from the host activity in onCreate; it stays null under any other host, and then
     * initView leaves the layout unfilled.
     */
    private KlgUIBean klgUIBean;
    /**
     * Both speaker icons are assigned in showPronunciationStyle; playSound compares its target
     * icon against them by identity to decide which animation to start.
     */
    private ImageView img_usPhonetic;
    private ImageView img_unPhonetic;
    /**
     * Created on the first playSound call and released in onDestroyView.
     */
    private KlgMediaManager klgMediaManager;
    /**
     * One span instance is reused across calls to showSentenceStyle; while it is null,
     * controlImgAnimation returns right after updating the phonetic icons.
     */
    private VolumeAlignImageSpan centerAlignImageSpan;
    /**
     * The pending sign-alert timer; showSign disposes it before arming a new one.
     */
    private Disposable disposable;
    /**
     * Set true in onCreate and false once training is launched, so showSign arms no further alerts
     * after that.
     */
    private boolean enableShowSign;
    /**
     * Tag of the meaning child fragment currently shown; -1 matches no tag, so the first
     * showMeaningFragment call has nothing to hide.
     */
    private int lastType = -1;

    /**
     * Takes no arguments because the card data comes from the host activity, not from fragment
     * arguments.
     */
    public static Fragment getInstance() {

        Fragment fragment = new KlgEnglishCardFragment();

        return fragment;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_card_english;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bean must be read here, before initView runs, because every show method dereferences
        // it.
        super.onCreate(savedInstanceState);
        enableShowSign = true;
        if(getActivity() instanceof KlgCardMainActivity){
            klgUIBean = ((KlgCardMainActivity)getActivity()).getKlgUIBean();
        }

    }


    @Override
    protected void initView(View view) {
        if (klgUIBean == null) {
            return;
        }
        Log.e(TAG, "initView: ");

        // Views are looked up through convertView rather than the view parameter.
        TextView tv_klg_name = convertView.findViewById(R.id.tv_klg_name);
        tv_klg_name.setText(klgUIBean.getKlgName());

        KlgEnglishCardHelper.setKlgTitleStyle(tv_klg_name);

        // Order matters: showPronunciationStyle and showSentenceStyle set the icon fields and the
        // sentence span that autoPlaySound relies on. showPictureStyle runs after
        // showSentenceStyle because it hides the sentence section again when a picture exists.
        showPronunciationStyle();
        showMeaningStyle();
        showSentenceTypeStyle();
        showUsageStyle();
        showSentenceStyle();
        showPictureStyle();
        autoPlaySound();
        addClick();
    }

    private void showPronunciationStyle() {
        if(getContext() == null){
            return;
        }
        String usMusicPath = klgUIBean.getUsMusicPath();
        String usPhonetic = klgUIBean.getUsPhonetic();
        String unMusicPath = klgUIBean.getUnMusicPath();
        String unPhonetic = klgUIBean.getUnPhonetic();
        TextView tv_un_phonetic;
        TextView tv_us_phonetic;

        tv_un_phonetic = convertView.findViewById(R.id.tv_un_phonetic);
        tv_us_phonetic = convertView.findViewById(R.id.tv_us_phonetic);
        img_usPhonetic = convertView.findViewById(R.id.img_us_phonetic);
        img_unPhonetic = convertView.findViewById(R.id.img_un_phonetic);

        // With all four values empty, the whole pronunciation block is hidden and the font below
        // is never loaded.
        if ((TextUtils.isEmpty(usMusicPath)) && (TextUtils.isEmpty(usPhonetic)) && (TextUtils.isEmpty(unMusicPath)) && (TextUtils.isEmpty(unPhonetic))) {

            //全部为空
            convertView.findViewById(R.id.ll_fayin).setVisibility(View.GONE);
        } else {

            // Each accent row stays visible if it has either a phonetic or an audio path.
            if ((TextUtils.isEmpty(unMusicPath)) && (TextUtils.isEmpty(unPhonetic))) {

                //UN都为空
                convertView.findViewById(R.id.ll_un_phonetic).setVisibility(View.GONE);
            } else {

                // The label is the accent name alone or the name, a space and the phonetic, e.g.
                // the klg_un string followed by " /ˈwɜːd/".
                if (TextUtils.isEmpty(unPhonetic)) {

                    tv_un_phonetic.setText(getContext().getString(R.string.klg_un));

                } else {

                    tv_un_phonetic.setText(String.format("%s %s", getContext().getString(R.string.klg_un), unPhonetic));
                }

                // The row only becomes clickable when there is audio to play; a phonetic without
                // audio is display-only.
                if (!TextUtils.isEmpty(unMusicPath)) {

                    convertView.findViewById(R.id.ll_un_phonetic).setOnClickListener(this);
                }
            }

            if ((TextUtils.isEmpty(usMusicPath)) && (TextUtils.isEmpty(usPhonetic))) {

                //US都为空
                convertView.findViewById(R.id.ll_us_phonetic).setVisibility(View.GONE);
            } else {

                if (TextUtils.isEmpty(usPhonetic)) {

                    tv_us_phonetic.setText(getContext().getString(R.string.klg_us));
                } else {

                    tv_us_phonetic.setText(String.format("%s %s", getContext().getString(R.string.klg_us), usPhonetic));
                }

                if (!TextUtils.isEmpty(usMusicPath)) {
                    convertView.findViewById(R.id.ll_us_phonetic).setOnClickListener(this);
                }
            }

            // The font is loaded from assets on each call. Any failure is printed and the rows
            // keep their default typeface.
            try {
                Typeface typeface1 = Typeface.createFromAsset(getContext().getAssets(), "klg_droid_sans_bold.ttf");

                tv_un_phonetic.setTypeface(typeface1);
                tv_us_phonetic.setTypeface(typeface1);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * The HTML Chinese meaning goes into tv_meaning. The child fragment is type 0 (Chinese/English
     * switchable) when English explanations exist, otherwise type 2, which showMeaningFragment
     * maps to the only-Chinese fragment.
     */
    private void showMeaningStyle() {
        List<WordEngCxAndExplain> englishExplainAllList = klgUIBean.getEnglishExplainAllList();
        String meaningChinese = klgUIBean.getMeaningChinese();

        if(TextUtils.isEmpty(meaningChinese)){

            convertView.findViewById(R.id.tv_meaning_explain).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_meaning).setVisibility(View.GONE);
        }else{

            TextView tv_meaning = convertView.findViewById(R.id.tv_meaning);

            convertView.findViewById(R.id.tv_meaning_explain).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_meaning).setVisibility(View.GONE);

            tv_meaning.setText(Html.fromHtml(meaningChinese));

            if(englishExplainAllList != null && englishExplainAllList.size() > 0){

                showMeaningFragment(0);
                Log.e("4444", "去加载中英切换释义");
            }else{
                showMeaningFragment(2);
            }
        }

    }

    /**
     * Hides both the pattern label and its value when there is no theme name.
     */
    private void showSentenceTypeStyle() {
        String themeName = klgUIBean.getThemeName();

        if(TextUtils.isEmpty(themeName)){

            convertView.findViewById(R.id.tv_sentence_pattern_explain).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_sentence_pattern).setVisibility(View.GONE);
        }else{

            TextView tv_sentence_pattern = convertView.findViewById(R.id.tv_sentence_pattern);
            tv_sentence_pattern.setText(themeName);
        }
    }

    /**
     * Usage text is rendered from HTML; empty content hides both label and value.
     */
    private void showUsageStyle() {
        String usageContent = klgUIBean.getUsageContent();

        if(TextUtils.isEmpty(usageContent)){

            convertView.findViewById(R.id.tv_usage_analysis_explain).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_usage_analysis).setVisibility(View.GONE);
        }else{

            TextView tv_usage_analysis = convertView.findViewById(R.id.tv_usage_analysis);
            tv_usage_analysis.setText(Html.fromHtml(usageContent));
        }
    }

    /**
     * Builds one spannable for tv_sentence_structures. It starts with the HTML English sentence.
     * If the sentence has audio, it adds two spaces and three characters covered by the speaker
     * image span. If a Chinese line also exists, it adds a space, a line break and the Chinese
     * text. The Chinese line is appended only inside the audio branch, so a sentence without audio
     * shows English only.
     */
    private void showSentenceStyle() {
        if(getContext() == null){
            return;
        }
        // The separate icon stays hidden because the speaker is drawn inline by the span. When
        // this icon is later passed to playSound, volumeAnimationControl skips it because it is
        // not visible.
        convertView.findViewById(R.id.img_sentence_strutures).setVisibility(View.GONE);

        String classicSentenceEnglish = klgUIBean.getClassicSentenceEnglish();
        String classicSentenceChinese = klgUIBean.getClassicSentenceChinese();
        String classicSentenceMusicPath = klgUIBean.getClassicSentenceMusicPath();

        if(TextUtils.isEmpty(classicSentenceEnglish)){

            convertView.findViewById(R.id.tv_sentence_structures_explain).setVisibility(View.GONE);
            convertView.findViewById(R.id.ll_sentence_structures).setVisibility(View.GONE);
        }else{

            TextView tv_sentence_structures = convertView.findViewById(R.id.tv_sentence_structures);
            TextView tv_sentence_structures_chinese = convertView.findViewById(R.id.tv_sentence_structures_chinese);

            tv_sentence_structures_chinese.setVisibility(View.GONE);

            SpannableStringBuilder style = new SpannableStringBuilder();
            SpannableString spannableString1 = new SpannableString(Html.fromHtml(classicSentenceEnglish));
            style.append(spannableString1);

            if(!TextUtils.isEmpty(classicSentenceMusicPath)){

                // Tapping anywhere on the sentence row replays the sentence audio through onClick.
                convertView.findViewById(R.id.ll_sentence_structures).setOnClickListener(this);

                SpannableString spannableString2 = new SpannableString("  lpl");
                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.klg_volume_cyan_4);

                // The first call creates the span from the cyan volume bitmap. Later calls call
                // destoryVolumeImageSpan on the text view for the existing span before attaching
                // it again.
                if(centerAlignImageSpan == null){

                    centerAlignImageSpan = new VolumeAlignImageSpan(getContext(), bitmap);
                }else{

                    centerAlignImageSpan.destoryVolumeImageSpan(tv_sentence_structures);
                }

                // Indices 2 to 5 cover exactly the three characters after the two leading spaces,
                // so the image replaces them and the spaces remain as a gap.
                spannableString2.setSpan(centerAlignImageSpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                style.append(spannableString2);

                if(!TextUtils.isEmpty(classicSentenceChinese)){

                    SpannableString spannableString3 = new SpannableString(" ");
                    style.append(spannableString3);

                    style.append(Html.fromHtml("<br>"));

                    SpannableString spannableString5 = new SpannableString(Html.fromHtml(classicSentenceChinese));

                    // AbsoluteSizeSpan with dip=true sizes the Chinese line at 17 dp on tablets
                    // and 13 dp otherwise.
                    int fontSize = KlgToolUtils.isPad(getContext()) ? 17 : 13;
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(fontSize, true);
                    spannableString5.setSpan(absoluteSizeSpan, 0, spannableString5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.append(spannableString5);
                }
            }

            tv_sentence_structures.setText(style);
        }
    }

    /**
     * A picture takes the place of the example sentence section, which is hidden here even if
     * showSentenceStyle filled it.
     */
    private void showPictureStyle() {
        String pictureUrl = klgUIBean.getPictureUrl();

        if(TextUtils.isEmpty(pictureUrl)){

            return;
        }

        convertView.findViewById(R.id.tv_sentence_structures_explain).setVisibility(View.GONE);
        convertView.findViewById(R.id.ll_sentence_structures).setVisibility(View.GONE);

        // After the first inflate the stub is removed from the hierarchy, so findViewById returns
        // null and the null check skips a second inflate.
        ViewStub viewStub = (ViewStub) convertView.findViewById(R.id.viewstub_train_picture);
        if (viewStub != null) {
            viewStub.inflate();
        }
        final ImageView img_picture = convertView.findViewById(R.id.img_picture);

        Glide.with(getContext())
                .asBitmap()
                .load(pictureUrl)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        // The bitmap may arrive after the fragment has been detached, when there
                        // is no context to measure with.
                        if(getContext() == null){

                            return;
                        }

                        int imgSourceW = resource.getWidth();
                        int imgSourceH = resource.getHeight();

                        // Target width is screen width minus 2×60 dp on tablets or 2×35 dp
                        // otherwise. Height keeps the aspect ratio by multiplying before dividing,
                        // e.g. an 800×600 source at width 1000 gives 1000*600/800 = 750.
                        int newImgViewW = KlgToolUtils.getWidthInPx(getContext()) - KlgToolUtils.dip2px(getContext(), KlgToolUtils.isPad(getContext()) ?  60 * 2 : 35 * 2);
                        int newImgViewH = imgSourceH * newImgViewW / imgSourceW;
                        // The extension is the text after the last dot, compared
                        // case-insensitively. PNG files use filtered createScaledBitmap and all
                        // others use KlgBitmapUtils.zoomImage.
                        String substring = pictureUrl.substring(pictureUrl.lastIndexOf(".") + 1);
                        if (TextUtils.equals(substring.toLowerCase(), "png")) {
                            img_picture.setImageBitmap(Bitmap.createScaledBitmap(resource, newImgViewW, newImgViewH, true));
                        } else {

                            img_picture.setImageBitmap(KlgBitmapUtils.zoomImage(resource, newImgViewW, newImgViewH));
                        }
                    }
                });

        img_picture.setOnClickListener(this);
    }

    /**
     * Plays at most one sound in this order: US audio, else UN audio, else sentence audio. For
     * klgType "F" the sentence audio is not played; the sign timer is armed directly instead.
     */
    private void autoPlaySound() {
        if(klgUIBean == null){
            return;
        }
        String unMusicPath = klgUIBean.getUnMusicPath();
        String usMusicPath = klgUIBean.getUsMusicPath();
        String classicSentenceMusicPath = klgUIBean.getClassicSentenceMusicPath();

        if (!TextUtils.isEmpty(usMusicPath)) {

            playSound(usMusicPath, img_usPhonetic);
        } else {

            if (!TextUtils.isEmpty(unMusicPath)) {

                playSound(unMusicPath, img_unPhonetic);
            } else {

                if(!TextUtils.isEmpty(classicSentenceMusicPath)){

                    if(TextUtils.equals("F", klgUIBean.getKlgType())){

                        showSign();
                    }else{
                        playSound(classicSentenceMusicPath, (ImageView) convertView.findViewById(R.id.img_sentence_strutures));
                    }
                }
            }
        }
    }

    private void addClick() {
        // With training hidden, the button gets neither a listener nor the gray style.
        if (klgUIBean.isHideTrain()) {
            return;
        }
        // Without train data the button is grayed and gets no listener, so tapping it does
        // nothing.
        if (!klgUIBean.isHasTrainData()) {

            ((TextView) convertView.findViewById(R.id.tv_basic_train)).setBackgroundResource(R.drawable.klg_shape_bottom_btn_gray_bg);
            convertView.findViewById(R.id.shadow_basic_train).setBackgroundResource(R.drawable.klg_icon_shadow_gray);
        } else {

            convertView.findViewById(R.id.tv_basic_train).setOnClickListener(this);
        }
    }

    // type: 0 中文释义, 1 英文释义, 其他 仅中文释义
    public void showMeaningFragment(int type) {
        // Child fragments are tagged with their type as a string. The previous one is hidden, and
        // the requested one is shown if it already exists or is created and added to
        // frame_layout_meaning. Switching back and forth therefore reuses instances.
        // commitAllowingStateLoss lets the switch go through even after state is saved, at the
        // risk of the change not being restored.
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();

        Fragment oldFragment = childFragmentManager.findFragmentByTag("" + lastType);
        if (oldFragment != null) {
            fragmentTransaction.hide(oldFragment);
        }

        Fragment meaningFragment = childFragmentManager.findFragmentByTag("" + type);

        if (meaningFragment == null) {
            if (type == 0) {

                meaningFragment = KlgChineseMeaningFragment.getInstance();
            } else if (type == 1) {

                meaningFragment = KlgEnglishMeaningFragment.getInstance();
            } else {

                meaningFragment = KlgOnlyChineseMeaningFragment.getInstance();
            }

            fragmentTransaction.add(R.id.frame_layout_meaning, meaningFragment, "" + type);
        } else {
            fragmentTransaction.show(meaningFragment);
        }

        fragmentTransaction.commitAllowingStateLoss();
        lastType = type;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Clicks within 500 ms of the last accepted click are ignored; super.onClick still runs
        // for them because it is called first.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();
        int viewId = view.getId();
        if (viewId == R.id.ll_un_phonetic) {

            playSound(klgUIBean.getUnMusicPath(), img_unPhonetic);
        } else if (viewId == R.id.ll_us_phonetic) {

            playSound(klgUIBean.getUsMusicPath(), img_usPhonetic);
        } else if (viewId == R.id.ll_sentence_structures) {

            // The sentence icon is passed only so that playSound's identity check selects the
            // inline span animation.
            playSound(klgUIBean.getClassicSentenceMusicPath(), (ImageView) convertView.findViewById(R.id.img_sentence_strutures));
        } else if (viewId == R.id.tv_basic_train){

            Log.e("12331", "tv_basic_train");
            gotoTrainActivity();

        } else if (viewId == R.id.img_picture) {

            String pictureUrl = klgUIBean.getPictureUrl();

            // The image viewer opens on a one-element list positioned at index 0.
            List<String> list = new ArrayList<>();
            list.add(pictureUrl);
            KlgImageViewPagerActivity.launch(getContext(), (ImageView) view, list, 0);
        }
    }

    /**
     * Resets all animations, then hands the URL to the shared manager. Playback starts only in
     * onPrepare, where the matching icon starts animating. Completion resets icons and arms the
     * sign timer; either error only resets the icons.
     */
    private void playSound(String url, ImageView imgView) {
        if(getContext() == null){
            return;
        }
        if(klgMediaManager == null){
            klgMediaManager = new KlgMediaManager(getContext());
        }

        controlImgAnimation(false, false, false);

        klgMediaManager.setUpMedia(url, new KlgMediaManager.OnPlayListener() {
            @Override
            public void onPrepare() {

                if (klgMediaManager != null) {

                    klgMediaManager.start();
                }

                // Exactly one flag is true when imgView is one of the two phonetic icons or the
                // sentence icon; the sentence case animates the inline span rather than an
                // ImageView.
                controlImgAnimation(imgView == img_usPhonetic, imgView == img_unPhonetic, imgView == convertView.findViewById(R.id.img_sentence_strutures));
            }

            @Override
            public void onComplete() {

                controlImgAnimation(false, false, false);

                //显示标记
                showSign();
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
            public void onBufferingUpdate(MediaPlayer mp, int percent) {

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
     * The sentence speaker has no ImageView of its own, so it is animated through the span
     * together with the TextView that draws it.
     */
    private void controlImgAnimation(boolean us, boolean un, boolean sentence) {

        volumeAnimationControl(img_usPhonetic, us);
        volumeAnimationControl(img_unPhonetic, un);

        if (centerAlignImageSpan == null) {

            return;
        }

        if(sentence){

            centerAlignImageSpan.startVolumeAnimation(convertView.findViewById(R.id.tv_sentence_structures));
        }else{

            centerAlignImageSpan.stopVolumeAnimation(convertView.findViewById(R.id.tv_sentence_structures));
        }
    }

    /**
     * Hidden or missing icons are skipped. Otherwise the icon's drawable must be an
     * AnimationDrawable for the casts to succeed.
     */
    protected void volumeAnimationControl(ImageView imageView, boolean isPlaying) {
        if (imageView == null) {
            return;
        }

        if (imageView.getVisibility() != View.VISIBLE) {
            return;
        }

        if (isPlaying) {

            // The static background is cleared while playing so only the running animation shows.
            imageView.setBackground(null);
            ((AnimationDrawable) (imageView.getDrawable())).start();
        } else {

            // When idle, the animation is stopped and rewound to frame 0 over the static volume
            // background.
            imageView.setBackgroundResource(R.drawable.klg_volume_cyan_3);
            ((AnimationDrawable) (imageView.getDrawable())).stop();
            ((AnimationDrawable) (imageView.getDrawable())).selectDrawable(0);
        }
    }

    /**
     * Arms a one-shot alert 15 seconds after a playback completes, or right away from
     * autoPlaySound for type "F".
     */
    private void showSign() {
        if (klgUIBean == null) {
            return;
        }

        if (klgUIBean.isHideTrain()) {
            return;
        }

        if (!klgUIBean.isHasTrainData()) {
            return;
        }

        if (!enableShowSign) {
            return;
        }

        // Disposing the earlier timer means repeated completions restart the 15-second wait
        // instead of stacking several alerts.
        if (disposable != null) {

            disposable.dispose();
        }

        // RxLife ties the timer to this fragment's lifecycle, and errors from the timer are
        // ignored.
        disposable = Observable.timer(15000, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(aLong -> {

                    KlgEnglishCardHelper.showSignAlert(getContext());
                }, throwable -> {

                });
    }

    @Override
    public void onPause() {
        // Audio is paused and icons reset when the fragment is no longer visible; nothing resumes
        // playback on return.
        super.onPause();

        if(klgMediaManager != null){

            klgMediaManager.pause();
        }

        controlImgAnimation(false, false, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the player along with the view.
        if(klgMediaManager != null){

            klgMediaManager.release();
        }
    }

    private void gotoTrainActivity() {
        //先做权限判断
        boolean requestPermission = false;

        String[] requestPermissions = null;

        // API 33 and above also need POST_NOTIFICATIONS; older versions need only RECORD_AUDIO.
        int sdkInt = Build.VERSION.SDK_INT;
        if(sdkInt >= 33){
            //android13及以上还需申请通知权限
            requestPermissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS};
        }else{

            requestPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
        }

        // A single missing permission is enough to show the request dialog instead of launching.
        for (String str : requestPermissions) {

            //检查当前是否获得了该权限，如果没有就去获得
            if (ContextCompat.checkSelfPermission(getContext(), str) != PackageManager.PERMISSION_GRANTED) {
                requestPermission = true;
                break;
            }
        }

        if (requestPermission) {

            showPermissionRequestDialog();
        } else {

            // The same timestamp salt is written to the bean and to the switch event, so both
            // carry the same value.
            String lastSalt = "" + System.currentTimeMillis();
            klgUIBean.setLastSalt(lastSalt);
            KlgSwitchKlgTrainEventBean eventBean = new KlgSwitchKlgTrainEventBean();
            eventBean.setNewKlgCode(klgUIBean.getKlgCode());
            eventBean.setSalt(lastSalt);

            EventBus.getDefault().post(eventBean);
            // Opening training stops any later sign alerts from this card.
            enableShowSign = false;

            // The bean is handed to the training screen through the static KlgManager field, not
            // through the launch intent.
            KlgManager.klgUIBean = klgUIBean;

            KlgRecommendTrainActivity.launcher(getContext());
        }
    }

    private void showPermissionRequestDialog() {
        PermissionDialog.showDialog(getChildFragmentManager(), 4);
    }


    /**
     * Only the first result is checked; if it is denied, the app's system settings page is opened,
     * and a failure to start it is caught and printed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(grantResults.length == 0){
            return;
        }

        int grantResult = grantResults[0];

        if(grantResult != PackageManager.PERMISSION_GRANTED){//拒绝了权限授予

            //调到系统的权限设置页面
            final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);

            intent.setData(uri);

            try {
                startActivity(intent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
