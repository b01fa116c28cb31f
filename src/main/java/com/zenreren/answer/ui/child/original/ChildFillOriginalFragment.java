/*
 * Displays one fill-in sub-question of the shared exam as the original question, with its answer
 * result and the score hidden. The factory stores the type, question and child indices as
 * arguments. initView resolves them through ConstantBean's exam, checking for null and for range
 * at each level, and returns before touching any view if anything is missing. Only the body view
 * is kept in a field, so that onPause and onDestroyView can call its pause and release methods.
 */
package com.zenreren.answer.ui.child.original;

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

public class ChildFillOriginalFragment extends Fragment {

    private QueseBodyView tv_queseBody;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.ev_fragment_child_fill_look_review, container, false);

        return convertView;
    }

    /**
     * The keys written here must match those read in initView.
     */
    public static Fragment loadChildFragment(int typeIndex, int quesIndex, int childIndex) {
        ChildFillOriginalFragment fragment = new ChildFillOriginalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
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
     * The body view field is assigned only after every lookup succeeds. Until then, the lifecycle
     * callbacks see null and skip it.
     */
    private void initView(View view) {
        if (getArguments() == null) {
            return;
        }
        int typeIndex = getArguments().getInt("typeIndex");
        int quesIndex = getArguments().getInt("quesIndex");
        int childIndex = getArguments().getInt("childIndex");

        ExamViewBean examInfoBean = ConstantBean.Companion.getConstantExamBean();
        if (examInfoBean == null) {
            return;
        }

        List<Type> typeList = examInfoBean.getTypeList();
        if (typeList == null) {
            return;
        }
        // A range guard. For example, with two types, typeIndex 2 satisfies size() <= typeIndex
        // and returns instead of throwing from get.
        if (typeList.size() <= typeIndex) {
            return;
        }
        List<Ques> quesList = typeList.get(typeIndex).getQuesList();
        if (quesList == null) {
            return;
        }
        if (quesList.size() <= quesIndex) {
            return;
        }

        Ques ques = quesList.get(quesIndex);
        List<Child> childList = ques.getChildList();
        if (childList == null) {
            return;
        }
        if (childList.size() <= childIndex) {
            return;
        }

        Child child = childList.get(childIndex);

        tv_queseBody = view.findViewById(R.id.quese_body_view);
        // Show type 2 is set before initData, so the child is bound with that setting already in
        // place.
        tv_queseBody.setShowType(2);
        tv_queseBody.initData(child);

        FillAnswerResultView fillAnswerResultView = view.findViewById(R.id.fill_answer_result);
        // The score is hidden before setFillResult runs, so the result is filled with the flag
        // already set.
        fillAnswerResultView.setHideScore(true);
        fillAnswerResultView.setFillResult(child, ques.getGenreID());
    }

    @Override
    public void onPause() {
        super.onPause();


        // The field is null when initView returned before reaching the view setup.
        if (tv_queseBody != null) {
            tv_queseBody.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (tv_queseBody != null) {
            // The field is not cleared afterward. A recreated view assigns it again in initView.
            tv_queseBody.release();
        }
    }
}
