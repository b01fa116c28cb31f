/*
 * Shows the sentence-fill training guide: the Chinese sentence on one line and the English
 * sentence on another, with each blank drawn as a numbered placeholder. The training item comes
 * from the KlgGuideMapFragment parent, and the childIndex argument selects which sentence to show.
 * The English text is assembled as a span string inside an Observable, and the result is set on
 * the view when it is emitted; the confirm button closes the guide and resumes training through
 * KlgTrainHelper.
 */
package com.zenreren.klgcourseware.ui.newKlg.guideMap;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainDialogueUnitBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainDialogueUnitInfo;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceUnitBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceUnitInfo;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.ui.widget.UsageReplaceSpan;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;

import java.util.List;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;

public class KlgGuideMapSentenceFillFragment extends BaseKlgFragment {
    private KlgTrainModelData trainModelData;

    public static Fragment getInstance(int position, int childPosition) {

        Fragment fragment = new KlgGuideMapSentenceFillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // Stored under "childIndex", not "childPosition" as in the sibling guides, and initView
        // reads it back under that same key.
        bundle.putInt("childIndex", childPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() instanceof KlgGuideMapFragment) {
            KlgGuideMapFragment parentFragment = (KlgGuideMapFragment) getParentFragment();
            trainModelData = parentFragment.getTrainModelData();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_guide_map_sentence_fill;
    }

    @Override
    protected void initView(View view) {
        // All three are needed below: the context for the span, the arguments for the index, and
        // the parent's model for the sentence data.
        if (getContext() == null || getArguments() == null || trainModelData == null) {
            return;
        }

        int childIndex = getArguments().getInt("childIndex");
        Log.e("alertFragment", "->KlgGuideMapSentenceFillFragment:" + childIndex);

        List<KlgTrainSentenceUnitInfo> sentenceTrainInfoList = trainModelData.getSentenceTrainInfoList();
        String chineseSentenceContent = "";
        List<KlgTrainSentenceUnitBean> sentenceUnitBeanList = null;
        List<KlgTrainDialogueUnitInfo> dialogueUnitInfoList = trainModelData.getDialogueUnitInfoList();
        // Dialogue data wins when present: the first bean of the chosen dialogue supplies the
        // text; only an empty or null dialogue list falls back to the plain sentence list. Either
        // way childIndex must be within the chosen list's size.
        if (dialogueUnitInfoList != null && dialogueUnitInfoList.size() > 0) {
            KlgTrainDialogueUnitInfo klgTrainDialogueUnitInfo = dialogueUnitInfoList.get(childIndex);
            List<KlgTrainDialogueUnitBean> dialogueUnitBeanList = klgTrainDialogueUnitInfo.getDialogueUnitBeanList();

            KlgTrainDialogueUnitBean unitBean = dialogueUnitBeanList.get(0);
            chineseSentenceContent = unitBean.getChineseSentenceContent();
            sentenceUnitBeanList = unitBean.getSentenceUnitBeanList();
        } else {
            KlgTrainSentenceUnitInfo klgTrainSentenceUnitInfo = sentenceTrainInfoList.get(childIndex);
            chineseSentenceContent = klgTrainSentenceUnitInfo.getChineseContent();
            sentenceUnitBeanList = klgTrainSentenceUnitInfo.getSentenceUnitBeanList();


        }


        TextView tvChineseContent = view.findViewById(R.id.tv_chinese_content);

        tvChineseContent.setText(chineseSentenceContent);
        TextView englishContent = view.findViewById(R.id.tv_english_content);
        view.findViewById(R.id.tv_i_know).setOnClickListener(this);

        // Copied into a local that is never reassigned so the lambda can capture it, since
        // sentenceUnitBeanList is assigned more than once above.
        List<KlgTrainSentenceUnitBean> unitBeanList = sentenceUnitBeanList;
        Observable.fromCallable(() -> {


                    SpannableStringBuilder spannableString = new SpannableStringBuilder();

                    for (KlgTrainSentenceUnitBean usageBean : unitBeanList) {
                        // A space goes before every unit except the first, so the sentence has no
                        // leading space; e.g. units "I", blank 1, "apples" give "I (1) apples".
                        if (!TextUtils.isEmpty(spannableString)) {
                            spannableString.append(" ");
                        }

                        boolean fill = usageBean.isFill();
                        if (fill) {
                            // Each blank gets its own span built on a copy of the English
                            // TextView's paint, so the placeholder matches that line's text style.
                            UsageReplaceSpan usageReplaceSpan = new UsageReplaceSpan(getContext(), new TextPaint(englishContent.getPaint()));
                            String orderIndex = "(" + usageBean.getOrderIndex() + ")";
                            // The blank occupies one character in the text, and the span drawn
                            // over it shows the order label, e.g. "(2)" for order index 2.
                            SpannableString dynamic_img = new SpannableString("0");

                            usageReplaceSpan.setWordName(orderIndex);
                            usageReplaceSpan.setmText(orderIndex);
                            usageReplaceSpan.setDrawTextColor(Color.BLACK);
                            dynamic_img.setSpan(usageReplaceSpan, 0,
                                    dynamic_img.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            usageReplaceSpan.setDrawableLineType(1);
                            spannableString.append(dynamic_img);


                        } else {

                            // Non-blank units are appended as their plain text.
                            spannableString.append(usageBean.getContent());

                        }

                    }

                    return spannableString;

                }
        ).compose(NetworkTransformer.commonSchedulers()
        ).as(RxLife.as(this)).subscribe(
                text -> englishContent.setText(text),
                error -> {
                }
        );
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();

        super.onClick(v);
        // Same 500 ms gate as the other guides: the check runs before the base handler, and the
        // accepted tap hands off to KlgTrainHelper to close the guide and continue.
        if (R.id.tv_i_know == v.getId()) {
            KlgTrainHelper.closeTrainGideMapAndContinueTrain((AppCompatActivity) getActivity());
        }
    }

}
