/*
 * Shows a knowledge-card dialog for one or more word cards passed in a KlgCardDialogConfigBean.
 * The static launcher packs the config and the card list into the arguments and shows the
 * fragment. onCreateView unpacks them, and initView sizes the layout and fills it from the current
 * card. Arrow clicks move currentKlgIndex through the list and redraw the same views with the
 * phonetic, meaning and example helpers. Audio plays through a KlgMediaManager created on demand,
 * while controlImgAnimation keeps at most one speaker icon animating. All click handlers share one
 * 500 ms debounce stamp, and dissMissType records which button closed the dialog so onDismiss can
 * report it to the dismiss listener with the current card.
 */
package com.zenreren.klgcourseware.manager;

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
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.bean.KlgCardDialogConfigBean;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.entity.bean.KlgDbConstant;
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean;
import com.zenreren.klgcourseware.ui.fragment.meaning.KlgChineseMeaningFragment;
import com.zenreren.klgcourseware.ui.fragment.meaning.KlgEnglishMeaningFragment;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.widget.VolumeAlignImageSpan;
import com.zenreren.klgcourseware.utils.KlgToolUtils;
import com.zenreren.klgcourseware.utils.KlgUrlEncodeUtils;

import java.util.ArrayList;
import java.util.List;

public class KlgCardDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Used as the log tag and also as the prefix of every fragment tag built in the launcher.
     */
    private static final String TAG = "KlgCardDialogFragment";

    /**
     * Argument key for the serialized config bean. This key and the two below are written by the
     * launcher and read back in onStart and onCreateView.
     */
    private static final String KEY_CONFIG_FALG = "KlgCardDialogConfigBean";
    private static final String KEY_SAVE_FLAG = "isSave";
    private static final String KEY_LIST_FLAG = "klgCommonBeanList";

    /**
     * Root view of the card. It is set in onCreateView and read by showFayinStyle through this
     * field. onDismiss clears it to null, after which arrow navigation and
     * updateCollectionState(int) do nothing.
     */
    private View inflate;

    /**
     * The cards the arrows page through, restored from the parcel list argument.
     */
    private List<KlgCommonBean> klgCommonBeanList;
    /**
     * The card at index 0, taken once in onCreateView. Navigation never changes it, and it serves
     * as the fallback card when currentKlgIndex falls outside the list.
     */
    private KlgCommonBean commonBean;

    /**
     * When true, the bottom-left button reads as retract, its click only dismisses, and the close
     * icon is disabled.
     */
    private boolean isRetractCard;

    /**
     * Speaker icons cached by showFayinViewStyle and showWordMsgViewStyle. playSound compares
     * against these fields by identity to choose which icon animates.
     */
    private ImageView img_usPhonetic;
    private ImageView img_unPhonetic;
    private ImageView img_senPhonetic;

    private TextView tv_explain;
    private TextView tv_sentenceStructures;
    /**
     * Created on the first playSound call and set back to null in release, so a later play builds
     * a new one.
     */
    private KlgMediaManager klgMediaManager;

    /**
     * One speaker span reused across cards. Each redraw of the example sentence detaches it from
     * the text view before attaching it again.
     */
    private VolumeAlignImageSpan centerAlignImageSpan;
    /**
     * Zero-based index into klgCommonBeanList. It starts at 0, so the first card shows first.
     */
    private int currentKlgIndex;//当前点击的klg

    /**
     * Time of the last accepted click, shared by every handler. Any click within 500 ms of the
     * previous accepted one is ignored, whichever button it was.
     */
    private long time;
    /**
     * Mirrors the config flag. It turns on the save icon, makes the dialog taller and disables the
     * close icon.
     */
    private boolean hasSave;

    /**
     * Tag of the meaning fragment now showing. It is -1 until the first bilingual card, and
     * showMeaningFragment hides the fragment with this tag before showing another.
     */
    private int lastType = -1; //0:中文，1：英文

    private boolean hasCustomBtn; //是否有自定义按钮
    private String customBtnName; //自定义按钮名称
    private boolean hasNote;//是否有笔记

    private ImageView img_arrorLeft;
    private ImageView img_arrorRight;

    /**
     * When non-empty, onDismiss reports to the listener only dismissals caused by the bottom
     * button (type 1).
     */
    private String systemID;
    /* 0表示关闭，1表示点击了底部按钮，2表示点击了查看详情/收起，-1表示点击了收藏*/
    private int dissMissType;

    private int userType;//用户类型，1时显示查看详情

    /**
     * Shows the card without a dismiss listener and discards the returned fragment.
     */
    public static void launchKlgCardDialogFragment(FragmentManager fragmentManager, KlgCardDialogConfigBean configBean) {
        launchKlgCardDialogFragment(fragmentManager, configBean, null);
    }

    /**
     * Returns the shown fragment, or null in three cases: the manager is null, there is no usable
     * first card (the no-data dialog shows instead), or show throws. The tag is the class tag plus
     * the current milliseconds, so successive launches get distinct tags. The tag is stored in the
     * arguments and handed to the listener on save clicks, so the caller can find this fragment by
     * the same tag it was shown with.
     */
    public static KlgCardDialogFragment launchKlgCardDialogFragment(FragmentManager fragmentManager, KlgCardDialogConfigBean configBean, KlgCardDialogManager.KlgCardDismissListener klgCardDismissListener) {
        if (fragmentManager == null) {
            return null;
        }
        String tag = TAG + System.currentTimeMillis();

        // A null config, a null or empty list, or a null first card routes to the no-data dialog;
        // later cards are not checked here.
        if (configBean == null || configBean.getKlgCommonBeanList() == null || configBean.getKlgCommonBeanList().size() <= 0
                || configBean.getKlgCommonBeanList().get(0) == null) {
            KlgCardNoDataDialogFragment noDataDialogFragment = new KlgCardNoDataDialogFragment();
            // Any exception from show is printed, and the method returns null.
            try {
                noDataDialogFragment.show(fragmentManager, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        KlgCardDialogFragment klgCardDialogFragment = new KlgCardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CONFIG_FALG, configBean);
        // The config does not serialize its list; the cards travel as parcels.
        bundle.putParcelableArrayList(KEY_LIST_FLAG, new ArrayList<>(configBean.getKlgCommonBeanList()));
        // The save flag is also stored on its own, so onStart can size the dialog straight from
        // the arguments.
        bundle.putBoolean(KEY_SAVE_FLAG, configBean.isHasSave());
        Log.e("pmmmm", "launchKlgCardDialogFragment hasSave:" + configBean.isHasSave());
        bundle.putString("tag", tag);
        klgCardDialogFragment.setArguments(bundle);

        try {
            // The listener is attached before show, so it is in place before any lifecycle
            // callback can dismiss the dialog.
            klgCardDialogFragment.setKlgCardDismissListener(klgCardDismissListener);
            klgCardDialogFragment.show(fragmentManager, tag);
            return klgCardDialogFragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private KlgCardDialogManager.KlgCardDismissListener listener;

    /**
     * Private, so callers attach the listener only through the launcher.
     */
    private void setKlgCardDismissListener(KlgCardDialogManager.KlgCardDismissListener listener) {

        this.listener = listener;
    }

    /**
     * Applies the no-background dialog theme. setStyle has to run before the dialog is created,
     * which is why it is called from onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.klg_NoBgColorStyle);
    }

    /**
     * Sizes the dialog window once it exists. The height is a fixed dp base plus 50 dp when the
     * save row is shown, and the width is the screen width capped at a maximum. On a phone where
     * dip2px(317) gives 634 px, the height is 634 px, or 734 px with save if 50 dp gives 100 px.
     * The width cap is 1092 * 634 / 953 = 726 px, so a 1080 px wide screen gets a 726 px wide
     * dialog. Multiplying before dividing keeps the fraction until the last step.
     */
    @Override
    public void onStart() {//设置弹窗大小
        super.onStart();
        Dialog dialog = getDialog();


        if (getArguments() != null && getContext() != null) {
            // Without a window there is nothing to size, so the default layout stays.
            if (dialog == null || dialog.getWindow() == null) {
                return;
            }
            int maxWidth;
            int windowWidth;
            int heightPx;

            // An attached activity is required; without one the window keeps its default size.
            if (getActivity() != null) {
                windowWidth = KlgToolUtils.getWidthInPx(getContext());
            } else {
                return;
            }
            int saveBtnHeight = KlgToolUtils.dip2px(getContext(), 50);

            boolean hasSave = getArguments().getBoolean(KEY_SAVE_FLAG);
            Log.e("pmmm", "hasSave:" + hasSave);

            // On a pad the width cap is 465 dp and the base height is 333 dp.
            if (KlgToolUtils.isPad(getContext())) {
                maxWidth = KlgToolUtils.dip2px(getContext(), 465);

                heightPx = KlgToolUtils.dip2px(getContext(), 333) + (hasSave ? saveBtnHeight : 0);
            } else {
                heightPx = KlgToolUtils.dip2px(getContext(), 317) + (hasSave ? saveBtnHeight : 0);
                maxWidth = 1092 * KlgToolUtils.dip2px(getContext(), 317) / 953;
            }

            // Takes the smaller of screen width and cap.
            int widthPx = windowWidth > maxWidth ? maxWidth : windowWidth;
            dialog.getWindow().setLayout(widthPx, heightPx);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }

    }

    /**
     * Unpacks the arguments into fields. currentKlgIndex is still 0 here, so the first card is
     * taken. initView reads commonBean, so the arguments must carry the config and a non-empty
     * list, as the launcher ensures.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            KlgCardDialogConfigBean configBean = (KlgCardDialogConfigBean) getArguments().getSerializable(KEY_CONFIG_FALG);

            if (configBean != null) {
                klgCommonBeanList = getArguments().getParcelableArrayList(KEY_LIST_FLAG);
                commonBean = klgCommonBeanList.get(currentKlgIndex);
                isRetractCard = configBean.isRetractCard();
                hasSave = configBean.isHasSave();
                hasCustomBtn = configBean.isHasCustomBtn();
                hasNote = configBean.isHasNote();

                customBtnName = configBean.getCustomBtnName();
                systemID = configBean.getSystemID();
                userType = configBean.getUserType();
            }
        }

        // The root is stored in the field before initView runs, because showFayinStyle looks up
        // the name view through the field rather than through its parameter.
        inflate = inflater.inflate(R.layout.klg_dialog_card_word, container, false);
        initView(inflate);
        return inflate;
    }


    /**
     * Builds the card for commonBean in a fixed order: section heights, card content, text
     * styling, then buttons. showWordMsgViewStyle must follow showWordMoreMessageStyle for three
     * reasons: it hides the section captions the latter turned on, it picks the meaning's bottom
     * padding from tv_more's visibility, and it sets img_senPhonetic. Without img_senPhonetic, the
     * final controlImgAnimation call returns early.
     */
    private void initView(View inflate) {
        if (getArguments() == null || getContext() == null) {
            return;
        }
        RelativeLayout rl_head = inflate.findViewById(R.id.rl_head);
        ViewGroup.LayoutParams layoutParams = rl_head.getLayoutParams();

        // Section heights scale one base width by fixed ratios. On a phone with dip2px(317) = 634
        // px, the header is 76 * 634 / 280 = 172 px, the bottom bar 38 * 634 / 280 = 86 px and the
        // scroll area 140 * 634 / 280 = 317 px. On a pad with dip2px(400) = 800 px, they are 173,
        // 93 and 312 px.
        if (KlgToolUtils.isPad(getContext())) {
            layoutParams.height = 65 * KlgToolUtils.dip2px(getContext(), 400) / 300;
        } else {
            layoutParams.height = 76 * KlgToolUtils.dip2px(getContext(), 317) / 280;
        }
        rl_head.setLayoutParams(layoutParams);

        LinearLayout ll_bottom = inflate.findViewById(R.id.ll_bottom);
        ViewGroup.LayoutParams layoutParams1 = ll_bottom.getLayoutParams();

        if (KlgToolUtils.isPad(getContext())) {
            layoutParams1.height = 35 * KlgToolUtils.dip2px(getContext(), 400) / 300;
        } else {
            layoutParams1.height = 38 * KlgToolUtils.dip2px(getContext(), 317) / 280;
        }
        ll_bottom.setLayoutParams(layoutParams1);

        NestedScrollView scroll_view = inflate.findViewById(R.id.scroll_view);
        ViewGroup.LayoutParams layoutParams2 = scroll_view.getLayoutParams();
        if (KlgToolUtils.isPad(getContext())) {
            layoutParams2.height = 117 * KlgToolUtils.dip2px(getContext(), 400) / 300;
        } else {
            layoutParams2.height = 140 * KlgToolUtils.dip2px(getContext(), 317) / 280;
        }
        scroll_view.setLayoutParams(layoutParams2);


        showFayinStyle(getContext(), commonBean, inflate, isRetractCard);

        showWordMoreMessageStyle(getContext(), commonBean, inflate);

        showFayinViewStyle(getContext(), inflate);
        showWordMsgViewStyle(getContext(), inflate);

        View ll_klg_card = inflate.findViewById(R.id.ll_klg_card);
        // Retract and save cards use a separate card background, matching the close icon being
        // disabled further down.
        ll_klg_card.setBackgroundResource(isRetractCard || hasSave ? R.drawable.klg_icon_klg_card_no_close_bg : R.drawable.klg_icon_klg_card_bg);

        TextView tv_retract_card = inflate.findViewById(R.id.tv_retract_card);
        img_arrorLeft = inflate.findViewById(R.id.img_arror_left);
        img_arrorRight = inflate.findViewById(R.id.img_arror_right);
        img_arrorLeft.setOnClickListener(this);
        img_arrorRight.setOnClickListener(this);
        // The right arrow shows only when there is more than one card. The left arrow keeps its
        // layout state until the first right-arrow click.
        if (klgCommonBeanList != null && klgCommonBeanList.size() > 1) {
            img_arrorRight.setVisibility(View.VISIBLE);
        }

        // Label choice: the retract text for retract cards; otherwise the details text for
        // userType 1 and the study text for any other user type.
        tv_retract_card.setText(isRetractCard ? R.string.klg_retract_card : userType == 1 ? R.string.klg_explain_details : R.string.klg_study_strength);

        // The button and its divider are hidden only when the card asks to hide it and has no
        // phonetic text or audio at all.
        if (commonBean.isHideBtn()
                && TextUtils.isEmpty(commonBean.getUs_voice()) && TextUtils.isEmpty(commonBean.getUn_voice())
                && TextUtils.isEmpty(commonBean.getUs_phonetic()) && TextUtils.isEmpty(commonBean.getUn_phonetic())) {
            tv_retract_card.setVisibility(View.GONE);
            inflate.findViewById(R.id.view_divider_right).setVisibility(View.GONE);
        } else {
            tv_retract_card.setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.view_divider_right).setVisibility(View.VISIBLE);
        }

        tv_retract_card.setCompoundDrawablesWithIntrinsicBounds(isRetractCard ? R.mipmap.klg_icon_retract_card : R.mipmap.klg_icon_entry_courseware, 0, 0, 0);

        // Close is disabled for retract and save cards, so those cards close only through their
        // other buttons.
        inflate.findViewById(R.id.img_close).setEnabled(!(isRetractCard || hasSave));
        inflate.findViewById(R.id.img_close).setOnClickListener(v -> {
            if (System.currentTimeMillis() - time < 500) {
                return;
            }
            time = System.currentTimeMillis();

            // Type 0 tells the listener the dialog was simply closed.
            dissMissType = 0;
            dismissAllowingStateLoss();
        });

        // The bottom action area is set up only when there is a custom button, a save option or a
        // note option.
        if (hasCustomBtn || hasSave || hasNote) {
            inflate.findViewById(R.id.view_add_restudy_weight).setVisibility(View.VISIBLE);
            TextView tv_add_study = inflate.findViewById(R.id.tv_add_study);

            inflate.findViewById(R.id.tv_add_study).setVisibility(View.VISIBLE);

            // A non-empty custom name takes precedence and skips the note and save setup below. In
            // that case the save icon and the close-x stay as the layout leaves them.
            if (!TextUtils.isEmpty(customBtnName)) {
                ((TextView) inflate.findViewById(R.id.tv_add_study)).setText(customBtnName);
            } else {   //加入到复学本
                // Without a custom name, the note option shows the make-note label and icon. With
                // neither a note nor a custom button, only save led here, so the bottom action and
                // its spacer are hidden.
                if (hasNote) {
                    tv_add_study.setText(R.string.klg_make_note);
                    tv_add_study.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.klg_icon_make_note, 0, 0, 0);
                } else if (!hasCustomBtn) {
                    tv_add_study.setVisibility(View.GONE);
                    inflate.findViewById(R.id.view_add_restudy_weight).setVisibility(View.GONE);
                }

                //收藏

                Bundle arguments = getArguments();
                String tag = "";
                if (arguments != null) {
                    tag = arguments.getString("tag");
                }
                // Copy for the lambda. It holds the tag the dialog was shown with, and falls back
                // to an empty string only when there are no arguments.
                String finalTag = tag;

                if (hasSave) {
                    ImageView img_save = inflate.findViewById(R.id.img_save);
                    img_save.setVisibility(View.VISIBLE);
                    // Saving does not dismiss. It sets dissMissType to -1 and reports code 3 with
                    // the current card and the fragment tag. The caller can then act and call
                    // updateCollectionState(int) on this fragment.
                    img_save.setOnClickListener(v -> {
                        if (System.currentTimeMillis() - time < 500) {
                            return;
                        }
                        time = System.currentTimeMillis();

                        dissMissType = -1;
                        if (listener != null) {
                            // When the index is out of range, the first card is reported instead.
                            if (klgCommonBeanList != null && currentKlgIndex < klgCommonBeanList.size()) {
                                listener.onCardDismiss(3, currentKlgIndex, klgCommonBeanList.get(currentKlgIndex), finalTag);
                            } else {
                                listener.onCardDismiss(3, currentKlgIndex, commonBean, finalTag);
                            }
                        }
                    });

                    // Initial icon: a collect value of 0 shows the white icon, and any other value
                    // shows the blue one.
                    img_save.setImageResource(commonBean.getIsCollectWord() == 0 ? R.mipmap.klg_icon_save_white : R.mipmap.klg_icon_save_blue);

                    // The close-x stands in for the disabled close icon on save cards. onClick
                    // treats its click as a type 0 close.
                    inflate.findViewById(R.id.img_close_x).setOnClickListener(this);

                    inflate.findViewById(R.id.img_close_x).setVisibility(View.VISIBLE);
                    TextView tv_klg_name = inflate.findViewById(R.id.tv_klg_name);

                    // Anchors the name between the left edge and the save icon so a long name does
                    // not run under it. The rules are added to the existing params object in
                    // place.
                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) tv_klg_name.getLayoutParams();
                    layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams3.addRule(RelativeLayout.LEFT_OF, R.id.img_save);
                }
            }

            //加入到复学本的点击
            inflate.findViewById(R.id.tv_add_study).setOnClickListener(v -> {
                if (System.currentTimeMillis() - time < 500) {
                    return;
                }
                time = System.currentTimeMillis();
                // Type 1 marks the bottom action. It is the only type onDismiss reports when
                // systemID is set.
                dissMissType = 1;
                dismissAllowingStateLoss();

            });
        }

        // Puts every speaker icon in its idle frame before any audio plays.
        controlImgAnimation(false, false, false);
    }

    /**
     * 音标
     */
    private void showFayinStyle(Context mContext, KlgCommonBean commonBean, View inflate, boolean isRetractCard) {
        // Fills the name and phonetic rows for one card; it runs again on each arrow click with
        // the new card. A row hides when it has neither phonetic text nor audio. A row with audio
        // stores the URL as its view tag for onClick to play; a row without audio clears its tag
        // and click listener, so a previous card's audio is not reused.
        TextView tv_klg_name = this.inflate.findViewById(R.id.tv_klg_name);
        tv_klg_name.setText(commonBean.getKlgName());
        tv_klg_name.setLetterSpacing(0.04f);

        if (TextUtils.isEmpty(commonBean.getUn_phonetic()) && TextUtils.isEmpty(commonBean.getUs_phonetic())
                && TextUtils.isEmpty(commonBean.getUn_voice()) && TextUtils.isEmpty(commonBean.getUs_voice())) {
            // The whole phonetic block hides when a card has no phonetic text or audio for either
            // accent.
            inflate.findViewById(R.id.ll_fayin).setVisibility(View.GONE);
        } else {
            inflate.findViewById(R.id.ll_fayin).setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(commonBean.getUn_phonetic()) && TextUtils.isEmpty(commonBean.getUn_voice())) {
                inflate.findViewById(R.id.ll_un_phonetic).setVisibility(View.GONE);
            } else {
                inflate.findViewById(R.id.ll_un_phonetic).setVisibility(View.VISIBLE);
                //英音
                TextView tv_un_phonetic = inflate.findViewById(R.id.tv_un_phonetic);
                try {
                    // If the font fails to load, the error is printed and the row keeps its
                    // default typeface.
                    tv_un_phonetic.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "klg_droid_sans_bold.ttf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Without phonetic text only the label shows; otherwise the label and the phonetic
                // are joined by a space.
                if (TextUtils.isEmpty(commonBean.getUn_phonetic())) {
                    tv_un_phonetic.setText(mContext.getString(R.string.klg_un));
                } else {
                    tv_un_phonetic.setText(String.format("%s %s", mContext.getString(R.string.klg_un), commonBean.getUn_phonetic()));
                }

                if (!TextUtils.isEmpty(commonBean.getUn_voice())) {
                    inflate.findViewById(R.id.ll_un_phonetic).setTag(commonBean.getUn_voice());
                    inflate.findViewById(R.id.ll_un_phonetic).setOnClickListener(this);
                } else {
                    inflate.findViewById(R.id.ll_un_phonetic).setTag(null);
                    inflate.findViewById(R.id.ll_un_phonetic).setOnClickListener(null);
                    // Without audio the speaker icon is hidden as well.
                    inflate.findViewById(R.id.img_un_phonetic).setVisibility(View.GONE);
                }
            }


            // The row below follows the same rules as the row above.
            if (TextUtils.isEmpty(commonBean.getUs_phonetic()) && TextUtils.isEmpty(commonBean.getUs_voice())) {
                inflate.findViewById(R.id.ll_us_phonetic).setVisibility(View.GONE);
            } else {
                inflate.findViewById(R.id.ll_us_phonetic).setVisibility(View.VISIBLE);

                //美音
                TextView tv_us_phonetic = inflate.findViewById(R.id.tv_us_phonetic);

                if (TextUtils.isEmpty(commonBean.getUs_phonetic())) {
                    tv_us_phonetic.setText(mContext.getString(R.string.klg_us));
                } else {
                    tv_us_phonetic.setText(String.format("%s %s", mContext.getString(R.string.klg_us), commonBean.getUs_phonetic()));
                }

                try {
                    tv_us_phonetic.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "klg_droid_sans_bold.ttf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(commonBean.getUs_voice())) {
                    LinearLayout ll_us_phonetic = inflate.findViewById(R.id.ll_us_phonetic);
                    ll_us_phonetic.setTag(commonBean.getUs_voice());
                    ll_us_phonetic.setOnClickListener(this);
                } else {
                    inflate.findViewById(R.id.ll_us_phonetic).setTag(null);
                    inflate.findViewById(R.id.ll_us_phonetic).setOnClickListener(null);
                    inflate.findViewById(R.id.img_us_phonetic).setVisibility(View.GONE);
                }
            }
        }

        //查看详情
        TextView tv_retract_card = inflate.findViewById(R.id.tv_retract_card);

        // The listener is replaced on every call, so the lambda captures the card now displayed.
        // It records type 2 and dismisses first. Only for non-retract cards does it continue to
        // the details screen, and if the VIP limit applies it shows the train-again dialog
        // instead.
        tv_retract_card.setOnClickListener(v -> {
            if (System.currentTimeMillis() - time < 500) {
                return;
            }
            time = System.currentTimeMillis();

            dissMissType = 2;
            dismissAllowingStateLoss();

            if (!isRetractCard) {
                //free user训练->show dialog
                if (KlgCourseWareManager.getVipLimitState(mContext)) {
                    KlgCourseWareManager.showTrainAgainDialog();
                    return;
                }

                String klgCode;
                // The old code takes precedence when present; the new code is used only when the
                // old one is empty.
                if (TextUtils.isEmpty(commonBean.getOldKlgCode())) {
                    klgCode = commonBean.getKlgCode();
                } else {
                    klgCode = commonBean.getOldKlgCode();
                }

                // Reuses the shared config held by KlgManager when one exists, overwriting only
                // the code and name. Otherwise a new config is filled from the card's own user,
                // task and id fields.
                KlgConfigBean klgConfigBean = KlgManager.klgConfigBean;
                if (klgConfigBean == null) {
                    klgConfigBean = new KlgConfigBean();
                    klgConfigBean.setKlgCode(klgCode);
                    klgConfigBean.setKlgName(commonBean.getKlgName());
                    klgConfigBean.setUserID(commonBean.getUserID());
                    klgConfigBean.setUserName(commonBean.getUserPhoto());
                    klgConfigBean.setTaskID(commonBean.getTaskID());
                    klgConfigBean.setKlgCodeStrings(commonBean.getKlgIDs());
                    KlgManager.gotoKlgCardMainActivity(v.getContext(), klgConfigBean);
                } else {
                    klgConfigBean.setKlgCode(klgCode);
                    klgConfigBean.setKlgName(commonBean.getKlgName());
                    KlgManager.gotoKlgCardMainActivity(v.getContext(), klgConfigBean);
                }
            }
        });
    }

    /**
     * Fills the meaning, sentence pattern, usage and example sections for one card and hides any
     * section whose text is empty. The explain and paraphrase sections are also hidden when their
     * text is null or the literal "null". This runs from initView and on every arrow click, so the
     * sections set their visibility in both directions rather than relying on the layout.
     */
    private void showWordMoreMessageStyle(Context mContext, KlgCommonBean commonBean, View inflate) {
        if (getContext() == null) {
            return;
        }

        if (commonBean.getExplain() != null && !TextUtils.isEmpty(commonBean.getExplain()) && !TextUtils.equals("null", commonBean.getExplain())) {
            Log.e("aaaaaa", "释义：" + commonBean.getExplain());
            tv_explain = inflate.findViewById(R.id.tv_meaning);
            tv_explain.setVisibility(View.VISIBLE);
            tv_explain.setText(Html.fromHtml(commonBean.getExplain()));//设置释义，先隐藏释义切换图标
            // With the more-meaning flag and a short version, the short text shows as plain text,
            // and tv_more carries the full HTML in its tag. Clicking it in onClick swaps in the
            // full text and hides the link.
            if (commonBean.isShowMoreMeaning() && !TextUtils.isEmpty(commonBean.getShortExplan())) {
                tv_explain.setText(commonBean.getShortExplan());
                inflate.findViewById(R.id.tv_more).setVisibility(View.VISIBLE);
                inflate.findViewById(R.id.tv_more).setTag(commonBean.getExplain());
                inflate.findViewById(R.id.tv_more).setOnClickListener(this);
            } else {
                tv_explain.setText(Html.fromHtml(commonBean.getExplain()));
                inflate.findViewById(R.id.tv_more).setVisibility(View.GONE);
            }

            // The switch icon starts hidden and is shown only for cards with a bilingual meaning
            // list.
            inflate.findViewById(R.id.img_meaning_switch).setVisibility(View.GONE);
            inflate.findViewById(R.id.img_meaning_switch).setOnClickListener(this);

            // A list of English/Chinese meanings replaces the text views with a child fragment.
            // Setting lastType to 1 hides any English fragment shown earlier, so Chinese (0) shows
            // first.
            if (commonBean.getWordEngCxAndExplainList() != null && commonBean.getWordEngCxAndExplainList().size() > 0) {
                inflate.findViewById(R.id.tv_meaning_explain).setVisibility(View.GONE);
                inflate.findViewById(R.id.tv_meaning).setVisibility(View.GONE);

                lastType = 1;
                showMeaningFragment(0);
                Log.e("4444", "去加载中英切换释义");

                inflate.findViewById(R.id.img_meaning_switch).setVisibility(View.VISIBLE);
            }


        } else {
            inflate.findViewById(R.id.tv_meaning_explain).setVisibility(View.GONE);
            inflate.findViewById(R.id.tv_meaning).setVisibility(View.GONE);
        }


        // Uses the same null and literal "null" checks as the meaning. The text is set plainly,
        // without HTML parsing.
        if (commonBean.getParaphrase() != null && !TextUtils.isEmpty(commonBean.getParaphrase()) && !TextUtils.equals("null", commonBean.getParaphrase())) {
            Log.e("aaaaaa", "句型：" + commonBean.getParaphrase());

            TextView tv_paraphrase = inflate.findViewById(R.id.tv_sentence_pattern);
            inflate.findViewById(R.id.tv_sentence_pattern_explain).setVisibility(View.VISIBLE);
            tv_paraphrase.setVisibility(View.VISIBLE);
            tv_paraphrase.setText(commonBean.getParaphrase());
        } else {
            inflate.findViewById(R.id.tv_sentence_pattern_explain).setVisibility(View.GONE);
            inflate.findViewById(R.id.tv_sentence_pattern).setVisibility(View.GONE);
        }

        // Usage is checked only for emptiness and is parsed as HTML.
        if (TextUtils.isEmpty(commonBean.getUsage())) {
            inflate.findViewById(R.id.tv_usage_analysis_explain).setVisibility(View.GONE);
            inflate.findViewById(R.id.tv_usage_analysis).setVisibility(View.GONE);
        } else {
            Log.e("aaaaaa", "用法：" + commonBean.getUsage());
            TextView tv_usage_analysis = inflate.findViewById(R.id.tv_usage_analysis);
            inflate.findViewById(R.id.tv_usage_analysis_explain).setVisibility(View.VISIBLE);
            tv_usage_analysis.setVisibility(View.VISIBLE);
            tv_usage_analysis.setText(Html.fromHtml(commonBean.getUsage()));

        }

        if (TextUtils.isEmpty(commonBean.getClassicSen())) {
            inflate.findViewById(R.id.tv_sentence_structures_explain).setVisibility(View.GONE);
            inflate.findViewById(R.id.ll_sentence_structures).setVisibility(View.GONE);
        } else {
            inflate.findViewById(R.id.ll_sentence_structures).setVisibility(View.VISIBLE);

            // Kept in a field because controlImgAnimation and release drive the speaker span on
            // this view.
            tv_sentenceStructures = inflate.findViewById(R.id.tv_sentence_structures);

            TextView tv_sentenceStructuresChinese = inflate.findViewById(R.id.tv_sentence_structures_chinese);

            // The separate translation view stays hidden. When sentence audio exists, the
            // translation is appended inside the sentence text instead.
            tv_sentenceStructuresChinese.setVisibility(View.GONE);

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            // Rewrites one font color attribute in the sentence HTML into another before parsing,
            // so highlighted words render in the replaced color.
            SpannableString spannableString = new SpannableString(Html.fromHtml(commonBean.getClassicSen().replace("font color=\'#0077f0\'", "font color=\'#64a9d0\'")));

            stringBuilder.append(spannableString);
            tv_sentenceStructuresChinese.setText(commonBean.getClassicTrain());
            // With sentence audio, the row becomes clickable. A speaker image span covers
            // characters 2 to 5 of the placeholder string appended after the sentence, and the
            // translation follows on a new line.
            if (!TextUtils.isEmpty(commonBean.getClassicVoice())) {
                ((RelativeLayout) inflate.findViewById(R.id.ll_sentence_structures)).setTag(commonBean.getClassicVoice());
                inflate.findViewById(R.id.ll_sentence_structures).setOnClickListener(this);

                SpannableString speakerSpan = new SpannableString("  lpl");
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.klg_volume_cyan_4);
                // The span is created once. On later cards it is first detached from the text
                // view, then attached to the new text.
                if (centerAlignImageSpan == null) {
                    centerAlignImageSpan = new VolumeAlignImageSpan(mContext, bitmap);
                } else {
                    centerAlignImageSpan.destoryVolumeImageSpan(tv_sentenceStructures);
                }
                speakerSpan.setSpan(centerAlignImageSpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(speakerSpan);

                // The translation is appended only when it is non-empty.
                if (!TextUtils.isEmpty(commonBean.getClassicTrain())) {
                    stringBuilder.append(new SpannableString(" "));

                    // Html.fromHtml of a br tag yields a line break, so the translation starts on
                    // its own line.
                    SpannableString myNewLine = new SpannableString(Html.fromHtml("<br>"));
                    stringBuilder.append(myNewLine);

                    SpannableString spannableString1 = new SpannableString(Html.fromHtml(commonBean.getClassicTrain()));

                    // 13 dp on phones and 17 dp on pads; the true flag makes AbsoluteSizeSpan read
                    // the size in dp.
                    int dp = 13;
                    if (KlgToolUtils.isPad(getContext())) {
                        dp = 17;
                    }

                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(dp, true);
                    spannableString1.setSpan(sizeSpan, 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(spannableString1);
                }
            } else {
                // Without audio, the row is not clickable and the translation is not appended.
                inflate.findViewById(R.id.ll_sentence_structures).setTag(null);
                inflate.findViewById(R.id.ll_sentence_structures).setOnClickListener(null);
            }

            tv_sentenceStructures.setText(stringBuilder);

        }

        // ESP cards show a picture instead of the example row, and classicSen then holds the image
        // path or URL.
        if (TextUtils.equals("ESP", commonBean.getKlgType())) {//ESP类型显示图片布局
            inflate.findViewById(R.id.ll_sentence_structures).setVisibility(View.GONE);


            if (!TextUtils.isEmpty(commonBean.getClassicSen())) {
                ViewStub train_picture = inflate.findViewById(R.id.viewstub_train_picture);
                // A ViewStub removes itself from the hierarchy once inflated, so on later calls
                // this lookup returns null and no new image load starts.
                if (train_picture != null) {
                    train_picture.inflate();
                    inflate.findViewById(R.id.tv_picture_explain).setVisibility(View.GONE);
                    final ImageView img_picture = inflate.findViewById(R.id.img_picture);

                    String imgUrl;
                    // Absolute http or https URLs, matched case-insensitively, are used as they
                    // are. Anything else is treated as a path appended to KlgDbConstant.mediaUrl.
                    if (commonBean.getClassicSen().toLowerCase().startsWith("http")) {
                        imgUrl = commonBean.getClassicSen();
                    } else {
                        imgUrl = KlgDbConstant.mediaUrl + commonBean.getClassicSen();
                    }

                    Glide.with(mContext)
                            .asBitmap()
                            .load(imgUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    //宽固定180dp，高按比例缩放
                                    int w = resource.getWidth();
                                    // The height keeps the aspect ratio. For a 600 x 400 bitmap
                                    // and a 180 dp width of 360 px, the height is 400 * 360 / 600
                                    // = 240 px.
                                    int h = resource.getHeight();
                                    int finalW = KlgToolUtils.dip2px(mContext, 180);
                                    int finalH = h * finalW / w;
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(finalW, finalH);
                                    img_picture.setLayoutParams(layoutParams);
                                    img_picture.setImageBitmap(resource);
                                }
                            });
                }

                inflate.findViewById(R.id.img_picture).setVisibility(View.VISIBLE);
            }
        } else {
            // img_picture exists only after the stub was inflated for an earlier ESP card, hence
            // the null check.
            if (inflate.findViewById(R.id.img_picture) != null) {
                inflate.findViewById(R.id.img_picture).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Swaps the meaning fragment in the child manager, tagged "0" for Chinese and "1" for English.
     * It hides the fragment tagged lastType, then shows the requested one, or adds it on first
     * use. Starting from lastType 1 with nothing added, showing 0 adds the Chinese fragment. A
     * toggle then hides "0" and adds "1", and a further toggle hides "1" and shows "0" again.
     */
    public void showMeaningFragment(int type) {//切换中英文释义
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        Fragment lastFragment = fm.findFragmentByTag(lastType + "");
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }

        Fragment fragment = fm.findFragmentByTag(type + "");
        if (fragment == null) {
            if (type == 0) {
                fragment = KlgChineseMeaningFragment.getInstance();
            } else {
                fragment = KlgEnglishMeaningFragment.getInstance();
            }
            transaction.add(R.id.frame_layout_meaning, fragment, type + "");
        } else {
            transaction.show(fragment);
        }
        // Allowing state loss lets the swap commit even after state is saved. The switch icon then
        // reflects the language just shown.
        transaction.commitAllowingStateLoss();
        lastType = type;
        ((ImageView) inflate.findViewById(R.id.img_meaning_switch)).setImageResource(lastType == 0 ? R.mipmap.klg_icon_meaning_chinese_white : R.mipmap.klg_icon_meaning_english_white);
    }

    /**
     * Styles both phonetic rows and caches their speaker icons in fields. Text is light colored at
     * 13 sp, or 15 sp on a pad, and each icon gets a 5 dp right margin.
     */
    private void showFayinViewStyle(Context mContext, View inflate) {
        TextView tvUsPhonetic = inflate.findViewById(R.id.tv_us_phonetic);
        TextView tvUnPhonetic = inflate.findViewById(R.id.tv_un_phonetic);

        tvUnPhonetic.setTextColor(Color.parseColor("#dce6fd"));
        tvUsPhonetic.setTextColor(Color.parseColor("#dce6fd"));

        float size = 13;
        if (KlgToolUtils.isPad(mContext)) {
            size = 15;
        }

        tvUnPhonetic.setTextSize(size);
        tvUsPhonetic.setTextSize(size);

        img_usPhonetic = inflate.findViewById(R.id.img_us_phonetic);
        img_unPhonetic = inflate.findViewById(R.id.img_un_phonetic);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_unPhonetic.getLayoutParams();
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) img_usPhonetic.getLayoutParams();

        layoutParams.rightMargin = KlgToolUtils.dip2px(mContext, 5);
        layoutParams1.rightMargin = KlgToolUtils.dip2px(mContext, 5);

        img_unPhonetic.setLayoutParams(layoutParams);
        img_usPhonetic.setLayoutParams(layoutParams1);
    }

    /**
     * Applies shared styling to the detail sections. It hides the caption views and hides the
     * separate sentence speaker icon, so volumeAnimationControl skips that icon and the sentence
     * animation runs only through the text span. Each text gets 18 dp top and 6 dp bottom padding
     * and 14 sp text, or 18 sp on a pad.
     */
    private void showWordMsgViewStyle(Context mContext, View inflate) {
        inflate.findViewById(R.id.tv_meaning_explain).setVisibility(View.GONE);
        inflate.findViewById(R.id.tv_sentence_pattern_explain).setVisibility(View.GONE);
        inflate.findViewById(R.id.tv_usage_analysis_explain).setVisibility(View.GONE);
        inflate.findViewById(R.id.tv_sentence_structures_explain).setVisibility(View.GONE);

        img_senPhonetic = inflate.findViewById(R.id.img_sentence_strutures);
        img_senPhonetic.setVisibility(View.GONE);

        int top = KlgToolUtils.dip2px(mContext, 18);
        int bottom = KlgToolUtils.dip2px(mContext, 6);

        int textSize = 14;

        if (KlgToolUtils.isPad(mContext)) {
            textSize = 18;
        }

        TextView tvMore = inflate.findViewById(R.id.tv_more);
        tvMore.setPadding(0, 0, 0, bottom);
        tvMore.setTextSize(textSize);

        TextView tvMeaning = inflate.findViewById(R.id.tv_meaning);
        // The meaning drops its bottom padding when the more link is visible, so the link sits
        // right under it. This visibility is read only once, at initView time.
        tvMeaning.setPadding(0, top, 0, tvMore.getVisibility() == View.VISIBLE ? 0 : bottom);
        tvMeaning.setTextColor(Color.parseColor("#333333"));
        tvMeaning.setTextSize(textSize);

        TextView tvSentencePattern = inflate.findViewById(R.id.tv_sentence_pattern);
        tvSentencePattern.setPadding(0, top, 0, bottom);
        tvSentencePattern.setTextColor(Color.parseColor("#333333"));
        tvSentencePattern.setTextSize(textSize);

        TextView tvUsageAnalysis = inflate.findViewById(R.id.tv_usage_analysis);
        tvUsageAnalysis.setPadding(0, top, 0, bottom);
        tvUsageAnalysis.setTextColor(Color.parseColor("#333333"));
        tvUsageAnalysis.setTextSize(textSize);

        TextView tvSentenceStructures = inflate.findViewById(R.id.tv_sentence_structures);
        tvSentenceStructures.setTextColor(Color.parseColor("#333333"));
        tvSentenceStructures.setTextSize(textSize);

        TextView tvSentenceStructuresCh = inflate.findViewById(R.id.tv_sentence_structures_chinese);
        tvSentenceStructuresCh.setTextColor(Color.parseColor("#575757"));
        tvSentenceStructuresCh.setTextSize(textSize);

        inflate.findViewById(R.id.ll_sentence_structures).setPadding(0, top, 0, bottom);

        LinearLayout llDetails = inflate.findViewById(R.id.ll_word_msg_details);

        int px10 = KlgToolUtils.dip2px(mContext, 10);
        // 10 dp of padding on the left and twice that on the right.
        llDetails.setPadding(px10, 0, px10 * 2, 0);
    }

    /**
     * Refreshes the per-card header parts after navigation. The save icon turns blue when the
     * card's collect value is 1. The details button and its divider show unless the card asks to
     * hide them.
     */
    private void updateCollectionState(KlgCommonBean commonBean, View inflate) {
        ((ImageView) inflate.findViewById(R.id.img_save)).setImageResource(commonBean.getIsCollectWord() == 1 ? R.mipmap.klg_icon_save_blue : R.mipmap.klg_icon_save_white);

        inflate.findViewById(R.id.tv_retract_card).setVisibility(commonBean.isHideBtn() ? View.GONE : View.VISIBLE);
        inflate.findViewById(R.id.view_divider_right).setVisibility(!commonBean.isHideBtn() ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles the phonetic rows, the sentence row, the more link, the arrows, the close-x and the
     * language switch, after the shared 500 ms debounce. Audio rows pass their view tag as the
     * URL; showFayinStyle or showWordMoreMessageStyle sets that tag.
     */
    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();
        Log.e("aaaaaaa", "brand:" + Build.BRAND);
        if (v.getId() == R.id.ll_un_phonetic) {//英音
            playSound((String) v.getTag(), img_unPhonetic);
        } else if (v.getId() == R.id.ll_us_phonetic) {//美音
            playSound((String) v.getTag(), img_usPhonetic);
        } else if (v.getId() == R.id.ll_sentence_structures) {//句子音频
            playSound((String) v.getTag(), img_senPhonetic);
        } else if (v.getId() == R.id.tv_more) {//查看更多释义
            v.setVisibility(View.GONE);
            String tag = (String) v.getTag();
            if (tv_explain != null) {
                tv_explain.setText(Html.fromHtml(tag));
            }
        } else if (v.getId() == R.id.img_arror_left) {
            if (klgCommonBeanList == null) {
                return;
            }
            // Going left from index 1 lands on the first card, so the left arrow hides. The right
            // arrow always becomes visible again.
            if (currentKlgIndex == 1) {
                v.setVisibility(View.INVISIBLE);
            }
            if (img_arrorRight != null) {
                img_arrorRight.setVisibility(View.VISIBLE);
            }

            currentKlgIndex--;

            // Redraws the same views with the new card; pause then stops the previous card's audio
            // and icon animation.
            if (inflate != null) {
                showFayinStyle(v.getContext(), klgCommonBeanList.get(currentKlgIndex), inflate, isRetractCard);
                showWordMoreMessageStyle(v.getContext(), klgCommonBeanList.get(currentKlgIndex), inflate);
                updateCollectionState(klgCommonBeanList.get(currentKlgIndex), inflate);
            }
            pause();
        } else if (v.getId() == R.id.img_arror_right) {
            if (klgCommonBeanList == null) {
                return;
            }
            // Going right from the second-to-last index lands on the last card, so the right arrow
            // hides. With three cards, a click at index 1 hides it and moves to index 2.
            if (currentKlgIndex == klgCommonBeanList.size() - 2) {
                v.setVisibility(View.INVISIBLE);
            }
            if (img_arrorLeft != null) {
                img_arrorLeft.setVisibility(View.VISIBLE);
            }

            currentKlgIndex++;

            if (inflate != null) {
                showFayinStyle(v.getContext(), klgCommonBeanList.get(currentKlgIndex), inflate, isRetractCard);
                showWordMoreMessageStyle(v.getContext(), klgCommonBeanList.get(currentKlgIndex), inflate);
                updateCollectionState(klgCommonBeanList.get(currentKlgIndex), inflate);
            }
            pause();
        } else if (v.getId() == R.id.img_close_x) {
            // The close-x counts as a plain close, type 0.
            dissMissType = 0;
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.img_meaning_switch) {
            // Toggles between 0 and 1; from the initial -1 it shows 0.
            showMeaningFragment(lastType == 0 ? 1 : 0);
        }
    }

    /**
     * Starts the animation of the icon whose flag is true and resets the others; callers pass at
     * most one true. It returns early until showWordMsgViewStyle has set img_senPhonetic. The
     * sentence animation is driven through the text span on tv_sentenceStructures.
     */
    private void controlImgAnimation(boolean playusPhoneticSound, boolean playunPhoneticSound, boolean playSenPhoneticSound) {
        if (img_senPhonetic == null) {
            return;
        }
        volumeAnimationControl(img_usPhonetic, playusPhoneticSound);
        volumeAnimationControl(img_unPhonetic, playunPhoneticSound);
        volumeAnimationControl(img_senPhonetic, playSenPhoneticSound);

        if (centerAlignImageSpan != null && tv_sentenceStructures != null) {
            if (playSenPhoneticSound) {
                centerAlignImageSpan.startVolumeAnimation(tv_sentenceStructures);
            } else {
                centerAlignImageSpan.stopVolumeAnimation(tv_sentenceStructures);
            }
        }
    }

    /**
     * Acts only on the main thread and only on a visible icon; any other call does nothing. The
     * icon's drawable must be an AnimationDrawable. Playing clears the static background and runs
     * the frames. Stopping halts the animation, rewinds it to frame 0 and restores the static
     * background.
     */
    protected void volumeAnimationControl(ImageView volumeAnimation, boolean playVolumeSound) {
        if (Looper.myLooper() != Looper.getMainLooper()) return;
        if (volumeAnimation != null && volumeAnimation.getVisibility() == View.VISIBLE) {
            if (playVolumeSound) {
                volumeAnimation.setBackground(null);
                ((AnimationDrawable) volumeAnimation.getDrawable()).start();
            } else {
                ((AnimationDrawable) volumeAnimation.getDrawable()).stop();
                ((AnimationDrawable) volumeAnimation.getDrawable()).selectDrawable(0);
                volumeAnimation.setBackgroundResource(R.drawable.klg_volume_cyan_3);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.e("eeee", "onPause," + TAG);
        // Stops audio and icon animation whenever the dialog leaves the foreground.
        pause();
    }

    @Override
    public void onDestroyView() {
        Log.e("eeee", "onDestroyView," + TAG);
        // Media and the speaker span are released before the view hierarchy is torn down.
        release();
        super.onDestroyView();
    }

    /**
     * Reports the dismissal to the listener with dissMissType and the current card, or the first
     * card when the index is out of range, with no tag. It then detaches and drops the root view.
     * With a non-empty systemID, only type 1 is reported to the listener.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissAllowingStateLoss();
        Log.e("eeee", dissMissType + "onDismiss," + TAG + systemID);

        if (listener != null) {
            if (!TextUtils.isEmpty(systemID) && dissMissType != 1) {
                return;
            } else {
                if (klgCommonBeanList != null && currentKlgIndex < klgCommonBeanList.size()) {
                    listener.onCardDismiss(dissMissType, currentKlgIndex, klgCommonBeanList.get(currentKlgIndex), null);
                } else {
                    listener.onCardDismiss(dissMissType, currentKlgIndex, commonBean, null);
                }
            }
        }

        if (inflate != null) {
            inflate.findViewById(R.id.img_save).setOnClickListener(null);
        }

        if (inflate != null) {
            // Detaching the root and nulling the field makes later arrow clicks and
            // updateCollectionState(int) do nothing.
            if (inflate.getParent() != null) {
                ViewParent parent = inflate.getParent();
                if (parent instanceof ViewGroup) {
                    Log.e("eeee", "去除inflate");
                    ((ViewGroup) parent).removeView(inflate);
                }
            }
            inflate = null;
        }
        super.onDismiss(dialog);
        if (getDialog() != null) {
            getDialog().setOnCancelListener(null);
        }
    }

    /**
     * Pauses any playback and returns every speaker icon to idle. It runs on each card change and
     * in onPause.
     */
    private void pause() {
        //暂停
        if (klgMediaManager != null) {
            klgMediaManager.pause();
        }
        controlImgAnimation(false, false, false);
    }

    /**
     * Frees the media manager and nulls it, so playSound builds a fresh one. It also detaches the
     * speaker span from the sentence view and drops the dismiss listener, so no callback reaches
     * that listener afterwards.
     */
    public void release() {
        if (klgMediaManager != null) {
            klgMediaManager.release();
            klgMediaManager = null;
        }

        if (centerAlignImageSpan != null && tv_sentenceStructures != null) {
            centerAlignImageSpan.destoryVolumeImageSpan(tv_sentenceStructures);
        }
        if (listener != null) {
            listener = null;
        }

    }

    /**
     * Plays one audio URL and animates the given icon while it plays. All icons are reset first,
     * so starting a new sound ends the previous animation. The URL passes through
     * KlgUrlEncodeUtils before setup.
     */
    private void playSound(String url, final ImageView imageView) {
        Log.e("aaaaa", "playSound url:" + url);
        if (klgMediaManager == null) {
            klgMediaManager = new KlgMediaManager(imageView.getContext());
        }
        controlImgAnimation(false, false, false);

        klgMediaManager.setUpMedia(KlgUrlEncodeUtils.urlencodChange(url), new KlgMediaManager.OnPlayListener() {
            @Override
            public void onPrepare() {
                // The manager may be released between setup and prepare, hence the null check.
                // Only the icon that matches imageView by identity animates.
                if (klgMediaManager != null) {
                    klgMediaManager.start();
                }
                controlImgAnimation(imageView == img_usPhonetic, imageView == img_unPhonetic, imageView == img_senPhonetic);
            }

            @Override
            public void onComplete() {
                // Completion, a source error and a start error all return the icons to idle.
                controlImgAnimation(false, false, false);
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
            }

            @Override
            public void onSourceError() {
                controlImgAnimation(false, false, false);
            }

            @Override
            public void onStartError() {
                controlImgAnimation(false, false, false);
            }

            @Override
            public void onPausePlay() {

            }

            @Override
            public void onStopPlay() {

            }

            @Override
            public void onResumePlay() {

            }
        });
    }

    /**
     * Lets the caller set the save icon after handling a save callback: 1 shows the blue icon and
     * any other value the white one. It does nothing once the context or the root view is gone.
     */
    public void updateCollectionState(int i) {
        if (getContext() == null) {
            return;
        }
        if (inflate != null) {
            ((ImageView) inflate.findViewById(R.id.img_save)).setImageResource(i == 1 ? R.mipmap.klg_icon_save_blue : R.mipmap.klg_icon_save_white);
        }
    }

    /**
     * Returns the card now displayed; the list must already have been loaded by onCreateView.
     */
    public KlgCommonBean getKlgCommonBean(){
        return klgCommonBeanList.get(currentKlgIndex);
    }
}
