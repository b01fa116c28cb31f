/*
 * Displays one reading-match sub-question from the shared exam together with its text analysis.
 * The factory writes the bundle keys "typeIndex", "quesIndex" and "childIndex". initView reads
 * those same keys and then looks up the Child directly by index. The body view is kept in a field
 * so that onPause and onDestroyView can pause and release it.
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
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.widget.combinationView.AnswerAnalysisView;
import com.zenreren.answer.widget.combinationView.ReadingMatchQueseBodyView;

public class ChildReadMatchOriginalFragment extends Fragment {

    private static final String TAG = "ReadMatchOriginal";

    private ReadingMatchQueseBodyView queseBodyView;

    private Child child;
    private View convertView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.ev_temp_fragment_reading_match_answer_quese, container, false);

        return convertView;
    }

    /**
     * The parameter names differ from the keys. kindIndex is stored under "typeIndex", queseIndex
     * under "quesIndex", and smallQueseIndex under "childIndex", which is the mapping initView
     * reads back.
     */
    public static Fragment loadChildFragment(int kindIndex, int queseIndex, int smallQueseIndex) {
        ChildReadMatchOriginalFragment fragment = new ChildReadMatchOriginalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", kindIndex);
        bundle.putInt("quesIndex", queseIndex);
        bundle.putInt("childIndex", smallQueseIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    /**
     * The lookup runs without null or range checks. Only missing arguments cause an early return.
     */
    private void initView(View view) {

        if (getArguments() == null) {
            return;
        }
        int kindIndex = getArguments().getInt("typeIndex");
        int queseIndex = getArguments().getInt("quesIndex");
        int smallQueseIndex = getArguments().getInt("childIndex");

        Log.e(TAG, "initView，kindIndex：" + kindIndex + ",queseIndex:"
                + queseIndex + ",smallQueseIndex:" + smallQueseIndex);

        Type type = ConstantBean.Companion.getConstantExamBean().getTypeList().get(kindIndex);
        Ques ques = type.getQuesList().get(queseIndex);
        child = ques.getChildList().get(smallQueseIndex);

        queseBodyView = view.findViewById(R.id.quese_body_view);
        // Train type 3 is set before initData, so the child is bound with that setting.
        queseBodyView.setTrainType(3);
        queseBodyView.initData(child);

        AnswerAnalysisView answerAnalysisView = view.findViewById(R.id.answer_analysis_view);
        // The analysis text comes from the chosen child, not from the parent question.
        answerAnalysisView.setAnalysis(child.getChildAnalysis());
    }

    @Override
    public void onPause() {
        super.onPause();

        // The field is null if initView returned on missing arguments.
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
}
