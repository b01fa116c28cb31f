/*
 * Shows one composition sub-question of the shared exam with a composition answer view. initView
 * reads three indices and walks the exam, type list, question list and child list, checking each
 * for null. It stores the chosen child and binds the body view and the composition view to it. The
 * pause, destroy and resume overrides only call their super methods.
 */
package com.zenreren.answer.ui.child.original;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.zenreren.answer.widget.combinationView.CompositionOriginalView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

import java.util.List;

public class CompositionOriginalFragment extends Fragment {
    private static final String TAG = "CompositionAnswerFragme";

    /**
     * Assigned in initView. The log at the start of initView prints whether it is still null,
     * which is true on a fresh instance.
     */
    private Child child;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.ev_fragment_composition_original_layout, container, false);

        return convertView;
    }

    /**
     * Stores the indices under the keys "kindIndex", "queseIndex" and "smallQueseIndex", which
     * initView reads back.
     */
    public static Fragment loadChildFragment(int kindIndex, int queseIndex, int smallQueseIndex) {
        CompositionOriginalFragment fragment = new CompositionOriginalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("kindIndex", kindIndex);
        bundle.putInt("queseIndex", queseIndex);
        bundle.putInt("smallQueseIndex", smallQueseIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    /**
     * It returns early when the arguments, exam, type list, question list or child list is null,
     * leaving the views as inflated.
     */
    private void initView(View view) {
        Log.e(TAG, "initView" + (child == null));

        if (getArguments() == null) {
            return;
        }
        int kindIndex = getArguments().getInt("kindIndex");
        int queseIndex = getArguments().getInt("queseIndex");
        int smallQueseIndex = getArguments().getInt("smallQueseIndex");

        if (ConstantBean.Companion.getConstantExamBean() == null) {
            return;
        }

        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        if (typeList == null) {
            return;
        }

        if (typeList.get(kindIndex).getQuesList() == null) {
            return;
        }
        Ques ques = typeList.get(kindIndex).getQuesList().get(queseIndex);
        if (ques.getChildList() == null) {
            return;
        }

        // For example, smallQueseIndex 1 picks the second child of the question.
        child = ques.getChildList().get(smallQueseIndex);

        QueseBodyView queseBodyView = view.findViewById(R.id.quese_body_view);
        // 题型X时显示子题题干内容
        queseBodyView.setEnableShowChildAsk(TextUtils.equals("X", ques.getTypeNo()));
        // The ask-text flag is set before initData, so the child is bound with it in place.
        queseBodyView.initData(child);
        CompositionOriginalView compositionAnswerResultView = view.findViewById(R.id.composition_answer_result_view);
        // The composition view receives the question's genre ID along with the child.
        compositionAnswerResultView.setChild(child, ques.getGenreID());
    }

    /**
     * It only calls super. No view here is paused or released.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
