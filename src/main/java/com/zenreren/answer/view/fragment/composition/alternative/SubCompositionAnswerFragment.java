/*
 * Shows one alternative item of a child question in the question view, with answer modes closed
 * according to the global task-control values. It swaps in a pencil, audio, picture or video
 * answer fragment whenever the view reports a selected answer type. Answer fragments are tagged
 * with their type number and hidden rather than removed, so each type's fragment is kept while the
 * user switches types. currentAnswerType records which tag is showing and is kept in the saved
 * instance state, so after re-creation the hide step still targets the fragment that was showing.
 */
package com.zenreren.answer.view.fragment.composition.alternative;

import android.os.Bundle;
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

import java.util.List;

public class SubCompositionAnswerFragment extends Fragment {
    private static final String TAG = "CompositionAnswerFragme";

    private int typeIndex;
    private int queseIndex;
    private int childIndex;
    private Child child;
    private int itemIndex;

    /**
     * -1 means no answer fragment is shown; no fragment is tagged "-1".
     */
    private int currentAnswerType = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_subcomposition_answer_layout, container, false);
    }

    /**
     * The question index is stored under the key "quesIndex", and initView reads it back under
     * that same key.
     */
    public static Fragment loadChildFragment(int typeIndex, int queseIndex, int childIndex,int itemIndex) {
        SubCompositionAnswerFragment fragment = new SubCompositionAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", queseIndex);
        bundle.putInt("childIndex", childIndex);
        bundle.putInt("itemIndex", itemIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The saved type is restored before initView, so the first loadAnswerMethod call hides the
        // answer fragment that was showing before re-creation.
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
        if (getArguments() == null) return;
        typeIndex = getArguments().getInt("typeIndex");
        queseIndex = getArguments().getInt("quesIndex");
        childIndex = getArguments().getInt("childIndex");
        itemIndex = getArguments().getInt("itemIndex");
        Log.e(TAG, "initView itemIndex:" + itemIndex);

        if (ConstantBean.Companion.getConstantExamBean() == null) return;
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        // The nested checks walk type, question and child and skip all setup if any level is
        // missing or out of range. The inner block then repeats the lookup with early returns and
        // keeps the child it finds.
        if (typeList != null && typeIndex < typeList.size() && typeList.get(typeIndex).getQuesList() != null) {
            if (queseIndex < typeList.get(typeIndex).getQuesList().size() && typeList.get(typeIndex).getQuesList().get(queseIndex) != null) {
                List<Child> checkChildList = typeList.get(typeIndex).getQuesList().get(queseIndex).getChildList();
                if (checkChildList != null && childIndex < checkChildList.size() && checkChildList.get(childIndex) != null) {
                    if (ConstantBean.Companion.getConstantExamBean() == null) return;
                    List<Type> typeList2 = ConstantBean.Companion.getConstantExamBean().getTypeList();
                    //加入数组越界异常预防
                    if (typeList2 == null || typeIndex >= typeList2.size()) return;
                    List<Ques> quesList = typeList2.get(typeIndex).getQuesList();
                    if (quesList == null || quesList.size() <= queseIndex) return;
                    Ques ques = quesList.get(queseIndex);
                    List<Child> childList = ques.getChildList();
                    if (childList == null || childList.size() <= childIndex) return;
                    child = childList.get(childIndex);
                    CompositionQueseView queseView = view.findViewById(R.id.composition_quese_view);
                    // An answer mode is closed in the view when its task-control value is 0.
                    queseView.setCloseTxtAnswer(ConstantBean.getTaskControlBean().getTxtAnwer() == 0);
                    queseView.setCloseAudioAnswer(ConstantBean.getTaskControlBean().getRecordAnswer() == 0);
                    queseView.setCloseImgAnswer(ConstantBean.getTaskControlBean().getImageAnswer() == 0);
                    queseView.setCloseVideoAnswer(ConstantBean.getTaskControlBean().getVideoAnwer() == 0);
                    // Registered before intData; each type the view reports is passed to
                    // loadAnswerMethod.
                    queseView.setOnAnswerTypeChangeCallback(new CompositionQueseView.OnAnswerTypeChangeCallback() {
                        @Override
                        public void onAnswerTypeSelected(int type) {
                            super.onAnswerTypeSelected(type);
                            loadAnswerMethod(type);
                        }
                    });
                    queseView.intData(child);
                }
            }
        }
    }

    /**
     * For example, when type 2 is chosen for the first time, the fragment tagged with the current
     * type is hidden and a new picture fragment tagged "2" is added. Choosing 2 again later only
     * shows that existing fragment.
     */
    private void loadAnswerMethod(int answerType) {
        Log.e(TAG, "initView");
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        Fragment fragment = getChildFragmentManager().findFragmentByTag("" + answerType);
        Fragment oldFragment = getChildFragmentManager().findFragmentByTag("" + this.currentAnswerType);
        if (oldFragment != null) {         //隐藏之前的Fragment
            // A hidden answer fragment stays alive, so its media playback is stopped before it is
            // hidden.
            FragmentCommunicationUtils.closeAllMediaPlay(oldFragment);
            transaction.hide(oldFragment);
        }

        if (getActivity() != null)
            SoftInputUtils.hideSoftInput(getActivity());
        if (fragment == null) {  //直接加载不存在的Fragment;
            Fragment fm;
            // Picture and audio fragments receive itemIndex; video and pencil fragments do not.
            // Any type other than 1, 2 or 3 gets the pencil fragment, which is still tagged with
            // that type's own number.
            switch (answerType) {
                case 2:
                    fm = CompositionPictureAnswerFragment.loadFragment(typeIndex, queseIndex, childIndex,itemIndex);
                    break;
                case 3:
                    fm = CompositionVideoAnswerFragment.loadFragment(typeIndex, queseIndex, childIndex);
                    break;
                case 1:
                    fm = CompositionAudioAnswerFragment.loadFragment(typeIndex, queseIndex, childIndex,itemIndex);
                    break;
                case 0:
                default:
                    fm = CompositionPencilAnswerFragment.loadFragment(typeIndex, queseIndex, childIndex);
                    break;
            }
            transaction.add(R.id.framelayout, fm, "" + answerType);
        } else {        //存在
            transaction.show(fragment);
        }
        // commitAllowingStateLoss lets the change run even after the state has been saved, though
        // the change may be missing after a restore.
        transaction.commitAllowingStateLoss();
        // Saved only after the transaction is built, so the next call hides this type's fragment;
        // onSaveInstanceState stores this value.
        this.currentAnswerType = answerType;
    }
}
