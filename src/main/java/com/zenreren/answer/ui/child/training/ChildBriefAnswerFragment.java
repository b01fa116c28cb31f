/*
 * Lets the student answer one short-answer child in a single input view. The factory stores the
 * indices and a default input type. initView resolves the child from the shared exam in
 * ConstantBean, binds it to the question body and passes its first item to BriefAnswerView. It
 * then sets the input type and whether microphone answering is on. The host calls
 * updateKeyboardShowState on a page switch and closeAudioAnswer to stop voice answering; both skip
 * the view while it is null.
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
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.widget.combinationView.BriefAnswerView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 简答题的作答
 */
public class ChildBriefAnswerFragment extends Fragment {
    /**
     * Assigned only after the exam, type and question lookups succeed; otherwise it stays null,
     * which the focus and audio methods check for.
     */
    private BriefAnswerView briefAnswerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_brief_answer_quese,container,false);
    }

    /**
     * answerType is only a fallback; initView replaces it when the question carries a per-child
     * flag list.
     */
    public static Fragment loadChildFragment(int typeIndex, int queseIndex, int childIndex,int answerType) {
        Fragment fragment = new ChildBriefAnswerFragment();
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
        int typeIndex = getArguments().getInt("typeIndex");
        int quesIndex = getArguments().getInt("quesIndex");
        int childIndex = getArguments().getInt("childIndex");

        if(ConstantBean.Companion.getConstantExamBean()==null){
            return;
        }

        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        Log.e("eee", "听力简答进来了。。。");

        // These size checks cover the type and question indices; childIndex is used directly
        // below, so it must be within the child list.
        if(typeList==null || typeList.size() <= typeIndex){
            return;
        }

        List<Ques> quesList = typeList.get(typeIndex).getQuesList();
        if(quesList==null || quesList.size() <= quesIndex){
            return;
        }

        Ques ques = quesList.get(quesIndex);
        Child child = ques.getChildList().get(childIndex);


        QueseBodyView queseBodyView = view.findViewById(R.id.quese_body_view);

        queseBodyView.initData(child);

        briefAnswerView = view.findViewById(R.id.bref_answer_view);

        List<Item> itemList = child.getItemList();
        // Only the child's first item is answered in this view.
        briefAnswerView.intData(itemList.get(0),child.getChildAnswerType());
        briefAnswerView.setChildAnswerType(child.getChildAnswerType());


        String quesChild_cnOrEng = ques.getQuesChild_CnOrEng();
        int answerType = getArguments().getInt("answerType");
        // quesChild_CnOrEng holds one flag per child, separated by |. A 0 for this child gives
        // input type 1, and anything else gives 0. For "0|1", childIndex 0 yields 1 and childIndex
        // 1 yields 0, while childIndex 2 is past the end and keeps the argument value.
        // String.split drops trailing empty parts, so "0||" has length 1.
        if(!TextUtils.isEmpty(quesChild_cnOrEng)){
            String[] split = quesChild_cnOrEng.split("\\|");
            Log.e("split","length:"+split.length);
            if(childIndex<split.length){
                answerType = TextUtils.equals(split[childIndex], "0") ? 1 : 0;
            }
        }
        //输入法类型
        briefAnswerView.setDistinguishType(answerType);
        //麦克风答题支持标志，无音频时开启
        boolean listQuestion = ques.getAudioList() == null || ques.getAudioList().size() <= 0;
        briefAnswerView.setOpenMicroponeAnswer(listQuestion);
    }

    /***
     * 切换到本页时延迟请求输入焦点
     */
    public void updateKeyboardShowState(boolean isFragmentSwitch){
        if(!isFragmentSwitch){
            return;
        }
        // Focus is requested 100 ms after the call, observed on the main thread, and the
        // subscription is bound to this fragment through RxLife. The null check covers a page
        // whose setup returned early.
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

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
