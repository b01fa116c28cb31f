/*
 * Shows the online answer sheet for a composition: a requirement header above a vertical list of
 * AnswerSheetBean rows. After construction, setData must be called to fill both. The list adapter
 * receives a scene value derived from the global task control bean.
 */
package com.zenreren.answer.widget.combinationView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.entity.AnswerSheetBean;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.ui.answerSheet.AnswerSheetAdapter;

import java.util.List;

/**
 * 作文答题在线答案纸
 */
public class CompositionTestAnswerSheetView extends RelativeLayout {
    public CompositionTestAnswerSheetView(Context context) {
        super(context);
        init(context);
    }

    public CompositionTestAnswerSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CompositionTestAnswerSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ev_view_test_answer_sheet_composition, this);
    }

    /**
     * Each call builds a new layout manager and adapter. scene is 0 without a task control bean,
     * otherwise it comes from getTrainSence, and paper type 2 overrides it with 1.
     */
    public void setData(List<AnswerSheetBean> data) {
        TestRequirementView testRequirementView = findViewById(R.id.tqv_head);
        testRequirementView.setData();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        int scene = 0;//场景：0:阅卷；1:练习/考试/组卷/起草、审核
        if (taskControlBean != null) {
            scene = taskControlBean.getTrainSence();
            if (taskControlBean.getPaperType() == 2) {//答案纸传场景时，需要特殊处理。如果是作文起草的话，此处就传递1（答案纸打红字灰字）
                scene = 1;
            }
        }
        recyclerView.setAdapter(new AnswerSheetAdapter(data, scene));
    }
}
