/*
 * Shows a matching sub-question next to a paged answer analysis and keeps the two in step.
 * initView resolves the Child from the shared exam by three indices and can preselect an item
 * through loadChildIndex. Swiping the analysis pager sets the body view's shown index and rebinds
 * the child. A click reported back through MatchFillCallBack rebinds the body and moves the pager
 * to that index. getCurrentItemIndex exposes the body view's shown index.
 */
package com.zenreren.answer.ui.child.original;

import android.os.Bundle;
import android.util.Log;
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
import com.zenreren.answer.widget.combinationView.AnswerAnalysisVPView;
import com.zenreren.answer.widget.combinationView.MatchQueseBodyView;
import com.zenreren.answer.widget.span.view.MatchFillCallBack;

public class ChildMatchOriginalFragment extends Fragment implements MatchFillCallBack {
    private static final String TAG = "QueseMatchFragment";

    private MatchQueseBodyView queseBodyView;
    private AnswerAnalysisVPView answerAnalysisView;

    private int typeIndex, queseIndex, childIndex;
    /**
     * Kept in a field because the pager callback and onClick both rebind the body view with it
     * after initView has finished.
     */
    private Child child;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_child_match_look_review, container, false);
    }

    /**
     * loadChildIndex picks the item shown first. A negative value leaves the body view's own
     * default index, but it is still passed as-is to the analysis view.
     */
    public static Fragment loadChildFragment(int typeIndex, int quesIndex, int childIndex, int loadChildIndex) {
        ChildMatchOriginalFragment fragment = new ChildMatchOriginalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        bundle.putInt("childIndex", childIndex);
        bundle.putInt("loadChildIndex", loadChildIndex);
        fragment.setArguments(bundle);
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
        typeIndex = getArguments().getInt("typeIndex");
        queseIndex = getArguments().getInt("quesIndex");
        childIndex = getArguments().getInt("childIndex");
        int loadChildIndex = getArguments().getInt("loadChildIndex");

        ExamViewBean constantBean = ConstantBean.Companion.getConstantExamBean();
        Type type = constantBean.getTypeList().get(typeIndex);
        Ques ques = type.getQuesList().get(queseIndex);
        child = ques.getChildList().get(childIndex);

        queseBodyView = view.findViewById(R.id.quese_body_view);
        // For example, loadChildIndex 2 makes the body show item 2 and hands 2 to the pager. With
        // -1, setShowIndex is not called.
        if (loadChildIndex >= 0) {
            queseBodyView.setShowIndex(loadChildIndex);
        }
        // Registers this fragment so that clicks in the body view arrive at onClick.
        queseBodyView.setCallBack(this);
        // Train type 3 and the optional show index are set before initData binds the child.
        queseBodyView.setTrainType(3);

        queseBodyView.initData(child);

        answerAnalysisView = view.findViewById(R.id.answer_analysis_view);
        answerAnalysisView.setItemList(child.getItemList(), loadChildIndex);

        answerAnalysisView.setOnAnswerAnalysisPageChangeCallback(new AnswerAnalysisVPView.OnAnswerAnalysisPageChangeCallback() {
            @Override
            public void onPageSelect(int index) {
                super.onPageSelect(index);
                // The index is set before initData, so the rebinding draws the newly selected
                // page's item.
                queseBodyView.setShowIndex(index);
                queseBodyView.initData(child);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (queseBodyView != null) {
            queseBodyView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (queseBodyView != null) {
            queseBodyView.release();
        }
    }

    /**
     * Rebinds the body with the same child, then asks the analysis pager to move to the clicked
     * index.
     */
    @Override
    public void onClick(int index) {
        Log.e(TAG, "onClick" + index);

        queseBodyView.initData(child);
        answerAnalysisView.setViewPager2CurrentIndex(index);
    }

    public int getCurrentItemIndex() {
        if (queseBodyView != null) {
            // Returns whatever index the body view currently shows, whether it was set by a swipe,
            // by a click or by loadChildIndex.
            return queseBodyView.getShowIndex();
        }
        // Before the view exists, or after initView returned early, this reports 0.
        return 0;
    }
}
