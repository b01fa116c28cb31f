/*
 * Shows one child item of a fill-in question for review: the question body above the filled-answer
 * result. The child is found by walking type, question and child indices from the arguments
 * through the exam held by ConstantBean. Any missing level ends setup early. The body view is kept
 * in a field so the lifecycle callbacks can pause it when the page leaves the foreground and
 * release it when the view is torn down.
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
import com.zenreren.answer.widget.combinationView.FillAnswerResultView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

import java.util.List;

public class ChildFillLookReviewFragment extends Fragment {
    /**
     * Set only when initView reaches the end of its checks. It stays null on an early return,
     * which is why onPause and onDestroyView test it.
     */
    private QueseBodyView tv_queseBody;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_child_fill_look_review, container, false);
    }

    /**
     * These keys must match the ones read in initView; a missing key reads back as 0.
     */
    public static Fragment loadChildFragment(int kindIndex, int queseIndex, int smallQueseIndex) {
        Fragment fragment = new ChildFillLookReviewFragment();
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
        // The size comparison rejects any index at or past the end. For example, a list of size 2
        // with quesIndex 2 returns here.
        if (typeList == null || typeList.size() <= typeIndex) {
            return;
        }
        Type type = typeList.get(typeIndex);

        List<Ques> quesList = type.getQuesList();
        if (quesList == null || quesList.size() <= quesIndex) {
            return;
        }
        Ques quese = quesList.get(quesIndex);
        List<Child> childList = quese.getChildList();
        if (childList == null || childList.size() <= childIndex) {
            return;
        }
        Child child = childList.get(childIndex);

        tv_queseBody = view.findViewById(R.id.quese_body_view);
        // The body gets show type 3 and the question's genre id before initData builds it from the
        // child.
        tv_queseBody.setShowType(3);
        tv_queseBody.setGenreId(quese.getGenreID());
        tv_queseBody.initData(child);
        FillAnswerResultView fillAnswerResultView = view.findViewById(R.id.fill_answer_result);
        // The result view receives the same genre id as the body, so both are configured from one
        // question.
        fillAnswerResultView.setFillResult(child, quese.getGenreID());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses body playback whenever the fragment leaves the foreground, for example when the
        // user pages to another item.
        if (tv_queseBody != null) {
            tv_queseBody.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fragment views can be destroyed while the fragment instance lives on, for example in the
        // back stack. The body is released here, and the next onViewCreated assigns a new one.
        if (tv_queseBody != null) {
            tv_queseBody.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
