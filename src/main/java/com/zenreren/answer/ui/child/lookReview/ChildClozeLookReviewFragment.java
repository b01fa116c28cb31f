/*
 * Shows one child item of a cloze question read-only for review. The factory stores three indices
 * in the arguments. Once the view exists, initView follows them through the exam held by
 * ConstantBean, from type to question to child. It then fills the body view, the option viewer and
 * the analysis view from that child. A missing argument bundle, a null list or an index at or past
 * a list's size leaves the inflated layout unfilled.
 */
package com.zenreren.answer.ui.child.lookReview;

import android.os.Bundle;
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
import com.zenreren.answer.widget.combinationView.AnswerAnalysisView;
import com.zenreren.answer.widget.combinationView.OptionLookingView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

import java.util.List;

public class ChildClozeLookReviewFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_quese_cloze, container, false);
    }

    /**
     * initView reads these exact keys back. If one side is renamed alone, Bundle.getInt returns 0
     * for the missing key and the first item is shown instead.
     */
    public static Fragment loadChildFragment(int kindIndex, int queseIndex, int smallQueseIndex) {
        Fragment fragment = new ChildClozeLookReviewFragment();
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
        // Arguments are null only when the fragment was created without this factory; the page
        // then stays blank.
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
        // Each level is checked before get, so a stale index returns quietly instead of throwing.
        // For example, typeIndex 3 against a list of size 3 stops here.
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

        QueseBodyView tv_queseBody = view.findViewById(R.id.quese_body_view);
        tv_queseBody.initData(child);
        OptionLookingView optionLookingView = view.findViewById(R.id.option_component);
        // The option viewer also needs the parent question's genre id, which the child alone does
        // not carry.
        optionLookingView.setChild(child, quese.getGenreID());
        AnswerAnalysisView answerAnalysisView = view.findViewById(R.id.answer_analysis_view);
        // The analysis text comes from the child, so each child page shows its own explanation.
        answerAnalysisView.setAnalysis(child.getChildAnalysis());
    }
}
