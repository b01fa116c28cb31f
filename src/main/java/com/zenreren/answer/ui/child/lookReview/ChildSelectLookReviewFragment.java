/*
 * Shows a child of a choice question for review: the body, the answer options, and then either the
 * analysis or a fill result, chosen by genre id. The child is located by type, question and child
 * indices read from the arguments, with every level checked. When the body starts audio, the
 * parent fragment is passed to FragmentCommunicationUtils.closeAllMediaPlay. The public
 * pauseChildAudioPlay lets a host pause this page's audio and is also used by onPause. For typeNo
 * "k" with a non-zero child answer type, the body is hidden.
 */
package com.zenreren.answer.ui.child.lookReview;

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
import com.zenreren.answer.widget.combinationView.OptionLookingView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

import java.util.List;

public class ChildSelectLookReviewFragment extends Fragment {

    private static final String TAG = "QueseSelectLookReviewFr";
    /**
     * Assigned only after all lookups succeed; it stays null otherwise, so pause and release test
     * it first.
     */
    private QueseBodyView tv_queseBody;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_child_select_look_review, container, false);
    }

    public static Fragment loadChildFragment(int kindIndex, int queseIndex, int smallQueseIndex) {
        Fragment fragment = new ChildSelectLookReviewFragment();
        Bundle args = new Bundle();
        args.putInt("typeIndex", kindIndex);
        args.putInt("quesIndex", queseIndex);
        args.putInt("childIndex", smallQueseIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        if (getArguments() == null) {
            return;
        }
        int typeIndex = getArguments().getInt("typeIndex");
        int quesIndex = getArguments().getInt("quesIndex");
        int childIndex = getArguments().getInt("childIndex");

        ExamViewBean examViewBean = ConstantBean.Companion.getConstantExamBean();
        if (examViewBean == null) {
            return;
        }
        List<Type> typeList = examViewBean.getTypeList();
        // An index at or past the list size ends setup without throwing. For example, typeIndex 5
        // with 5 types returns here.
        if (typeList == null || typeIndex >= typeList.size()) {
            return;
        }
        Type type = typeList.get(typeIndex);

        List<Ques> quesList = type.getQuesList();
        if (quesList == null || quesIndex >= quesList.size()) {
            return;
        }
        Ques quese = quesList.get(quesIndex);
        List<Child> childList = quese.getChildList();
        if (childList == null || childIndex >= childList.size()) {
            return;
        }
        Child child = childList.get(childIndex);

        tv_queseBody = view.findViewById(R.id.quese_body_view);
        tv_queseBody.initData(child);

        AnswerAnalysisView answerAnalysisView = view.findViewById(R.id.answer_analysis_view);
        OptionLookingView optionLookingView = view.findViewById(R.id.option_component);

        // On each play event, getParentFragment is read at that moment, not when the callback is
        // registered.
        tv_queseBody.setCallBack(new AudioPlayCallBack() {
            @Override
            public void onAudioPlay() {
                super.onAudioPlay();
                FragmentCommunicationUtils.closeAllMediaPlay(getParentFragment());
            }
        });

        // Options are filled for every genre. Only the result area below depends on the genre id.
        optionLookingView.setChild(child, quese.getGenreID());

        FillAnswerResultView fillAnswerResultView = view.findViewById(R.id.fill_answer_result);
        // Exactly one of the two result views is shown. For genre id "14" the fill result is
        // shown; any other value, including null, shows the analysis, since TextUtils.equals
        // treats null as unequal.
        if (TextUtils.equals("14", quese.getGenreID())) {
            answerAnalysisView.setVisibility(View.GONE);
            fillAnswerResultView.setVisibility(View.VISIBLE);
            fillAnswerResultView.setFillResult(child, quese.getGenreID());
        } else {
            answerAnalysisView.setVisibility(View.VISIBLE);
            fillAnswerResultView.setVisibility(View.GONE);
            answerAnalysisView.setAnalysis(child.getChildAnalysis());
        }

        // Both conditions must hold to hide the body. Otherwise it keeps the visibility it was
        // inflated with, since no branch sets it back to visible.
        if (TextUtils.equals("k", quese.getTypeNo()) && child.getChildAnswerType() != 0) {
            tv_queseBody.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reuses the public pause so the lifecycle path and a host's direct call behave the same.
        pauseChildAudioPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the body together with its view. A recreated view gets a new body in initView.
        if (tv_queseBody != null) {
            tv_queseBody.release();
        }
    }

    /**
     * Callable at any time. It does nothing before the view exists or when initView returned
     * early.
     */
    public void pauseChildAudioPlay() {
        if (tv_queseBody != null) {
            tv_queseBody.pause();
        }
    }
}
