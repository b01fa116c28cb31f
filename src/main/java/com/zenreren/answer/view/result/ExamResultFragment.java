/*
 * Shows the exam result screen: an animated score, the full score, the paper duration and an
 * answer sheet list. All values come from the ExamViewBean and TaskControlBean held in
 * ConstantBean. The header views are filled in onCreateView. The answer sheet data is then built
 * by PaperDataUtils on an io thread and bound to an AnswerSheetAdapter on the main thread, with
 * the subscription tied to the fragment's lifecycle through RxLife.
 */
package com.zenreren.answer.view.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.TaskState;
import com.zenreren.answer.model.bean.ExamViewBean;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.ui.answerSheet.AnswerSheetAdapter;
import com.zenreren.answer.util.TimeUtils;
import android.text.TextUtils;
import com.zenreren.answer.util.paperUtils.PaperDataUtils;
import com.zenreren.aikfc.base.widget.CountNumberView;
import com.zenreren.answer.widget.ShapeCornerBgView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamResultFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ev_fragment_result_exam, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        CountNumberView myScore = rootView.findViewById(R.id.TvMyScore);
        TextView fullScore = rootView.findViewById(R.id.TvFullScore);
        ShapeCornerBgView duration = rootView.findViewById(R.id.TvPaperDuration);
        // Without task control data or exam data the method returns before filling any view, so
        // neither the score nor the answer sheet is shown.
        if(ConstantBean.Companion.getTaskControlBean() ==null){
            return;
        }
        ExamViewBean examViewBean = ConstantBean.Companion.getConstantExamBean();
        if (examViewBean ==null){
            return;
        }
        // An empty or null score is written back as "0" on the shared bean itself, so later
        // readers see "0" too; a non-numeric score still throws in parseFloat.
        if (TextUtils.isEmpty(examViewBean.getScore())) {
            examViewBean.setScore("0");
        }
        final float score = Float.parseFloat(examViewBean.getScore());
        // post defers the animation until the score view's message queue runs it, after
        // onCreateView has returned.
        myScore.post(new Runnable() {
            @Override
            public void run() {
                String formatResult;
                // Whole scores show no decimals and others show one: 85.0 formats as "85", and
                // 85.5 as "85.5".
                if (score - (int)score == 0) {
                    formatResult = "%1$01.0f";
                }else{
                    formatResult = "%1$01.1f";
                }
                myScore.showNumberWithAnimation(score, formatResult);
            }
        });
        fullScore.setText(examViewBean.getHighestScore());
        try {

            // The duration is parsed as a whole number of seconds; a null or non-numeric value is
            // logged and leaves the duration view as laid out.
            duration.setText(TimeUtils.secondToTimeEnglish(Long.parseLong(examViewBean.getDuration())));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        initRecyclerView(rootView);
    }

    private void initRecyclerView(View rootView) {
        // The sheet data is built off the main thread in LOOKING state; binding happens on the
        // main thread, and the subscription is disposed with the fragment's lifecycle.
        Single.fromCallable(()->{
            return PaperDataUtils.loadAnswerSheetData(ConstantBean.Companion.getConstantExamBean().getTypeList(),TaskState.LOOKING);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(ExamResultFragment.this))
                .subscribe(typeList -> {
                    RecyclerView rvAnswerSheetParent = rootView.findViewById(R.id.RvAnswerSheetParent);
                    rvAnswerSheetParent.setLayoutManager(new LinearLayoutManager(getContext()));
                    TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
                    int sence =  taskControlBean.getTrainSence();
                    // Paper type 2 forces scene 1, whatever the train scene is.
                    if (taskControlBean.getPaperType() == 2){
                        sence = 1;
                    }
                    AnswerSheetAdapter sheetAdapter = new AnswerSheetAdapter(typeList, sence);
                    sheetAdapter.setEnableShowAnswerScore(1);
                    rvAnswerSheetParent.setAdapter(sheetAdapter);
                });
    }

}
