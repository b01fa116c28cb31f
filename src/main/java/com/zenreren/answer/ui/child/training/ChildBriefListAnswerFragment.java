/*
 * Lets the student answer a short-answer child whose items are shown in a RecyclerView through
 * ShortAnswerAdapter. initView resolves the child from the shared exam in ConstantBean and binds
 * the question body. It then works out the input type and builds the adapter from the child, the
 * question's type number and that input type. On a page switch, updateKeyboardShowState scrolls to
 * the adapter's current answer and then asks the adapter for focus after a delay. closeAudioAnswer
 * forwards to the adapter.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.view.fragment.shortAnswer.ShortAnswerAdapter;
import com.zenreren.answer.widget.combinationView.QueseBodyView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 简答题的作答
 */
public class ChildBriefListAnswerFragment extends Fragment {
    /**
     * Created at the very end of initView; it stays null when setup returns early, which the focus
     * and audio methods check for.
     */
    private ShortAnswerAdapter mAdapter;
    /**
     * Kept as a field so a page switch can scroll it to the current answer.
     */
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_brief_answer_list_quese, container, false);
    }

    /**
     * answerType is a fallback input type; initView overrides it when the question has a flag for
     * this child.
     */
    public static Fragment loadChildFragment(int typeIndex, int queseIndex, int childIndex, int answerType) {
        Fragment fragment = new ChildBriefListAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", queseIndex);
        bundle.putInt("childIndex", childIndex);
        bundle.putInt("answerType", answerType);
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

        // Size checks cover the type and question indices only; childIndex must be within the
        // child list.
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

        recyclerView = view.findViewById(R.id.recycler_view);
        // A LinearLayoutManager stacks the rows vertically by default, and it is set before the
        // adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        String quesChild_CnOrEng = ques.getQuesChild_CnOrEng();
        int answerType = getArguments().getInt("answerType");
        // One flag per child, split on |. For "1|0|1", childIndex 1 reads "0" and yields input
        // type 1, while childIndex 0 or 2 yields 0. An index past the end keeps the argument
        // value.
        if(!TextUtils.isEmpty(quesChild_CnOrEng)){
            String[] split = quesChild_CnOrEng.split("\\|");
            Log.e("split","length:"+split.length);
            if(childIndex<split.length){
                answerType = TextUtils.equals(split[childIndex], "0") ? 1 : 0;
            }
        }
        Log.e("eee",quesChild_CnOrEng+"听力简答进来了。。。"+answerType);

        //answerType 为输入法类型
        mAdapter = new ShortAnswerAdapter(child,ques.getTypeNo(),answerType);
        // The input type is fixed when the adapter is built, so it is worked out before this line.
        recyclerView.setAdapter(mAdapter);
    }

    /***
     * 切换到本页时滚动到当前作答项并延迟请求输入焦点
     */
    public void updateKeyboardShowState(boolean isFragmentSwitch){
        if(!isFragmentSwitch){
            return;
        }
        if(recyclerView!=null){
            // First smooth-scrolls to the adapter's current answer index. The focus request
            // follows 200 ms later on the main thread, bound to this fragment through RxLife.
            recyclerView.smoothScrollToPosition(mAdapter.getCurrentAnswerIndex());
        }
        Single.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(l->{
                    if(mAdapter!=null){
                        mAdapter.requestFocus();
                    }
                });
    }

    public void closeAudioAnswer(){
        if(mAdapter==null){
            return;
        }
        // Stopping voice answering is left entirely to the adapter.
        mAdapter.closeAudioAnswer();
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
