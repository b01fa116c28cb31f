/*
 * Hosts the answer area for one passage-dictation sub-question. It looks the question up in the
 * shared exam bean by three indices from the arguments and binds it to a question header view and
 * a body view. The header's answer-type callback decides which answer child fragment is shown.
 * Each type's child fragment is created once and tagged with its type number, and after that it is
 * only hidden or shown, so switching types keeps earlier answer fragments and their input alive.
 * enableAnswer forwards to whichever pencil child fragment exists.
 */
package com.zenreren.answer.view.fragment.dictation;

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
import com.zenreren.answer.util.SoftInputUtils;
import com.zenreren.answer.view.fragment.composition.answer.CompositionPictureAnswerFragment;
import com.zenreren.answer.view.fragment.composition.answer.CompositionVideoAnswerFragment;
import com.zenreren.answer.view.fragment.dictation.answer.PassageDictationPencilAnswerFragment;
import com.zenreren.answer.widget.combinationView.CompositionQueseView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

import java.util.List;

/**
 * Description:  短文听写作答fragment
 * 添加 1 个 作答模块
 */
public class PassageDictationAnswerFragment extends Fragment {
    /**
     * Same tag string as the manual answer fragments, so log lines from all of them share one tag.
     */
    private static final String TAG = "CompositionAnswerFragme";

    private View convertView;
    private int kindIndex;

    /**
     * Type number of the child fragment that loadAnswerMethod last made visible; it is -1 until
     * the first selection.
     */
    private int currentAnswerType = -1;
    private int queseIndex;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.ev_fragment_passage_dictation_answer_layout, container, false);
        return convertView;
    }

    private int smallQueseIndex;
    /**
     * 使用 kindIndex、queseIndex、smallQueseIndex 作为索引的参数
     */
    public static Fragment loadQueseFragment(int kindIndex, int queseIndex, int smallQueseIndex) {
        // The indices travel in the arguments bundle, which the fragment system keeps when it
        // recreates the fragment, rather than in fields that would be lost.
        Fragment fragment = new PassageDictationAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("kindIndex",kindIndex);
        bundle.putInt("queseIndex",queseIndex);
        bundle.putInt("smallQueseIndex",smallQueseIndex);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        Log.e(TAG,"initView" +  (child==null)) ;
        if(this.getArguments() == null){
            return ;
        }

        this.kindIndex = this.getArguments().getInt("kindIndex");
        this.queseIndex = this.getArguments().getInt("queseIndex");
        this.smallQueseIndex = this.getArguments().getInt("smallQueseIndex");
        // Assumes the exam bean is loaded and every index is in range; nothing is checked here, so
        // a bad index throws while the view is being created.
        child = ConstantBean.Companion.getConstantExamBean().getTypeList().get(kindIndex).getQuesList().get(queseIndex).getChildList().get(smallQueseIndex);
        CompositionQueseView compositionQueseView = view.findViewById(R.id.composition_quese_view);
        // INVISIBLE hides the body text but keeps its layout space.
        compositionQueseView.findViewById(R.id.tv_quese_body).setVisibility(View.INVISIBLE);
        compositionQueseView.setCloseVideoAnswer(true);
        // Fragment 关闭视频 和 文本作答
        compositionQueseView.setCloseTxtAnswer(true);
        compositionQueseView.setOnAnswerTypeChangeCallback(new CompositionQueseView.OnAnswerTypeChangeCallback() {
            @Override
            public void onAnswerTypeSelected(int currentType) {
                super.onAnswerTypeSelected(currentType);
                PassageDictationAnswerFragment.this.loadAnswerMethod(currentType);
            }
        });
        // The callback is registered before the child is bound, so any selection made while
        // binding already reaches loadAnswerMethod.
        compositionQueseView.intData(child);
        QueseBodyView quese_body_view = view.findViewById(R.id.quese_body_view);
        quese_body_view.initData(child);

    }

    /**
     * 加载对应的作答按钮
     * @param currentType
     */
    private void loadAnswerMethod(int currentType) {
        Log.e(TAG, "initView" ) ;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Holds the fragment already created for the newly selected type, or null if that type has
        // not been shown yet.
        Fragment oldFragment = getChildFragmentManager().findFragmentByTag("" +currentType);
        // currentAnswerType starts at -1, so on the first call there is no tag "-1" to look up.
        Fragment oldfragmet = getChildFragmentManager().findFragmentByTag("" +currentAnswerType);
        if(oldfragmet!=null ){
            transaction.hide(oldfragmet);
        }
        // Child fragments restored after recreation are hidden too, since currentAnswerType is reset.
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            if (restored != oldFragment) {
                transaction.hide(restored);
            }
        }
        // The keyboard is dismissed on every switch, so it does not stay open over a non-text
        // answer fragment.
        if(getActivity()!=null)
            SoftInputUtils.hideSoftInput(getActivity());
        // Worked case: selecting 2, then 0, then 2 first adds tag "2", then hides it and adds "0",
        // then hides "0" and shows the existing "2" with its earlier state.
        if(oldFragment==null){
            Fragment fragment ;
            // Any type other than 2 or 3, including 1, falls through to the pencil fragment.
            switch (currentType){
                case 2://图片
                    fragment = CompositionPictureAnswerFragment.loadFragment(kindIndex,queseIndex,smallQueseIndex, 0);
                    break;
                case 3://视频
                    fragment = CompositionVideoAnswerFragment.loadFragment(kindIndex,queseIndex,smallQueseIndex);
                    break;
                default://铅笔
                    fragment = PassageDictationPencilAnswerFragment.loadFragment(kindIndex,queseIndex,smallQueseIndex);
                    break;
            }
            // add keeps earlier fragments in the container rather than removing them, which is why
            // the hide loop above is needed to leave only one visible.
            transaction.add(R.id.framelayout,fragment,""+currentType);
        }else{
            transaction.show(oldFragment);
        }
        // Commits even after the host state was saved; in that case the change may be lost when
        // the activity is restored.
        transaction.commitAllowingStateLoss();
        // Stored after the commit so that the next call knows which tag to hide.
        this.currentAnswerType = currentType;
    }


    private Child child;


    /**
     * Re-enables input only in pencil child fragments; picture and video children are left
     * unchanged.
     */
    public void enableAnswer() {
        Log.e("1122","短文听写作答");
        // getContext is null while the fragment is detached, and getChildFragmentManager needs an
        // attached fragment, so the method does nothing then.
        if (getContext() == null) {
            return;
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof PassageDictationPencilAnswerFragment) {
                ((PassageDictationPencilAnswerFragment) fragment).enableAnswer();
            }
        }
    }
}
