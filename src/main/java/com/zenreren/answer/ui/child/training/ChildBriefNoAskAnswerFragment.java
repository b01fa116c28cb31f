/*
 * Lets the student answer one short-answer child while the question ask area stays hidden.
 * initView resolves the question from the shared exam in ConstantBean, picks the child and the
 * item to answer, then binds the question body and BriefAnswerView. It enables the microphone when
 * the question has no audio and sets the input type last. updateKeyboardShowState requests focus
 * shortly after a page switch, and closeAudioAnswer stops voice answering; both skip a null view.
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
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.widget.combinationView.BriefAnswerView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/***
 * 不显示问句的简答作答
 */
public class ChildBriefNoAskAnswerFragment extends Fragment {
    /**
     * Looked up before the exam check, so it is assigned whenever arguments exist, even when no
     * exam is loaded.
     */
    private BriefAnswerView briefAnswerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_brief_answer_quese,container,false);
    }

    /**
     * answerType is the input type used when the question has no flag for this child.
     */
    public static Fragment loadChildFragment(int typeIndex, int queseIndex, int childIndex,int answerType) {
        Fragment fragment = new ChildBriefNoAskAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", queseIndex);
        bundle.putInt("childIndex", childIndex);
        bundle.putInt("answerType",answerType);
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
        briefAnswerView = view.findViewById(R.id.bref_answer_view);
        QueseBodyView queseBodyView = view.findViewById(R.id.quese_body_view);

        int typeIndex = getArguments().getInt("typeIndex");
        int quesIndex = getArguments().getInt("quesIndex");
        int childIndex = getArguments().getInt("childIndex");

        if(ConstantBean.Companion.getConstantExamBean()==null){
            return;
        }
        // Precondition: every index from the arguments is in range for its list.
        Ques ques = ConstantBean.Companion.getConstantExamBean().getTypeList().get(typeIndex).getQuesList().get(quesIndex);

        Child child;
        //所有小题在第一个子题下，按小题索引取作答项
        if(TextUtils.equals(ques.getGenreID(),"82")
                && TextUtils.equals("2",ques.getSpecialFeatureCodes())){
            child = ques.getChildList().get(0);
            // Genre 82 with code 2 keeps every item under child 0. For example, childIndex 3
            // answers item 3 of child 0 and the body shows item 3.
            briefAnswerView.intData(child.getItemList().get(childIndex),child.getChildAnswerType());
            queseBodyView.setShowItemIndex(childIndex);
        }else {
            child = ques.getChildList().get(childIndex);
            // In all other cases childIndex picks the child, and its first item is answered.
            briefAnswerView.intData(child.getItemList().get(0),child.getChildAnswerType());
        }


        //使问句区域不可见
        queseBodyView.setEnableShowChildAsk(false);
        // The ask area is turned off for every genre before initData, unlike the read-only passage
        // fragment, which hides it only for listed genres.
        queseBodyView.initData(child);

        briefAnswerView.setChildAnswerType(child.getChildAnswerType());
        //麦克风答题支持标志，无音频时开启
        boolean listQuestion = ques.getAudioList() == null || ques.getAudioList().size() <= 0;
        briefAnswerView.setOpenMicroponeAnswer(listQuestion);

        String quesChild_cnOrEng = ques.getQuesChild_CnOrEng();
        int answerType = getArguments().getInt("answerType");
        // Same per-child flag rule: for "0|0|1", childIndex 2 reads "1" and yields input type 0,
        // while childIndex 0 yields 1. The result is applied after the microphone flag, as the
        // last setup step.
        if(!TextUtils.isEmpty(quesChild_cnOrEng)){
            String[] split = quesChild_cnOrEng.split("\\|");
            Log.e("split","length:"+split.length);
            if(childIndex<split.length){
                answerType = TextUtils.equals(split[childIndex], "0") ? 1 : 0;
            }
        }

        //输入法类型
        briefAnswerView.setDistinguishType(answerType);
    }

    /***
     * 切换到本页时延迟请求输入焦点
     */
    public void updateKeyboardShowState(boolean isFragmentSwitch){
        if(!isFragmentSwitch){
            return;
        }
        // Requests focus 100 ms later on the main thread, with the subscription bound to this
        // fragment through RxLife.
        Single.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(l->{
                    if(briefAnswerView!=null){
                        briefAnswerView.requestFocus();
                    }
                });
    }

    public void closeAudioAnswer(){
        if(briefAnswerView==null){
            return;
        }
        briefAnswerView.closeAudioAnswer();
    }

}
