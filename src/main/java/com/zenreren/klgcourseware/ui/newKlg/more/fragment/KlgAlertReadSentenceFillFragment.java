/*
 * Shows one sentence fill-in exercise as a read-only card: the Chinese translation and the English
 * sentence, where each blank is drawn by a UsageReplaceSpan instead of plain text. onCreate picks
 * the first sentence of the item's data from the hosting KlgMoreTrainActivity, and initView hides
 * the recording controls, stores the English TextView in a field and calls showSentenceStyle(0).
 * showSentenceStyle builds the styled text inside an Observable composed with NetworkTransformer's
 * common schedulers and bound to this fragment's lifecycle through RxLife, then sets it on that
 * TextView. The field must be assigned before showSentenceStyle runs, because both the building
 * code and the result callback read it.
 */
package com.zenreren.klgcourseware.ui.newKlg.more.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceUnitBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceUnitInfo;
import com.zenreren.klgcourseware.ui.newKlg.more.KlgMoreTrainActivity;
import com.zenreren.klgcourseware.ui.widget.UsageReplaceSpan;
import com.rxjava.rxlife.RxLife;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;

public class KlgAlertReadSentenceFillFragment extends BaseKlgFragment {
    // 单元填空的训练数据
    private KlgTrainSentenceUnitInfo sentenceUnitInfo;

    /**
     * Stores only the item index; sentence data is fetched from the host activity in onCreate.
     */
    public static Fragment getInstance(int position) {
        Fragment fragment = new KlgAlertReadSentenceFillFragment();

        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No arguments leaves sentenceUnitInfo null, and initView then shows nothing.
        if (getArguments() == null) {
            return;
        }
        int position = getArguments().getInt("position");
        if (getActivity() instanceof KlgMoreTrainActivity) {
            KlgTrainModelData klgTrainModelData = ((KlgMoreTrainActivity) getActivity()).getKlgTrainModelData(position);
            // When the host has no data at this index the field stays null as well.
            if (klgTrainModelData != null) {
                // Only the first entry of the sentence list is shown.
                sentenceUnitInfo = klgTrainModelData.getSentenceTrainInfoList().get(0);
            }
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_child_read_sentence_fill;
    }

    @Override
    protected void initView(View view) {
        if (sentenceUnitInfo == null) {
            return;
        }
        // Alert icon shown; recorder, end-record and repeat-count views hidden, leaving only the
        // sentence text.
        view.findViewById(R.id.img_alert).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_recorder).setVisibility(View.GONE);
        view.findViewById(R.id.tv_end_record).setVisibility(View.GONE);
        view.findViewById(R.id.tv_repeat_time).setVisibility(View.GONE);
        // Assigned before showSentenceStyle, whose span code copies this view's paint and reads
        // its resources.
        tv_englishContent = view.findViewById(R.id.tv_english_content);
        ((TextView) view.findViewById(R.id.tv_chinese_content)).setText(sentenceUnitInfo.getChineseContent());
        // Style 0 draws every blank as its order number in brackets, such as (2).
        showSentenceStyle(0);
    }

    /**
     * Shared between initView, the span builder and the result callback; it is null until initView
     * runs.
     */
    private TextView tv_englishContent;

    /**
     * @param type 决定填空处的显示样式（0 显示序号，1 显示×，2、3 显示内容）
     */
    private void showSentenceStyle(int type) {
        // Walks the sentence units in order: plain units are appended as their text, and each
        // blank becomes the one-character string "0" carrying a UsageReplaceSpan whose word, text,
        // colour and line type depend on type.
        Observable.fromCallable(new Callable<SpannableStringBuilder>() {
                    @Override
                    public SpannableStringBuilder call() throws Exception {
                        UsageReplaceSpan usageReplaceSpan = null;
                        SpannableString spannableString = null;
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        for (KlgTrainSentenceUnitBean klgTrainSentenceUnitBean : sentenceUnitInfo.getSentenceUnitBeanList()) {
                            // A space goes before a unit only when the builder already has
                            // content, so there is no leading space. For units "I", blank "am"
                            // with order 1, and "here", style 0 gives I, space, the span for
                            // "(1)", space, here.
                            if (!TextUtils.isEmpty(spannableStringBuilder)) {
                                spannableStringBuilder.append(" ");
                            }
                            if (klgTrainSentenceUnitBean.isFill()) {
                                switch (type) {
                                    // Style 3 draws the blank's answer in the quality colour with
                                    // line type 4.
                                    case 3:
                                        // The span gets its own TextPaint copied from the
                                        // TextView's paint, so it starts from the same text
                                        // settings without sharing the object.
                                        usageReplaceSpan = new UsageReplaceSpan(getContext(), new TextPaint(tv_englishContent.getPaint()));
                                        String text = klgTrainSentenceUnitBean.getContent();
                                        spannableString = new SpannableString("0");
                                        usageReplaceSpan.setWordName(text);
                                        usageReplaceSpan.setmText(text);
                                        usageReplaceSpan.setDrawTextColor(tv_englishContent.getResources().getColor(R.color.klg_quality_color));
                                        spannableString.setSpan(usageReplaceSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        usageReplaceSpan.setDrawableLineType(4);
                                        spannableStringBuilder.append(spannableString);
                                        break;
                                    // Style 2 draws the answer in the unquality colour with line
                                    // type 3.
                                    case 2:
                                        usageReplaceSpan = new UsageReplaceSpan(getContext(), new TextPaint(tv_englishContent.getPaint()));
                                        String text2 = klgTrainSentenceUnitBean.getContent();
                                        spannableString = new SpannableString("0");
                                        usageReplaceSpan.setWordName(text2);
                                        usageReplaceSpan.setmText(text2);
                                        usageReplaceSpan.setDrawTextColor(tv_englishContent.getResources().getColor(R.color.klg_unquality_color));
                                        spannableString.setSpan(usageReplaceSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        usageReplaceSpan.setDrawableLineType(3);
                                        spannableStringBuilder.append(spannableString);
                                        break;
                                    // Style 1 draws a multiplication sign in place of the answer,
                                    // with the same colour and line type as style 2.
                                    case 1:
                                        usageReplaceSpan = new UsageReplaceSpan(getContext(), new TextPaint(tv_englishContent.getPaint()));
                                        spannableString = new SpannableString("0");
                                        usageReplaceSpan.setWordName("\u00d7");
                                        usageReplaceSpan.setmText("\u00d7");
                                        usageReplaceSpan.setDrawTextColor(tv_englishContent.getResources().getColor(R.color.klg_unquality_color));
                                        spannableString.setSpan(usageReplaceSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        usageReplaceSpan.setDrawableLineType(3);
                                        spannableStringBuilder.append(spannableString);
                                        break;
                                    // Style 0 draws the order number in black with line type 1.
                                    case 0:
                                        usageReplaceSpan = new UsageReplaceSpan(getContext(), new TextPaint(tv_englishContent.getPaint()));
                                        String text1 = "(" + klgTrainSentenceUnitBean.getOrderIndex() + ")";
                                        spannableString = new SpannableString("0");
                                        usageReplaceSpan.setWordName(text1);
                                        usageReplaceSpan.setmText(text1);
                                        usageReplaceSpan.setDrawTextColor(Color.BLACK);
                                        // The placeholder has length 1, so this covers the same
                                        // range as the other cases.
                                        spannableString.setSpan(usageReplaceSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        usageReplaceSpan.setDrawableLineType(1);
                                        spannableStringBuilder.append(spannableString);
                                        break;
                                    // Any other style writes the blank's answer as plain text
                                    // without a span.
                                    default:
                                        spannableStringBuilder.append(klgTrainSentenceUnitBean.getContent());
                                        break;
                                }
                            } else {
                                spannableStringBuilder.append(klgTrainSentenceUnitBean.getContent());
                            }
                        }
                        return spannableStringBuilder;
                    }
                }).compose(NetworkTransformer.<SpannableStringBuilder>commonSchedulers()).
                as(RxLife.as(this)).subscribe(new Consumer<SpannableStringBuilder>() {
            @Override
            public void accept(SpannableStringBuilder sb) throws Exception {
                // The built text replaces the whole English content in one call.
                tv_englishContent.setText(sb);
            }
        }, new Consumer<Throwable>() {
            // Errors are ignored, so a failure while building leaves the English text as it was.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }
}
