/*
 * Shows the answer-type selector for one continuation child question and swaps in the matching
 * answer fragment for each chosen type. initView resolves the Child from the shared exam bean,
 * turning each index into a size-checked lookup, disables the answer modes whose task-control flag
 * is 0, and routes each selection to loadAnswerMethod. Each answer fragment is tagged with its
 * type number and is only hidden, never removed, when the user switches away. currentAnswerType is
 * saved with the instance state so that after recreation the fragment on display can still be
 * found by its tag and hidden.
 */
package com.zenreren.answer.view.fragment.composition.continuation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.util.SoftInputUtils;
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils;
import com.zenreren.answer.view.fragment.composition.answer.CompositionPencilAnswerFragment;
import com.zenreren.answer.view.fragment.composition.answer.CompositionVideoAnswerFragment;
import com.zenreren.answer.view.fragment.composition.continuation.sub.ContinuationAudioAnswerFragment;
import com.zenreren.answer.view.fragment.composition.continuation.sub.ContinuationPictureAnswerFragment;
import com.zenreren.answer.widget.combinationView.CompositionQueseView;

import java.util.List;

/**
 * 作文续写小题的答题页面
 * 该fragment 只负责显示答题题型选择 以及创建对应的答题fragment 不做具体的逻辑业务
 */
public class CompositionContinuationAnswerFragment extends Fragment {

    private static final String TAG = "CompositionAnswerFragme";
    private int typeIndex;
    private int queseIndex;
    private int childIndex;
    private Child child;
    /**
     * -1 means no answer fragment is on display yet. Its string form is the tag looked up for the
     * fragment to hide.
     */
    private int currentAnswerType = -1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_composition_answer_layout, container, false);
    }

    /**
     * The argument keys differ from the parameter names ("quesIndex", "childIndex"), and initView
     * reads exactly these keys.
     */
    public static Fragment loadChildFragment(int kindIndex, int queseIndex, int smallQueseIndex) {
        Fragment fragment = new CompositionContinuationAnswerFragment();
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
        // currentAnswerType is restored before initView, so the first selection after recreation
        // hides the fragment that was restored.
        if (savedInstanceState != null) {
            currentAnswerType = savedInstanceState.getInt("currentAnswerType", -1);
        }
        initView(view);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentAnswerType", currentAnswerType);
    }

    private void initView(View view) {
        Log.e(TAG, "initView" + (child == null));
        // Each early return below leaves the selector without data or a callback.
        if (getArguments() == null) return;

        typeIndex = getArguments().getInt("typeIndex");
        queseIndex = getArguments().getInt("quesIndex");
        childIndex = getArguments().getInt("childIndex");

        if (ConstantBean.getTaskControlBean() == null) return;

        if (ConstantBean.Companion.getConstantExamBean() == null) return;

        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();

        // Each index is checked against its list size, so typeIndex 3 with three types returns
        // early.
        if (typeList == null || typeIndex >= typeList.size()) return;

        List<Ques> quesList = typeList.get(typeIndex).getQuesList();
        if (quesList == null || quesList.size() <= queseIndex) return;

        List<Child> childList = quesList.get(queseIndex).getChildList();
        if (childList == null || childList.size() <= childIndex) return;

        child = childList.get(childIndex);

        CompositionQueseView compositionQueseView = view.findViewById(R.id.composition_quese_view);
        //等于0表示关闭此作答方式
        compositionQueseView.setCloseTxtAnswer(ConstantBean.getTaskControlBean().getTxtAnwer() == 0);
        compositionQueseView.setCloseAudioAnswer(ConstantBean.getTaskControlBean().getRecordAnswer() == 0);
        compositionQueseView.setCloseImgAnswer(ConstantBean.getTaskControlBean().getImageAnswer() == 0);
        compositionQueseView.setCloseVideoAnswer(ConstantBean.getTaskControlBean().getVideoAnwer() == 0);
        // Every selection from the view goes straight to loadAnswerMethod.
        compositionQueseView.setOnAnswerTypeChangeCallback(new CompositionQueseView.OnAnswerTypeChangeCallback() {
            @Override
            public void onAnswerTypeSelected(int answerType) {
                super.onAnswerTypeSelected(answerType);
                loadAnswerMethod(answerType);
            }
        });
        // The flags and callback are set before intData, so they are in place when the child data
        // is bound.
        compositionQueseView.intData(child);
    }

    /**
     * The fragment tag is the answer type as a string: 1 loads the audio fragment, 2 the picture
     * fragment, 3 the video fragment, and any other value the pencil fragment.
     */
    private void loadAnswerMethod(int answerType) {
        Log.e(TAG, "initView");
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();

        Fragment existFramgment = childFragmentManager.findFragmentByTag("" + answerType);
        // When answerType equals currentAnswerType, both lookups return the same fragment, which
        // is hidden and then shown again in this one transaction.
        Fragment hasDisPlayFragment = childFragmentManager.findFragmentByTag(currentAnswerType + "");

        if (hasDisPlayFragment != null) {
            // Any playing media in the outgoing fragment is stopped before it is hidden.
            FragmentCommunicationUtils.closeAllMediaPlay(hasDisPlayFragment);
            fragmentTransaction.hide(hasDisPlayFragment);
        }

        if (getActivity() != null) {
            SoftInputUtils.hideSoftInput(getActivity());
        }

        // Each type's fragment is created only once and afterwards just shown, so its answer state
        // survives switching back and forth.
        if (existFramgment == null) {

            Fragment newFragment;
            switch (answerType) {
                case 1:
                    //录音作答
                    newFragment = ContinuationAudioAnswerFragment.loadFragment(typeIndex, queseIndex, childIndex);
                    fragmentTransaction.add(R.id.framelayout, newFragment, "" + answerType);
                    break;

                case 2:
                    //图片作答
                    newFragment = ContinuationPictureAnswerFragment.loadFragment(typeIndex, queseIndex, childIndex);
                    fragmentTransaction.add(R.id.framelayout, newFragment, "" + answerType);
                    break;

                case 3:
                    //视频作答
                    newFragment = CompositionVideoAnswerFragment.loadFragment(typeIndex, queseIndex, childIndex);
                    fragmentTransaction.add(R.id.framelayout, newFragment, "" + answerType);
                    break;

                default:
                    //文字作答
                    newFragment = CompositionPencilAnswerFragment.loadFragment(typeIndex, queseIndex, childIndex);
                    fragmentTransaction.add(R.id.framelayout, newFragment, "" + answerType);
                    break;
            }

        } else {
            fragmentTransaction.show(existFramgment);
        }
        // commitAllowingStateLoss does not throw if the state has already been saved, but in that
        // case the change may not be restored.
        fragmentTransaction.commitAllowingStateLoss();
        // This is updated after the commit is scheduled, so the next selection can find this
        // fragment by tag to hide it.
        currentAnswerType = answerType;
    }


}
