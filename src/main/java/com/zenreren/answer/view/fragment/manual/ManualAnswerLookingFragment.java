/*
 * Shows one already answered sub-question of a paper-and-pencil task. It looks up the question and
 * sub-question in the shared exam bean and binds a body view without child asks and a result view
 * with the written answer. It then places a question-body child fragment built by
 * FragmentLoadUtils. The result view follows the fragment's lifecycle: its score state is
 * refreshed on resume, it is paused on pause and it is released when the view is destroyed.
 */
package com.zenreren.answer.view.fragment.manual;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.util.paperUtils.FragmentLoadUtils;
import com.zenreren.answer.widget.combinationView.CompositionAnswerResultView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

import java.util.List;

/**
 * Description:  纸笔作答的查看子试题界面
 */
public class ManualAnswerLookingFragment extends Fragment {
    private static final String TAG = "CompositionAnswerFragme";

    private View convertView;
    private int kindIndex;

    private int queseIndex;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.ev_fragment_manu_answer_looking_layout, container, false);
        return convertView;
    }

    private int smallQueseIndex;

    /**
     * 使用 kindIndex、queseIndex、smallQueseIndex 作为索引的参数
     */
    public static Fragment loadQueseFragment(int kindIndex, int queseIndex, int smallQueseIndex) {
        Log.e("aaaa","ManualAnswerLookingFragment");
        Fragment fragment = new ManualAnswerLookingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("kindIndex", kindIndex);
        bundle.putInt("queseIndex", queseIndex);
        bundle.putInt("smallQueseIndex", smallQueseIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The child argument is not stored; the fragment still reads its sub-question from the exam
     * bean by the indices, the same as the three-argument factory.
     */
    public static Fragment loadQueseFragment(int kindIndex, int queseIndex, int smallQueseIndex, Child child) {
        Fragment fragment = new ManualAnswerLookingFragment();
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

    private Child child;
    private Ques ques;

    private int loadQueseIndex;// 该fragment 显示的 quesBody 的index值

    private CompositionAnswerResultView compositionAnswerResultView;

    private RecyclerView recyclerView;

    private void initView(View view) {
        Log.e(TAG, "initView" + (child == null));
        if (this.getArguments() == null) {
            return;
        }

        this.kindIndex = this.getArguments().getInt("kindIndex");
        this.queseIndex = this.getArguments().getInt("queseIndex");
        this.smallQueseIndex = this.getArguments().getInt("smallQueseIndex");
        // Neither factory puts loadChildIndex, so this reads the Bundle default of 0, which
        // loadQuesBodyFragment then passes on.
        this.loadQueseIndex = this.getArguments().getInt("loadChildIndex");

        // No null checks here: the exam bean must be loaded and every index in range before the
        // view is created.
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        child = typeList.get(kindIndex).getQuesList().get(queseIndex).getChildList().get(smallQueseIndex);

        ques = typeList.get(kindIndex).getQuesList().get(queseIndex);
        final QueseBodyView quese_body_view = view.findViewById(R.id.quese_body_view);
        quese_body_view.setEnableShowChildAsk(false);
        quese_body_view.initData(child);

        compositionAnswerResultView = view.findViewById(R.id.composition_answer_result_view);
        compositionAnswerResultView.setQueseID(ques.getQuesID());
        compositionAnswerResultView.setWriteResult(child,ques);
        // Runs last because it needs ques and all the indices set above.
        loadQuesBodyFragment();
    }


    private void loadQuesBodyFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment fragment = FragmentLoadUtils.loadQuesBodyFragment(ques, kindIndex, queseIndex, smallQueseIndex, loadQueseIndex, 0);
        // replace removes any fragment already in the body container, so running initView again
        // does not stack a second body; the tag string is the same as TAG.
        transaction.replace(R.id.framelayout_topicBody, fragment, "CompositionAnswerFragme");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks matter when initView returned early for missing arguments and never set
        // the result view.
        if (compositionAnswerResultView != null) {
            compositionAnswerResultView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onPause comes before onDestroyView, so the view is paused before it is released; the
        // field is not cleared, and the next initView assigns the new view.
        if (compositionAnswerResultView != null) {
            compositionAnswerResultView.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume comes after onViewCreated, so on a normal start this refresh sees the data that
        // initView bound.
        if (compositionAnswerResultView!=null)
            compositionAnswerResultView.updateScoreState();
    }
}
