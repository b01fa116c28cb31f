/*
 * Shows a placeholder layout with one test button for a single question, found in the shared exam
 * bean by the "typeIndex" and "quesIndex" arguments. Clicking the button opens the fill-answer
 * dialog, hosted by this fragment's grandparent. The fragment registers with EventBus when its
 * view is created and unregisters when the view is destroyed. While registered, it receives
 * fill-answer events on the main thread and compares their indexes with its own. Without arguments
 * the button is hidden and gets no click handler.
 */
package com.zenreren.answer.ui.ques;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zenreren.answer.R;
import com.zenreren.answer.helper.answer.FillAnswerDialog;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.model.eventBean.FillAnswerEventBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitToDockFragment extends Fragment {

    private View inflate;
    private static final String TAG = "WaitToDockFragment";
    private int typeIndex;
    private int quesIndex;
    private Child child;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.ev_fragment_not_docking, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration comes before the arguments check, so the fragment is subscribed even when
        // it returns early; onDestroyView unregisters it in every case.
        EventBus.getDefault().register(this);
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        // With no arguments the indexes stay 0 and child stays null, so the hidden button is the
        // only guard against opening a dialog for an unset question.
        if (getArguments() == null) {
            view.findViewById(R.id.btn_test).setVisibility(View.GONE);
            return;
        }
        typeIndex = getArguments().getInt("typeIndex");
        quesIndex = getArguments().getInt("quesIndex");
        // Only the first child of the question is kept, whatever child index the factory was
        // given; List.get throws if either index is out of range.
        child = typeList.get(typeIndex).getQuesList().get(quesIndex).getChildList().get(0);

        view.findViewById(R.id.btn_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTest();

            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    private void showTest() {
        // child is null only when onViewCreated returned before reading the arguments.
        if (child == null) return;
        // The dialog is attached to the grandparent fragment and always opens at child 0, item 0
        // of this question.
        FillAnswerDialog.launchFillAnswerDialog(getParentFragment().getParentFragment(), typeIndex, quesIndex, 0, 0);
    }


    /**
     * Stores the indexes as arguments, under the keys that onViewCreated reads back.
     */
    public static Fragment loadFragment(int typeIndex, int quesIndex, int childIndex) {
        Bundle args = new Bundle();
        args.putInt("typeIndex", typeIndex);
        args.putInt("quesIndex", quesIndex);
        args.putInt("loadChildIndex", childIndex);
        WaitToDockFragment fragment = new WaitToDockFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Delivered on the main thread; any fill-answer event is received, so the type and question
     * indexes are compared to react only to this fragment's question.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(FillAnswerEventBean event) {
        Log.e(TAG, "typeIndex:" + typeIndex + ",quesIndex" + quesIndex);
        Log.e(TAG, "json:" + new Gson().toJson(event));
        if (typeIndex == event.getTypeIndex() && quesIndex == event.getQuesIndex()) {
            Log.e(TAG, "更新样式");
        }
    }


}
