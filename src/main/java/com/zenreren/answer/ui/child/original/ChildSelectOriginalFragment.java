/*
 * Shows one choice sub-question in its original form: the body, the options, and either a
 * fill-style result or the text analysis. initView resolves the Child from ConstantBean by three
 * argument indices, with null and range checks at each level. Genre "14" swaps the analysis view
 * for the fill result view with the score hidden, and other genres show the analysis. Starting the
 * body audio asks the parent fragment to stop all other media. pauseChildAudioPlay, which onPause
 * also uses, pauses the body view.
 */
package com.zenreren.answer.ui.child.original;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.ExamViewBean;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils;
import com.zenreren.answer.widget.audioPlayView.AudioPlayCallBack;
import com.zenreren.answer.widget.combinationView.AnswerAnalysisView;
import com.zenreren.answer.widget.combinationView.FillAnswerResultView;
import com.zenreren.answer.widget.combinationView.OptionOriginalView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

import java.util.List;

public class ChildSelectOriginalFragment extends Fragment {
    private static final String TAG = "QueseSelectLookReviewFr";

    private QueseBodyView tv_queseBody;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.ev_child_select_original, container, false);

        return convertView;
    }

    /**
     * The keys must match those read in initView.
     */
    public static Fragment loadChildFragment(int typeIndex, int queseIndex, int childIndex) {
        ChildSelectOriginalFragment fragment = new ChildSelectOriginalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", queseIndex);
        bundle.putInt("childIndex", childIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    /**
     * Each guard returns before any view is touched, so a missing exam, list or index leaves
     * tv_queseBody null.
     */
    private void initView(View view) {
        if (getArguments() == null) {
            return;
        }
        int typeIndex = getArguments().getInt("typeIndex");
        int quesIndex = getArguments().getInt("quesIndex");
        int childIndex = getArguments().getInt("childIndex");

        ExamViewBean constantBean = ConstantBean.Companion.getConstantExamBean();
        if (constantBean == null) {
            return;
        }
        List<Type> typeList = constantBean.getTypeList();
        if (typeList == null) {
            return;
        }
        // For example, with three types, typeIndex 3 returns here instead of throwing from get.
        if (typeIndex >= typeList.size()) {
            return;
        }

        List<Ques> quesList = typeList.get(typeIndex).getQuesList();
        if (quesList == null) {
            return;
        }
        if (quesIndex >= quesList.size()) {
            return;
        }


        Ques ques = quesList.get(quesIndex);
        List<Child> childList = ques.getChildList();
        if (childList == null) {
            return;
        }
        if (childIndex >= childList.size()) {
            return;
        }
        Child child = childList.get(childIndex);

        tv_queseBody = view.findViewById(R.id.quese_body_view);
        tv_queseBody.initData(child);

        AnswerAnalysisView answerAnalysisView = view.findViewById(R.id.answer_analysis_view);
        OptionOriginalView optionView = view.findViewById(R.id.option_component);

        // The callback is registered after initData, so it applies to audio started from the bound
        // child.
        tv_queseBody.setCallBack(new AudioPlayCallBack() {
            @Override
            public void onAudioPlay() {
                // The super call runs first. After it, the parent fragment is asked to stop all
                // media.
                super.onAudioPlay();

                // 收听音频时，暂停其余媒体文件播放
                FragmentCommunicationUtils.closeAllMediaPlay(getParentFragment());
            }
        });
        // The option view receives the question's genre ID along with the child.
        optionView.setChild(child, ques.getGenreID());

        FillAnswerResultView fillAnswerResultView = view.findViewById(R.id.fill_answer_result);
        // The two views are toggled as a pair, so exactly one of them is visible on each path.
        if (TextUtils.equals("14", ques.getGenreID())) {
            answerAnalysisView.setVisibility(View.GONE);
            fillAnswerResultView.setVisibility(View.VISIBLE);
            // The score is hidden before setFillResult is called with the child.
            fillAnswerResultView.setHideScore(true);

            fillAnswerResultView.setFillResult(child, ques.getGenreID());
        } else {
            answerAnalysisView.setVisibility(View.VISIBLE);
            fillAnswerResultView.setVisibility(View.GONE);
            // 解析
            answerAnalysisView.setAnalysis(child.getChildAnalysis());
        }

        // 题型k且子题作答类型不为0时隐藏题干
        if (TextUtils.equals("k", ques.getTypeNo()) && child.getChildAnswerType() != 0) {
            tv_queseBody.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Delegates to the public method, so leaving the screen and an external call pause in the
        // same way.
        pauseChildAudioPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (tv_queseBody != null) {
            tv_queseBody.release();
        }
    }

    /**
     * 暂停播放
     */
    public void pauseChildAudioPlay() {
        // The field is null when initView returned early, so the call becomes a no-op.
        if (tv_queseBody != null) {
            tv_queseBody.pause();
        }
    }
}
