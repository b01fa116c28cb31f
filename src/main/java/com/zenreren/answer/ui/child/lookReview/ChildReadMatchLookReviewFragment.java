/*
 * Shows a child of a reading-match question for review: a reading-match body view in train type 2
 * above the child's analysis. The child is found from type, question and child indices in the
 * arguments. Apart from a null argument bundle there are no checks, so a missing exam or an
 * out-of-range index throws. The body view is kept in a field so it can be paused in onPause and
 * released in onDestroyView.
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
import com.zenreren.answer.widget.combinationView.AnswerAnalysisView;
import com.zenreren.answer.widget.combinationView.ReadingMatchQueseBodyView;

public class ChildReadMatchLookReviewFragment extends Fragment {
    private static final String TAG = "ReadingQueseMatchFragme";
    private ReadingMatchQueseBodyView queseBodyView;
    /**
     * Holds the inflated root, which is the same view later passed to onViewCreated.
     */
    private View convertView;
    /**
     * The child shown on this page, kept after initView returns.
     */
    private Child smallQuese;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.ev_temp_fragment_reading_match_answer_quese, container, false);
        return convertView;
    }

    /**
     * Writes the same three keys that initView reads; a missing key reads back as 0.
     */
    public static Fragment loadChildFragment(int kindIndex, int queseIndex, int smallQueseIndex) {
        Fragment fragment = new ChildReadMatchLookReviewFragment();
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
        Log.e("111801", "131313x");
    }

    private void initView(View view) {
        if (getArguments() == null) {
            return;
        }
        int kindIndex = getArguments().getInt("typeIndex");
        int queseIndex = getArguments().getInt("quesIndex");
        int smallQueseIndex = getArguments().getInt("childIndex");

        // Logs the three indices before the lookup, so a failing get can be matched to its inputs.
        Log.e(TAG, "initView，kindIndex：" + kindIndex + ",queseIndex:" + queseIndex + ",smallQueseIndex:" + smallQueseIndex);
        ExamViewBean examViewBean = ConstantBean.Companion.getConstantExamBean();
        // Expects the exam bean to be set and each index to be within its list; otherwise get
        // throws.
        Type kind = examViewBean.getTypeList().get(kindIndex);
        Ques quese = kind.getQuesList().get(queseIndex);
        smallQuese = quese.getChildList().get(smallQueseIndex);
        queseBodyView = (ReadingMatchQueseBodyView) view.findViewById(R.id.quese_body_view);
        // Train type 2 is set on the body before initData builds it from the child.
        queseBodyView.setTrainType(2);
        queseBodyView.initData(smallQuese);

        AnswerAnalysisView analysisView = view.findViewById(R.id.answer_analysis_view);
        analysisView.setAnalysis(smallQuese.getChildAnalysis());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null only if initView returned early because the arguments were missing.
        if (queseBodyView != null) {
            queseBodyView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the body with its view. A later onViewCreated sets up a fresh body view.
        if (queseBodyView != null) {
            queseBodyView.release();
        }
    }
}
