/*
 * Shows one sub-question of a composition item from the exam held in ConstantBean, and lets the
 * user switch between answer modes, each hosted in its own child fragment. The indexes set by
 * loadChildFragment locate the sub-question. initView applies the task-control flags that close
 * answer modes and registers the mode callback. Each mode choice then runs loadAnswerMethod, which
 * hides the previous child fragment and shows or creates the one for the new mode.
 * currentAnswerType ties these steps together and is kept across state saving.
 */
package com.zenreren.answer.ui.child.training;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.util.SoftInputUtils;
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils;
import com.zenreren.answer.view.fragment.composition.answer.CompositionAudioAnswerFragment;
import com.zenreren.answer.view.fragment.composition.answer.CompositionPencilAnswerFragment;
import com.zenreren.answer.view.fragment.composition.answer.CompositionPictureAnswerFragment;
import com.zenreren.answer.view.fragment.composition.answer.CompositionVideoAnswerFragment;
import com.zenreren.answer.widget.combinationView.CompositionQueseView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

import java.util.List;

public class CompositionAnswerFragment extends Fragment {
    private static final String TAG = "CompositionAnswerFragme";

    private int queseIndex;
    private int childIndex;
    private int typeIndex;
    /**
     * A value of -1 means no mode has been chosen yet; its tag "-1" matches no added child
     * fragment, so the first switch has nothing to hide.
     */
    private int currentAnswerType = -1;

    private Child child;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_composition_answer_layout, container, false);
    }

    public static Fragment loadChildFragment(int typeIndex, int queseIndex, int childIndex) {
        CompositionAnswerFragment fragment = new CompositionAnswerFragment();
        Bundle bundle = new Bundle();
        // The question index is stored under "quesIndex", and initView must read that same key.
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", queseIndex);
        bundle.putInt("childIndex", childIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restoring the mode lets the next switch find and hide the child fragment that the
        // fragment manager recreated under that tag.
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
        if (getArguments() == null) {
            return;
        }

        // A missing key reads as 0, which selects the first entry of each list.
        typeIndex = getArguments().getInt("typeIndex");
        queseIndex = getArguments().getInt("quesIndex");
        childIndex = getArguments().getInt("childIndex");

        // Any early return leaves child null and the view without flags or callback.
        if (ConstantBean.Companion.getConstantExamBean() == null) {
            return;
        }

        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();

        // Each level of the lookup is checked for null before the sub-question is taken from it.
        if (typeList == null || typeList.get(typeIndex).getQuesList() == null
                || typeList.get(typeIndex).getQuesList().get(queseIndex) == null
                || typeList.get(typeIndex).getQuesList().get(queseIndex).getChildList().get(childIndex) == null) {

            return;
        }

        Ques ques = typeList.get(typeIndex).getQuesList().get(queseIndex);
        child = ques.getChildList().get(childIndex);

        //视图展示
        CompositionQueseView compositionQueseView = view.findViewById(R.id.composition_quese_view);
        // A flag value of 0 closes the matching answer mode, and any other value leaves it open;
        // the same rule holds for all four flags.
        if (ConstantBean.getTaskControlBean().getTxtAnwer() == 0) {
            compositionQueseView.setCloseTxtAnswer(true);
        } else {
            compositionQueseView.setCloseTxtAnswer(false);
        }
        if (ConstantBean.getTaskControlBean().getRecordAnswer() == 0) {
            compositionQueseView.setCloseAudioAnswer(true);
        } else {
            compositionQueseView.setCloseAudioAnswer(false);
        }
        if (ConstantBean.getTaskControlBean().getImageAnswer() == 0) {
            compositionQueseView.setCloseImgAnswer(true);
        } else {
            compositionQueseView.setCloseImgAnswer(false);
        }
        if (ConstantBean.getTaskControlBean().getVideoAnwer() == 0) {
            compositionQueseView.setCloseVideoAnswer(true);
        } else {
            compositionQueseView.setCloseVideoAnswer(false);
        }
        // Each mode chosen in the view switches the child fragment shown in the frame below.
        compositionQueseView.setOnAnswerTypeChangeCallback(new CompositionQueseView.OnAnswerTypeChangeCallback() {
            @Override
            public void onAnswerTypeSelected(int type) {
                super.onAnswerTypeSelected(type);
                loadAnswerMethod(type);
            }
        });

        compositionQueseView.intData(child);

        QueseBodyView queseBodyView = view.findViewById(R.id.quese_body_view);
        // Only questions whose type number is "X" show the body view, and for them the sort index
        // is hidden.
        if (TextUtils.equals("X", ques.getTypeNo())) {
            queseBodyView.setVisibility(View.VISIBLE);
            queseBodyView.initData(child);
            compositionQueseView.hideSortIndex();
        }
    }

    private void loadAnswerMethod(int type) {
        Log.e(TAG, "initView");
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // Child fragments are tagged with their mode number as text, so mode 2 is tagged "2". A
        // mode opened before is shown again with its state rather than rebuilt.
        Fragment showFragment = getChildFragmentManager().findFragmentByTag("" + type);
        Fragment hideFragment = getChildFragmentManager().findFragmentByTag("" + currentAnswerType);
        // Media in the outgoing fragment is stopped before it is hidden, because a hidden fragment
        // would otherwise keep playing.
        if (hideFragment != null) {
            //关闭正在播放的音频
            FragmentCommunicationUtils.closeAllMediaPlay(hideFragment);

            ft.hide(hideFragment);
        }
        if (getActivity() != null) {
            SoftInputUtils.hideSoftInput(getActivity());
        }

        if (showFragment != null) {
            ft.show(showFragment);
        } else {
            // Mode 1 opens audio, 2 picture and 3 video. Mode 4 and any unknown value open the
            // pencil answer.
            switch (type) {
                case 1://音频
                    showFragment = CompositionAudioAnswerFragment.loadFragment(typeIndex, queseIndex, childIndex, 0);
                    break;
                case 2://图片
                    showFragment = CompositionPictureAnswerFragment.loadFragment(typeIndex, queseIndex, childIndex, 0);
                    break;
                case 3://视频
                    showFragment = CompositionVideoAnswerFragment.loadFragment(typeIndex, queseIndex, childIndex);
                    break;
                case 4://笔答
                default:
                    showFragment = CompositionPencilAnswerFragment.loadFragment(typeIndex, queseIndex, childIndex);
                    break;
            }

            ft.add(R.id.framelayout, showFragment, "" + type);
        }

        // Allowing state loss lets the switch commit even after the state has been saved, but such
        // a change may not survive a restore.
        ft.commitAllowingStateLoss();
        // This is recorded only after the commit, so the next switch hides the fragment just
        // shown.
        currentAnswerType = type;
    }

}
