/*
 * Shows a fixed-size dialog card for one knowledge item read from the static KlgManager.klgUIBean,
 * with its name, phonetic rows, meaning, theme name, usage, classic sentence with an inline
 * speaker span, and an optional picture. onCreate captures the bean, onCreateView builds and
 * styles the views, and onStart sizes the window, so the bean must be set before show is called.
 * Tapping a phonetic row or the sentence block plays that row's audio through a lazily created
 * KlgMediaManager and animates only the matching speaker icon or span. onPause pauses audio,
 * onDestroyView releases it, and onDismiss resumes the host training activity.
 */
package com.zenreren.klgcourseware.ui.newKlg.cardDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.manager.KlgMediaManager;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.train.KlgRecommendTrainActivity;
import com.zenreren.klgcourseware.ui.newKlg.train.KlgSingleModelTrainActivity;
import com.zenreren.klgcourseware.ui.widget.VolumeAlignImageSpan;
import com.zenreren.klgcourseware.utils.KlgToolUtils;
import com.zenreren.klgcourseware.utils.KlgUrlEncodeUtils;

/**
 * 类说明：知识图谱卡片中的单词弹出层
 */
public class KlgCardDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Speaker icons for the two phonetic rows and the sentence row; playSound compares against
     * them by identity to pick which icon animates.
     */
    private ImageView img_usPhonetic;
    private ImageView img_unPhonetic;
    private ImageView img_senPhonetic;
    private TextView tv_sentenceStructures;
    /**
     * Created on the first playSound and set back to null by release, so playback after release
     * builds a new instance.
     */
    private KlgMediaManager klgMediaManager;
    /**
     * Captured once in onCreate; the init methods read it without null checks.
     */
    private KlgUIBean klgUIBean;
    /**
     * Time of the last accepted click, shared by the retract button and onClick, so a second tap
     * on either within 500 ms is ignored.
     */
    private long time;


    /**
     * Inline speaker image placed after the classic sentence; kept across rebuilds so its old
     * attachment can be cleared first, and used by controlImgAnimation and release.
     */
    private VolumeAlignImageSpan centerAlignImageSpan;

    /**
     * The tag is the current time in milliseconds, so calls in different milliseconds add separate
     * dialogs rather than sharing one tag.
     */
    public static void show(FragmentManager fragmentManager) {
        KlgCardDialog dialogFragment = new KlgCardDialog();
        dialogFragment.setArguments(new Bundle());
        dialogFragment.show(fragmentManager, System.currentTimeMillis() + "");
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Sizing needs the arguments, context, activity and dialog; if any is missing, the window
        // keeps its default layout.
        if (getArguments() != null && getContext() != null && dialog != null && getActivity() != null) {
            if (dialog.getWindow() != null) {
                //设置窗口宽高
                int maxW = KlgToolUtils.getWidthInPx(getContext());
                // Phone width scales the 317 dp height by 1092/953; if dip2px returns 634, then
                // 634 * 1092 / 953 = 726 px with integer division. Pad uses a flat 465 dp.
                int w = !KlgToolUtils.isPad(getContext()) ?
                        KlgToolUtils.dip2px(getContext(), 317) * 1092 / 953
                        : KlgToolUtils.dip2px(getContext(), 465);
                int h = KlgToolUtils.isPad(getContext()) ?
                        KlgToolUtils.dip2px(getContext(), 333)
                        : KlgToolUtils.dip2px(getContext(), 317);
                // The width is capped at whichever is smaller, the screen width or the computed
                // width; e.g. on a 720 px screen the 726 px phone width becomes 720, while the
                // height is not capped.
                if (maxW > w) {
                    maxW = w;
                }
                dialog.getWindow().setLayout(maxW, h);
                dialog.getWindow().setGravity(Gravity.CENTER);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.klg_NoBgColorStyle);
        // Reads the shared static bean; whatever it holds at creation is what the card shows.
        klgUIBean = KlgManager.klgUIBean;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.klg_dialog_card_word, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        Context context = view.getContext();
        RelativeLayout rl_head = view.findViewById(R.id.rl_head);
        view.findViewById(R.id.img_close_x).setVisibility(View.GONE);
        // Head, bottom bar and scroll area heights are fractions of a base height (400 dp on pad,
        // 317 dp on phone). Multiplying before dividing keeps integer precision.
        ViewGroup.LayoutParams rl_head_lp = rl_head.getLayoutParams();
        if (KlgToolUtils.isPad(context)) {
            // If dip2px returns 800 for 400 dp, the pad values work out as head 800*65/300 = 173,
            // bottom 800*35/300 = 93 and scroll 800*117/300 = 312 px.
            rl_head_lp.height = KlgToolUtils.dip2px(context, 400) * 65 / 300;
        } else {
            // If dip2px returns 634 for 317 dp, the phone values work out as head 634*76/280 =
            // 172, bottom 634*38/280 = 86 and scroll 634*140/280 = 317 px.
            rl_head_lp.height = KlgToolUtils.dip2px(context, 317) * 76 / 280;
        }
        rl_head.setLayoutParams(rl_head_lp);
        LinearLayout ll_bottom = view.findViewById(R.id.ll_bottom);
        ViewGroup.LayoutParams ll_bottom_lp = ll_bottom.getLayoutParams();
        if (KlgToolUtils.isPad(context)) {
            ll_bottom_lp.height = KlgToolUtils.dip2px(context, 400) * 35 / 300;
        } else {
            ll_bottom_lp.height = KlgToolUtils.dip2px(context, 317) * 38 / 280;
        }
        ll_bottom.setLayoutParams(ll_bottom_lp);
        NestedScrollView scroll_view = view.findViewById(R.id.scroll_view);
        ViewGroup.LayoutParams ll_bottom_lp1 = scroll_view.getLayoutParams();
        if (KlgToolUtils.isPad(context)) {
            ll_bottom_lp1.height = KlgToolUtils.dip2px(context, 400) * 117 / 300;
        } else {
            ll_bottom_lp1.height = KlgToolUtils.dip2px(context, 317) * 140 / 280;
        }
        scroll_view.setLayoutParams(ll_bottom_lp1);
        // Content setup runs before the matching style pass, so showWordMsgViewStyle can hide
        // section titles and set img_senPhonetic after the content methods have set visibility.
        showFayinStyle(context, view);
        showWordMoreMessageStyle(context, view);
        showFayinViewStyle(context, view);
        showWordMsgViewStyle(context, view);
        view.findViewById(R.id.ll_klg_card).setBackgroundResource(R.drawable.klg_icon_klg_card_no_close_bg);
        TextView tv_retract_card = view.findViewById(R.id.tv_retract_card);
        view.findViewById(R.id.img_arror_left).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.img_arror_right).setVisibility(View.INVISIBLE);
        tv_retract_card.setText(R.string.klg_retract_card);
        tv_retract_card.setVisibility(View.VISIBLE);
        view.findViewById(R.id.view_divider_right).setVisibility(View.VISIBLE);
        tv_retract_card.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.klg_icon_retract_card, 0, 0, 0);

        // Must come last, because it returns at once while img_senPhonetic is still null, and
        // showWordMsgViewStyle is what assigns it.
        controlImgAnimation(false, false, false);
    }

    /**
     * The pronunciation block is hidden only when both paths and both phonetic texts are empty.
     * Each row appears if it has a path or a text; without text it shows only its label.
     */
    private void showFayinStyle(@NonNull Context context, @NonNull View view) {
        TextView tv_klg_name = view.findViewById(R.id.tv_klg_name);
        tv_klg_name.setText(klgUIBean.getKlgName());
        tv_klg_name.setLetterSpacing(0.04f);

        String usPhoneticPathStr = klgUIBean.getUsMusicPath();
        String usPhoneticStr = klgUIBean.getUsPhonetic();
        String unPhoneticPathStr = klgUIBean.getUnMusicPath();
        String unPhoneticStr = klgUIBean.getUnPhonetic();

        if (TextUtils.isEmpty(usPhoneticPathStr)
                && TextUtils.isEmpty(usPhoneticStr)
                && TextUtils.isEmpty(unPhoneticPathStr)
                && TextUtils.isEmpty(unPhoneticStr)) {
            view.findViewById(R.id.ll_fayin).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.ll_fayin).setVisibility(View.VISIBLE);
            // A row with a text but no audio path keeps its label and phonetic, hides its speaker
            // icon and gets no click listener.
            if (TextUtils.isEmpty(unPhoneticPathStr) && TextUtils.isEmpty(unPhoneticStr)) {
                view.findViewById(R.id.ll_un_phonetic).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.ll_un_phonetic).setVisibility(View.VISIBLE);
                TextView tv_un_phonetic = view.findViewById(R.id.tv_un_phonetic);
                // Font loading errors are caught and printed, so a missing font asset leaves the
                // default typeface instead of failing the card.
                try {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "klg_droid_sans_bold.ttf");
                    tv_un_phonetic.setTypeface(typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(unPhoneticStr)) {
                    tv_un_phonetic.setText(context.getString(R.string.klg_un));
                } else {
                    tv_un_phonetic.setText(String.format("%s %s", context.getString(R.string.klg_un), unPhoneticStr));
                }
                if (!TextUtils.isEmpty(unPhoneticPathStr)) {
                    // The audio path is stored as the row's tag; onClick casts the tag back to
                    // String and passes it to playSound.
                    view.findViewById(R.id.ll_un_phonetic).setTag(unPhoneticPathStr);
                    LinearLayout ll_un_phonetic = view.findViewById(R.id.ll_un_phonetic);
                    ll_un_phonetic.setOnClickListener(this);
                } else {
                    view.findViewById(R.id.img_un_phonetic).setVisibility(View.GONE);
                }
            }

            if (TextUtils.isEmpty(usPhoneticPathStr) && TextUtils.isEmpty(usPhoneticStr)) {
                view.findViewById(R.id.ll_us_phonetic).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.ll_us_phonetic).setVisibility(View.VISIBLE);
                TextView tv_us_phonetic = view.findViewById(R.id.tv_us_phonetic);
                if (TextUtils.isEmpty(usPhoneticStr)) {
                    tv_us_phonetic.setText(context.getString(R.string.klg_us));
                } else {
                    tv_us_phonetic.setText(String.format("%s %s", context.getString(R.string.klg_us), usPhoneticStr));
                }
                try {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "klg_droid_sans_bold.ttf");
                    tv_us_phonetic.setTypeface(typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(usPhoneticPathStr)) {
                    LinearLayout ll_us_phonetic = view.findViewById(R.id.ll_us_phonetic);
                    ll_us_phonetic.setTag(usPhoneticPathStr);
                    ll_us_phonetic.setOnClickListener(this);
                } else {
                    view.findViewById(R.id.img_us_phonetic).setVisibility(View.GONE);
                }
            }
        }
        TextView tv_retract_card = view.findViewById(R.id.tv_retract_card);
        tv_retract_card.setOnClickListener(v -> {

            // Shares the 500 ms debounce with onClick through the time field.
            if (System.currentTimeMillis() - time < 500) return;
            time = System.currentTimeMillis();

            // Dismissal goes on to onDismiss, which resumes the host training activity.
            dismissAllowingStateLoss();
        });
    }

    /**
     * Each section is hidden when its source string is empty. Meaning and theme name are also
     * hidden when they hold the literal text "null".
     */
    private void showWordMoreMessageStyle(Context mContext, @NonNull View view) {
        if (getContext() == null) return;
        String meaningEnglishMeaning = klgUIBean.getMeaningChinese();
        klgUIBean.getMeaningChineseShort();
        if (meaningEnglishMeaning == null || TextUtils.isEmpty(meaningEnglishMeaning) || TextUtils.equals("null", meaningEnglishMeaning)) {
            view.findViewById(R.id.tv_meaning_explain).setVisibility(View.GONE);
            view.findViewById(R.id.tv_meaning).setVisibility(View.GONE);
        } else {
            Log.e("aaaaaa", "释义：" + meaningEnglishMeaning);
            TextView tv_meaning = view.findViewById(R.id.tv_meaning);
            tv_meaning.setVisibility(View.VISIBLE);
            // The meaning and usage strings are parsed as HTML; theme name is set as plain text.
            tv_meaning.setText(Html.fromHtml(meaningEnglishMeaning));
        }
        String classicSentence = klgUIBean.getThemeName();
        if (classicSentence == null || TextUtils.isEmpty(classicSentence) || TextUtils.equals("null", classicSentence)) {
            view.findViewById(R.id.tv_sentence_pattern_explain).setVisibility(View.GONE);
            view.findViewById(R.id.tv_sentence_pattern).setVisibility(View.GONE);
        } else {
            Log.e("aaaaaa", "句型：" + classicSentence);
            TextView tv_sentence_pattern = view.findViewById(R.id.tv_sentence_pattern);
            tv_sentence_pattern.setText(classicSentence);
        }
        String usageContent = klgUIBean.getUsageContent();
        if (TextUtils.isEmpty(usageContent)) {
            view.findViewById(R.id.tv_usage_analysis_explain).setVisibility(View.GONE);
            view.findViewById(R.id.tv_usage_analysis).setVisibility(View.GONE);
        } else {
            Log.e("aaaaaa", "用法：" + usageContent);
            TextView tv_usage_analysis = view.findViewById(R.id.tv_usage_analysis);
            tv_usage_analysis.setText(Html.fromHtml(usageContent));
        }

        String sentenceStructuresENStr = klgUIBean.getClassicSentenceEnglish();
        String sentenceStructuresCHStr = klgUIBean.getClassicSentenceChinese();
        String classicSentenceMusicPath = klgUIBean.getClassicSentenceMusicPath();
        // The sentence block is built only when the English sentence is non-empty; the separate
        // Chinese view is always hidden, and the Chinese text is shown inside the same span only
        // when an audio path exists.
        if (TextUtils.isEmpty(sentenceStructuresENStr)) {
            view.findViewById(R.id.tv_sentence_structures_explain).setVisibility(View.GONE);
            view.findViewById(R.id.ll_sentence_structures).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.ll_sentence_structures).setVisibility(View.VISIBLE);
            tv_sentenceStructures = view.findViewById(R.id.tv_sentence_structures);
            TextView tv_sentence_structures_chinese = view.findViewById(R.id.tv_sentence_structures_chinese);
            tv_sentence_structures_chinese.setVisibility(View.GONE);


            SpannableStringBuilder spubilder = new SpannableStringBuilder();
            // Builds English sentence, then speaker span, then optionally a line break and the
            // smaller Chinese text, all in one TextView.
            spubilder.append(new SpannableString(Html.fromHtml(sentenceStructuresENStr)));
            tv_sentence_structures_chinese.setText(sentenceStructuresCHStr);

            if (!TextUtils.isEmpty(classicSentenceMusicPath)) {
                RelativeLayout ll_sentence_structures = view.findViewById(R.id.ll_sentence_structures);
                ll_sentence_structures.setTag(classicSentenceMusicPath);
                view.findViewById(R.id.ll_sentence_structures).setOnClickListener(this);
                // Two spaces then three placeholder characters; the image span covers indices 2 to
                // 5, so the three characters are drawn as the speaker icon, two spaces after the
                // sentence.
                SpannableString spacifySpan = new SpannableString("  lpl");

                int start = 2;
                int end = 5;

                Bitmap drawable = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.klg_volume_cyan_4);

                // The first build creates the span; a later build first detaches the existing span
                // from tv_sentenceStructures before it is set on the new string.
                if (centerAlignImageSpan == null) {
                    centerAlignImageSpan = new VolumeAlignImageSpan(mContext, drawable);
                } else {
                    centerAlignImageSpan.destoryVolumeImageSpan(tv_sentenceStructures);
                }

                spacifySpan.setSpan(centerAlignImageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spubilder.append(spacifySpan);

                // The Chinese line gets an absolute size in dip (17 on pad, 13 on phone), which
                // overrides the TextView's own size for that range only.
                if (!TextUtils.isEmpty(sentenceStructuresCHStr)) {
                    spubilder.append(new SpannableString(" "));
                    spubilder.append(Html.fromHtml("<br>"));
                    SpannableString ss_sen_struct_chinese = new SpannableString(Html.fromHtml(sentenceStructuresCHStr));
                    int textSizeint = KlgToolUtils.isPad(getContext()) ? 17 : 13;
                    AbsoluteSizeSpan aSpan = new AbsoluteSizeSpan(textSizeint, true);
                    ss_sen_struct_chinese.setSpan(aSpan, 0, ss_sen_struct_chinese.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spubilder.append(ss_sen_struct_chinese);
                }
            }
            // Without an audio path, only the English sentence is shown, with no speaker span and
            // no Chinese line.
            tv_sentenceStructures.setText(spubilder);
        }
        String pictureUrl = klgUIBean.getPictureUrl();
        if (TextUtils.isEmpty(pictureUrl)) {
            // The picture view may be inside the not-yet-inflated stub, so the lookup is guarded
            // before hiding it.
            if (view.findViewById(R.id.img_picture) != null) {
                view.findViewById(R.id.img_picture).setVisibility(View.GONE);
            }
        } else {
            // After the first inflate, the stub is replaced in the hierarchy and the lookup
            // returns null, so a second pass does not inflate it again.
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.viewstub_train_picture);
            if (viewStub != null) {
                viewStub.inflate();
            }
            view.findViewById(R.id.tv_picture_explain).setVisibility(View.GONE);
            // A picture takes the place of the classic sentence block, which is hidden even if it
            // was filled above.
            view.findViewById(R.id.ll_sentence_structures).setVisibility(View.GONE);
            view.findViewById(R.id.img_picture).setVisibility(View.VISIBLE);
            ImageView img_picture = (ImageView) view.findViewById(R.id.img_picture);

            // The picture loads as a bitmap, and the ImageView is resized to its aspect ratio when
            // it arrives.
            Glide.with(mContext)
                    .asBitmap()
                    .load(pictureUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            int bitmapWidth = resource.getWidth();
                            int bitmapHeight = resource.getHeight();

                            // A fixed 180 dp width sets the height; e.g. a 400x300 bitmap with
                            // finalW of 360 px gives 300*360/400 = 270 px.
                            int finalW = KlgToolUtils.dip2px(mContext, 180);
                            //已知宽，和宽高比，算出高
                            int finalH = bitmapHeight * finalW / bitmapWidth;
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(finalW, finalH);
                            img_picture.setLayoutParams(lp);
                            img_picture.setImageBitmap(resource);
                        }
                    });
        }
    }

    /**
     * Styles the phonetic rows for this dialog: light text at 13 sp (15 on pad) and a 5 dp right
     * margin on both speaker icons.
     */
    private void showFayinViewStyle(@NonNull Context context, @NonNull View view) {
        TextView tv_us_phonetic = view.findViewById(R.id.tv_us_phonetic);
        TextView tv_un_phonetic = view.findViewById(R.id.tv_un_phonetic);
        tv_un_phonetic.setTextColor(Color.parseColor("#dce6fd"));
        tv_us_phonetic.setTextColor(Color.parseColor("#dce6fd"));
        float textSizeInSp = 13;
        if (KlgToolUtils.isPad(context)) {
            textSizeInSp = 15;
        }
        tv_un_phonetic.setTextSize(textSizeInSp);
        tv_us_phonetic.setTextSize(textSizeInSp);

        img_usPhonetic = view.findViewById(R.id.img_us_phonetic);
        img_unPhonetic = view.findViewById(R.id.img_un_phonetic);
        LinearLayout.LayoutParams lp_img_un = (LinearLayout.LayoutParams) img_unPhonetic.getLayoutParams();
        LinearLayout.LayoutParams lp_img_us = (LinearLayout.LayoutParams) img_usPhonetic.getLayoutParams();
        // Casts assume both icons sit directly in LinearLayouts; one chained assignment gives both
        // the same margin.
        lp_img_us.rightMargin = lp_img_un.rightMargin = KlgToolUtils.dip2px(context, 5);
        img_unPhonetic.setLayoutParams(lp_img_un);
        img_usPhonetic.setLayoutParams(lp_img_us);
    }

    /**
     * Hides all four section titles whatever showWordMoreMessageStyle decided, then sets uniform
     * text size (18 on pad, 14 on phone), colours and 18 dp top and 6 dp bottom spacing.
     */
    private void showWordMsgViewStyle(@NonNull Context context, @NonNull View view) {
        view.findViewById(R.id.tv_meaning_explain).setVisibility(View.GONE);
        view.findViewById(R.id.tv_sentence_pattern_explain).setVisibility(View.GONE);
        view.findViewById(R.id.tv_usage_analysis_explain).setVisibility(View.GONE);
        view.findViewById(R.id.tv_sentence_structures_explain).setVisibility(View.GONE);

        img_senPhonetic = view.findViewById(R.id.img_sentence_strutures);
        // The separate sentence icon is hidden, so volumeAnimationControl skips it; the sentence
        // animation runs through centerAlignImageSpan instead.
        img_senPhonetic.setVisibility(View.GONE);
        //设置单词解释字体大小和间距
        int topMargin = KlgToolUtils.dip2px(context, 18);
        int bottomPadding = KlgToolUtils.dip2px(context, 6);
        int textSizeSp = KlgToolUtils.isPad(context) ? 18 : 14;

        TextView tv_more = view.findViewById(R.id.tv_more);
        tv_more.setPadding(0, 0, 0, bottomPadding);
        tv_more.setTextSize(textSizeSp);

        TextView tv_meaning = view.findViewById(R.id.tv_meaning);
        // The meaning drops its bottom padding when tv_more is visible, so the two sit flush.
        tv_meaning.setPadding(0, topMargin, 0, tv_more.getVisibility() == View.VISIBLE ? 0 : bottomPadding);
        tv_meaning.setTextColor(Color.parseColor("#333333"));
        tv_meaning.setTextSize(textSizeSp);

        TextView tv_sentence_pattern = view.findViewById(R.id.tv_sentence_pattern);
        tv_sentence_pattern.setPadding(0, topMargin, 0, bottomPadding);
        tv_sentence_pattern.setTextColor(Color.parseColor("#333333"));
        tv_sentence_pattern.setTextSize(textSizeSp);

        TextView tv_usage_analysis = view.findViewById(R.id.tv_usage_analysis);
        tv_usage_analysis.setPadding(0, topMargin, 0, bottomPadding);
        tv_usage_analysis.setTextColor(Color.parseColor("#333333"));
        tv_usage_analysis.setTextSize(textSizeSp);

        TextView tv_sentence_structures = view.findViewById(R.id.tv_sentence_structures);
        tv_sentence_structures.setTextColor(Color.parseColor("#333333"));
        tv_sentence_structures.setTextSize(textSizeSp);

        TextView tv_sentence_structures_chinese = view.findViewById(R.id.tv_sentence_structures_chinese);
        tv_sentence_structures_chinese.setTextColor(Color.parseColor("#575757"));
        tv_sentence_structures_chinese.setTextSize(textSizeSp);


        view.findViewById(R.id.ll_sentence_structures).setPadding(0, topMargin, 0, bottomPadding);

        //设置详细界面的左右间距
        LinearLayout ll_word_msg_details = view.findViewById(R.id.ll_word_msg_details);
        int leftRightPadding = KlgToolUtils.dip2px(context, 10);
        // The right padding is twice the left (20 dp against 10 dp).
        ll_word_msg_details.setPadding(leftRightPadding, 0, leftRightPadding * 2, 0);

    }

    @Override
    public void onClick(View v) {
        // Debounce: a tap within 500 ms of the last accepted tap is ignored.
        if (System.currentTimeMillis() - time < 500) return;
        time = System.currentTimeMillis();

        Log.e("aaaaaaa", "brand:" + Build.BRAND);

        // Each row carries its audio path as its tag, set when the content was built. A row's
        // listener is set only when that path is non-empty.
        int id = v.getId();
        if (id == R.id.ll_un_phonetic) {
            playSound((String) v.getTag(), img_unPhonetic);

        } else if (id == R.id.ll_us_phonetic) {
            playSound((String) v.getTag(), img_usPhonetic);

        } else if (id == R.id.ll_sentence_structures) {
            playSound((String) v.getTag(), img_senPhonetic);

        } else if (id == R.id.tv_more) {
            v.setVisibility(View.GONE);
            String tag = (String) v.getTag();
        }
    }

    /**
     * Starts or stops the three icon animations and the sentence span animation together; callers
     * pass at most one true flag.
     */
    private void controlImgAnimation(boolean is_us_play, boolean is_un_play, boolean is_sen_play) {
        // Returns until showWordMsgViewStyle has run and assigned the sentence icon.
        if (img_senPhonetic == null) return;
        volumeAnimationControl(img_usPhonetic, is_us_play);
        volumeAnimationControl(img_unPhonetic, is_un_play);
        volumeAnimationControl(img_senPhonetic, is_sen_play);

        // The span animates on tv_sentenceStructures, which exists only when an English sentence
        // was present.
        if (centerAlignImageSpan != null && tv_sentenceStructures != null) {
            if (is_sen_play) {
                centerAlignImageSpan.startVolumeAnimation(tv_sentenceStructures);
            } else {
                centerAlignImageSpan.stopVolumeAnimation(tv_sentenceStructures);
            }
        }
    }

    /**
     * 说明：音量动画控制
     */
    protected void volumeAnimationControl(ImageView img_phonetic, boolean isPlaying) {
        // Returns at once when called off the main thread, so media callbacks from another thread
        // leave the icons unchanged.
        if (Looper.myLooper() != Looper.getMainLooper()) return;
        if (img_phonetic == null) return;
        // Hidden icons, such as a row with no audio path or the sentence icon, are skipped, so the
        // AnimationDrawable cast runs only on visible icons.
        if (img_phonetic.getVisibility() != View.VISIBLE) return;
        if (isPlaying) {
            img_phonetic.setBackground(null);
            ((AnimationDrawable) img_phonetic.getDrawable()).start();
        } else {
            //先停止动画
            ((AnimationDrawable) img_phonetic.getDrawable()).stop();
            //再选择第一帧
            ((AnimationDrawable) img_phonetic.getDrawable()).selectDrawable(0);
            // When stopped, the icon shows the first frame on top of a static speaker background;
            // starting clears that background.
            img_phonetic.setBackgroundResource(R.drawable.klg_volume_cyan_3);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also resets every animation, so no icon keeps animating while audio is paused.
        pause();
    }

    @Override
    public void onDestroyView() {
        // Releases the player and detaches the span before the views go away.
        release();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The host activity's training is resumed on every dismissal, whether by the retract
        // button or by cancel.
        dismissAllowingStateLoss();
        super.onDismiss(dialog);
        if (getDialog() != null) {
            getDialog().setOnCancelListener(null);
        }
        // Only the two known training activities are resumed; any other host is left alone.
        if (getActivity() instanceof KlgRecommendTrainActivity) {
            ((KlgRecommendTrainActivity) getActivity()).resumeTrain();
        } else if (getActivity() instanceof KlgSingleModelTrainActivity) {
            ((KlgSingleModelTrainActivity) getActivity()).resumeTrain();
        }
    }

    private void pause() {
        if (klgMediaManager != null) {
            klgMediaManager.pause();
        }
        controlImgAnimation(false, false, false);
    }

    public void release() {
        if (klgMediaManager != null) {
            klgMediaManager.release();
            // Clearing the field makes the next playSound create a new manager instead of reusing
            // a released one.
            klgMediaManager = null;
        }
        if (centerAlignImageSpan != null && tv_sentenceStructures != null) {
            centerAlignImageSpan.destoryVolumeImageSpan(tv_sentenceStructures);
        }
    }

    /**
     * Any playing icon is reset at once; the chosen icon animates only after onPrepare, when
     * playback starts, and the path is passed through urlencodChange first.
     */
    private void playSound(String playpath, ImageView imageView) {
        Log.e("aaaaa", "playSound url:" + playpath);
        if (klgMediaManager == null) {
            // The manager is built with the tapped icon's context and reused for later plays.
            klgMediaManager = new KlgMediaManager(imageView.getContext());
        }
        controlImgAnimation(false, false, false);
        klgMediaManager.setUpMedia(KlgUrlEncodeUtils.urlencodChange(playpath), new KlgMediaManager.OnPlayListener() {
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
                // The null check covers a release that happened while the audio was still
                // preparing.
                if (klgMediaManager != null) {
                    klgMediaManager.start();
                }
                //控制播放动画
                controlImgAnimation(imageView == img_usPhonetic, imageView == img_unPhonetic, imageView == img_senPhonetic);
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
}
