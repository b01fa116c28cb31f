/*
 * Shows one multiple-choice child through OptionComponent and records the student's pick. initView
 * resolves the child from the shared exam in ConstantBean, binds it to the component and installs
 * two callbacks. Choosing an option stores its index on the child's first item and moves on to the
 * next question. Starting audio asks the parent fragment to close all media playback. The
 * lifecycle drives the component: onResume refreshes its style, onPause pauses its audio and
 * onDestroyView releases it.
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

import com.zenreren.answer.R;
import com.zenreren.answer.component.OptionComponent;
import com.zenreren.answer.model.AnswerConstant;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils;
import com.zenreren.answer.widget.audioPlayView.AudioPlayCallBack;

import java.util.List;

/**
 * 选择题
 */
public class ChildSelectAnswerFragment extends Fragment {
    /**
     * The bound child; the option callback writes the pick into its first item.
     */
    private Child child;
    private static final String TAG = "QueseSelectAnswerFragme";
    private OptionComponent optionComponent;
    /**
     * Time of the last accepted option tap in milliseconds; starting at 0 lets the first tap
     * through.
     */
    private long subTime = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_select_answer_quese, container, false);
    }

    public static Fragment loadChildFragment(int typeIndex, int queseIndex, int childIndex) {
        Fragment fragment = new ChildSelectAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", queseIndex);
        bundle.putInt("childIndex", childIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        if(getArguments()==null){
            return;
        }

        int typeIndex = getArguments().getInt("typeIndex");
        int queseIndex = getArguments().getInt("quesIndex");
        int childIndex = getArguments().getInt("childIndex");

        Log.e(TAG, "initView，kindIndex：" + typeIndex + ",queseIndex:" + queseIndex + ",smallQueseIndex:" + childIndex);

        if(ConstantBean.Companion.getConstantExamBean()==null){
            return;
        }
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();

        // Only the arguments and the exam are null-checked above, so all three indices must be in
        // range for their lists.
        Ques ques = typeList.get(typeIndex).getQuesList().get(queseIndex);
        child = typeList.get(typeIndex).getQuesList().get(queseIndex).getChildList().get(childIndex);

        optionComponent = view.findViewById(R.id.option_component);
        optionComponent.setChooseColorDeep(true);
        optionComponent.setChild(child);
        optionComponent.setChildIndex(childIndex);
        optionComponent.setCallback((optionBean -> {
            //防止短时间内重复点击
            if(System.currentTimeMillis()-subTime < AnswerConstant.TIME_INTERVAL_DOUBLE_CLICK){
                return;
            }
            subTime = System.currentTimeMillis();
            // Each accepted pick overwrites the stored answer with the option index before the
            // move to the next question.
            child.getItemList().get(0).setStuAnswer(optionBean.getOptionIndex());
            //自动进入下一小题
            FragmentCommunicationUtils.autoNextQuesFragment(this,true);
        }));

        optionComponent.setPlayCallBack(new AudioPlayCallBack() {
            @Override
            public void onAudioPlay() {
                super.onAudioPlay();
                // The parent fragment is asked to close every media player when this child's audio
                // starts.
                FragmentCommunicationUtils.closeAllMediaPlay(getParentFragment());
            }
        });

        // For type number k, the question body is hidden unless the child's answer type is 0.
        if (TextUtils.equals("k", ques.getTypeNo())) {
            if (child.getChildAnswerType() != 0) {
                optionComponent.hideQuesBody();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        pauseChildAudioPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before initView bound the component.
        if(optionComponent!=null){
            optionComponent.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The answer style is reapplied on every resume, not only when the view is created.
        changeAnswerStyle();
    }

    public void pauseChildAudioPlay() {
        if (optionComponent != null) {
            optionComponent.pause();
        }
    }

    /***
     * 改变答题主题
     */
    public void changeAnswerStyle() {
        if (optionComponent != null) {
            optionComponent.changeUIStyle();
        }
    }
}
