/*
 * Shows one sub-question of the exam held in ConstantBean for review, with its question body and a
 * written-answer result view. The factory packs three indices into the argument bundle.
 * onViewCreated reads them and walks the exam's type list, question list and child list to pick a
 * Child, returning silently when the arguments, exam, type list, question list or child list is
 * null. For genre "82" with special feature code "2", the first child is shown and the last index
 * selects an item inside it. The result view kept in a field is refreshed on resume, paused on
 * pause and released when the view is destroyed.
 */
package com.zenreren.answer.ui.child.lookReview;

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
import com.zenreren.answer.widget.combinationView.QueseBodyView;
import com.zenreren.answer.widget.combinationView.WritingAnswerResultView;

import java.util.List;

public class PassageDictationLookReviewFragment extends Fragment {
    private static final String TAG = "PassageDictationLooking";
    private View convertView;
    private Child child;
    /**
     * Copied from the arguments in initView: the type within the exam, the question within the
     * type, and the child (or item) within the question.
     */
    private int kindIndex, queseIndex, smallQueseIndex;
    /**
     * Kept so the lifecycle callbacks can reach it. It stays null if initView returned before the
     * lookup, so each callback checks it first.
     */
    private WritingAnswerResultView writingAnswerResultView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.ev_fragment_passage_dictation_looking_layout, container, false);

        return convertView;
    }

    /**
     * Stores the indices in the argument bundle so they survive recreation by the fragment
     * manager. The keys must match the ones initView reads.
     */
    public static Fragment loadChildFragment(int kindIndex, int queseIndex, int smallQueseIndex) {
        PassageDictationLookReviewFragment fragment = new PassageDictationLookReviewFragment();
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
     * Resolves the Child to show from the shared exam data and sets up both views. If initView
     * returns early, the views stay as inflated and the result view field stays null.
     */
    private void initView(View view) {
        Log.e(TAG, "initView" + (child == null));

        if (getArguments() == null) {
            return;
        }
        kindIndex = getArguments().getInt("kindIndex");
        queseIndex = getArguments().getInt("queseIndex");
        smallQueseIndex = getArguments().getInt("smallQueseIndex");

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
        String genreID = ques.getGenreID();
        if (ques.getChildList() == null) {
            return;
        }
        QueseBodyView queseBodyView = view.findViewById(R.id.quese_body_view);
        writingAnswerResultView = view.findViewById(R.id.writing_answer_result);

        // For example, with genreID "82", feature code "2" and smallQueseIndex 3, child 0 is bound
        // and both views are told to show item 3. For any other question, smallQueseIndex 3 picks
        // child 3 directly.
        if (TextUtils.equals(ques.getGenreID(), "82") && TextUtils.equals("2", ques.getSpecialFeatureCodes())) {
            child = ques.getChildList().get(0);
            queseBodyView.setShowItemIndex(smallQueseIndex);
            writingAnswerResultView.setShowItemIndex(smallQueseIndex);
        } else {
            child = ques.getChildList().get(smallQueseIndex);
        }

        // For these genres the body view is told not to show the child's ask text. The flag is set
        // before initData is called with the child.
        if (TextUtils.equals(genreID, "39") || TextUtils.equals(genreID, "41")
                || TextUtils.equals(genreID, "78")
                || TextUtils.equals(genreID, "82") && TextUtils.equals("2", ques.getSpecialFeatureCodes())) {
            queseBodyView.setEnableShowChildAsk(false);
        }

        queseBodyView.initData(child);

        writingAnswerResultView.setWriteResult(child, ques.getGenreID());
        Log.e("look", "genreID:" + genreID);
        // 这几种题型不显示题干
        if (TextUtils.equals(genreID, "27") || TextUtils.equals(genreID, "51") || TextUtils.equals(genreID, "50")) {
            queseBodyView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (writingAnswerResultView != null) {
            // Runs each time the fragment returns to the foreground, so the score state is
            // refreshed after every resume, not only on the first show.
            writingAnswerResultView.updateScoreState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (writingAnswerResultView != null) {
            writingAnswerResultView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (writingAnswerResultView != null) {
            // The field itself is not cleared. A later onViewCreated assigns it again through
            // initView.
            writingAnswerResultView.release();
        }
    }
}
