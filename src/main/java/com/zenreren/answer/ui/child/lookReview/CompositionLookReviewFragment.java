/*
 * Shows a composition child for review: the question body and a result view for the written
 * answer. The child comes from the exam in ConstantBean through kindIndex, queseIndex and
 * smallQueseIndex. These key names differ from the sibling pages, and both factories here write
 * them. The result view gets the question id, the child and the question. The lifecycle callbacks
 * pause it on onPause, release it on onDestroyView and refresh its score state on each onResume.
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
import com.zenreren.answer.widget.combinationView.CompositionAnswerResultView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

import java.util.List;

// 作文题展示页面
public class CompositionLookReviewFragment extends Fragment {
    private static final String TAG = "CompositionAnswerFragme";
    /**
     * Found in initView. The first log line reports whether it is still null, which is true on the
     * fragment's first view creation.
     */
    private Child child;
    /**
     * Kept so pause, release and the score refresh can reach the result view outside initView.
     */
    private CompositionAnswerResultView compositionAnswerResultView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_composition_answer_looking_layout, container, false);
    }

    /**
     * The keys here must stay in step with initView; a mismatched key reads back as 0 and shows
     * the first entry.
     */
    public static Fragment loadQueseFragment(int typeIndex, int quesIndex, int childIndex) {
        Fragment fragment = new CompositionLookReviewFragment();
        Bundle args = new Bundle();
        args.putInt("kindIndex", typeIndex);
        args.putInt("queseIndex", quesIndex);
        args.putInt("smallQueseIndex", childIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes the same arguments as loadQueseFragment, so the child shown is still located by index
     * in initView.
     */
    public static Fragment loadChildFragment(int typeIndex, int quesIndex, int childIndex, Child child) {
        Fragment fragment = new CompositionLookReviewFragment();
        Bundle args = new Bundle();
        args.putInt("kindIndex", typeIndex);
        args.putInt("queseIndex", quesIndex);
        args.putInt("smallQueseIndex", childIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        Log.e(TAG, "initView" + (child == null));
        if (getArguments() == null) {
            return;
        }
        int kindIndex = getArguments().getInt("kindIndex");
        int queseIndex = getArguments().getInt("queseIndex");
        int smallQueseIndex = getArguments().getInt("smallQueseIndex");

        // Nulls are checked at each level, but the indices are not compared with list sizes; an
        // index past the end throws from get.
        if (ConstantBean.Companion.getConstantExamBean() == null) {
            return;
        }
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        if (typeList == null) {
            return;
        }
        Type type = typeList.get(kindIndex);
        List<Ques> quesList = type.getQuesList();
        if (quesList == null) {
            return;
        }
        Ques quese = quesList.get(queseIndex);
        if (quese.getChildList() == null) {
            return;
        }
        child = quese.getChildList().get(smallQueseIndex);

        QueseBodyView queseBodyView = view.findViewById(R.id.quese_body_view);
        // Child-ask display is enabled only when the question's typeNo is exactly "X"; any other
        // value or null disables it.
        queseBodyView.setEnableShowChildAsk(TextUtils.equals("X", quese.getTypeNo()));
        queseBodyView.initData(child);
        compositionAnswerResultView = (CompositionAnswerResultView) view.findViewById(R.id.composition_answer_result_view);
        compositionAnswerResultView.setQueseID(quese.getQuesID());
        // Result view setup uses both the child and its parent question, with the question id
        // passed in first.
        compositionAnswerResultView.setWriteResult(child, quese);
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAnswerAudioPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (compositionAnswerResultView != null) {
            compositionAnswerResultView.release();
        }
    }

    /**
     * 暂停播放音频
     */
    public void pauseAnswerAudioPlay() {
        if (compositionAnswerResultView != null) {
            compositionAnswerResultView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from another screen, so the score state
        // is refreshed each time. On first display, onViewCreated has already assigned the view.
        if (compositionAnswerResultView != null) {
            compositionAnswerResultView.updateScoreState();
        }
    }
}
