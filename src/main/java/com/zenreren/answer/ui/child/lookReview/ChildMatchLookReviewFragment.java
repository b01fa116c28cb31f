/*
 * Shows a child of a matching question for review. It links a body view that highlights one item
 * with an analysis pager holding one page per item. Selection flows both ways. A page change sets
 * the body's show index and redraws it, and a click in the body arrives through onClick and moves
 * the pager. Unlike the sibling pages, initView expects the exam and all three indices to be
 * present and in range, so bad data throws from List.get. getCurrentItemIndex lets the host read
 * which item is on screen.
 */
package com.zenreren.answer.ui.child.lookReview;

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

public class ChildMatchLookReviewFragment extends Fragment implements MatchFillCallBack {
    private static final String TAG = "QueseMatchFragment";
    /**
     * Shared by initView, the page-change callback and onClick, which keep the body and the pager
     * on the same item.
     */
    private MatchQueseBodyView queseBodyView;
    private AnswerAnalysisVPView answerAnalysisView;
    private int typeIndex;
    private int queseIndex;
    private int childIndex;
    /**
     * Kept after initView so both callbacks can redraw the body from the same child.
     */
    private Child child;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_child_match_look_review, container, false);
    }

    /**
     * childItemIndex picks the item shown first. A negative value leaves the body at its own
     * default index but is still passed to the pager.
     */
    public static Fragment loadChildFragment(int kindIndex, int queseIndex, int smallQueseIndex, int childItemIndex) {
        Fragment fragment = new ChildMatchLookReviewFragment();
        Bundle args = new Bundle();
        args.putInt("typeIndex", kindIndex);
        args.putInt("quesIndex", queseIndex);
        args.putInt("childIndex", smallQueseIndex);
        args.putInt("loadChildIndex", childItemIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        Log.e("111801", "121212");
        if (getArguments() == null) {
            return;
        }
        typeIndex = getArguments().getInt("typeIndex");
        queseIndex = getArguments().getInt("quesIndex");
        childIndex = getArguments().getInt("childIndex");
        // Reads as 0 when the key is absent, which selects the first item.
        int loadChildItemIndex = getArguments().getInt("loadChildIndex");


        ExamViewBean examViewBean = ConstantBean.Companion.getConstantExamBean();
        // No null or range checks here. Each get throws if the exam is missing or an index is out
        // of range.
        Type type = examViewBean.getTypeList().get(typeIndex);
        Ques quese = type.getQuesList().get(queseIndex);
        child = quese.getChildList().get(childIndex);
        queseBodyView = view.findViewById(R.id.quese_body_view);
        // Only a non-negative index overrides the body's default. For example, -1 skips this call
        // but still reaches setItemList below.
        if (loadChildItemIndex >= 0) {
            queseBodyView.setShowIndex(loadChildItemIndex);
        }
        // Registers this fragment as the body's MatchFillCallBack, so item clicks arrive in
        // onClick.
        queseBodyView.setCallBack(this);
        queseBodyView.initData(child);

        answerAnalysisView = view.findViewById(R.id.answer_analysis_view);
        answerAnalysisView.setItemList(child.getItemList(), loadChildItemIndex);
        // Swiping the pager to position 2 sets the body's show index to 2. initData then redraws
        // the same child with that item highlighted.
        answerAnalysisView.setOnAnswerAnalysisPageChangeCallback(new AnswerAnalysisVPView.OnAnswerAnalysisPageChangeCallback() {
            @Override
            public void onPageSelect(int position) {
                super.onPageSelect(position);

                //  改变显示区域的问题
                queseBodyView.setShowIndex(position);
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

    @Override
    public void onClick(int index) {
        Log.e(TAG, "onClick" + index);
        queseBodyView.initData(child);
        answerAnalysisView.setViewPager2CurrentIndex(index);
    }

    /**
     * Returns 0 before onViewCreated has assigned the body view; after that it returns the body's
     * current show index.
     */
    public int getCurrentItemIndex() {
        if (queseBodyView != null) {
            return queseBodyView.getShowIndex();
        } else {
            return 0;
        }
    }
}
