/*
 * Shows one translation sub-question for the student to answer. The fragment reads its indices
 * from the arguments, picks the Child from the exam data held in ConstantBean, shows its stem in a
 * QueseBodyView and lists the first item's ItemAsk entries through TranslateChapterAdapter. The
 * adapter calls back in two cases. On an answer update, the non-empty student answers are joined
 * into that item's stuAnswer on an io thread. On a row click, the index is stored and forwarded to
 * the body fragment. The parent can then scroll to and refresh a row, re-focus it when the
 * keyboard opens, or close audio answering for it.
 */
package com.zenreren.answer.view.fragment.translate;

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
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.ItemAsk;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.ui.ques.SpliteLayoutFragment;
import com.zenreren.answer.ui.ques.quesBody.TranslationQuseBodyFragment;
import com.zenreren.answer.widget.combinationView.QueseBodyView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TranslateChapterAnswerFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Stays null when initView returns before building the list, which is why closeAudioAnswer
     * checks it; chooseClausesItemIndex checks only recyclerView, which is assigned just before
     * the adapter.
     */
    private TranslateChapterAdapter mAdapter;
    private Child child;

    /**
     * Index of the row last clicked; it stays 0 until a click, and keyboard re-focus and
     * closeAudioAnswer act on it.
     */
    private  int currentFocusIndex;

    private static final String TAG = "TranslateChapterAnswerF";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_translate_chapter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * The arguments are read only in initView, after the view exists; answerType is passed on
     * unchanged to the adapter.
     */
    public static Fragment loadQueseFragment(int kindIndex, int queseIndex, int smallQueseIndex, int answerType) {
        TranslateChapterAnswerFragment instance = new TranslateChapterAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("kindIndex", kindIndex);
        bundle.putInt("queseIndex", queseIndex);
        bundle.putInt("smallQueseIndex", smallQueseIndex);
        bundle.putInt("answerType", answerType);
        instance.setArguments(bundle);
        return instance;
    }


    private void initView(View view) {
        if(getArguments() ==null){
            return;
        }
        // Missing keys read as 0, and each index picks from its list with get, so an index past
        // the end throws IndexOutOfBoundsException rather than returning early.
        int kindIndex = getArguments().getInt("kindIndex");
        int queseIndex = getArguments().getInt("queseIndex");
        int smallQueseIndex = getArguments().getInt("smallQueseIndex");
        if (ConstantBean.Companion.getConstantExamBean() == null){
            return;
        }
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        if(typeList == null || typeList.get(kindIndex).getQuesList() == null){
            return;
        }
        List<Ques> quesList = typeList.get(kindIndex).getQuesList();
        if (quesList == null) {
            return;
        }
        Ques ques = quesList.get(queseIndex);
        if (ques.getChildList() == null) {
            return;
        }
        child = ques.getChildList().get(smallQueseIndex);



        // The stem is shown before the item checks, so a Child with no items still shows its body
        // but no answer list.
        QueseBodyView queseBodyView = view.findViewById(R.id.quese_body_view);
        queseBodyView.setEnableShowChildAsk(false);
        queseBodyView.initData(child);

        if (child.getItemList() == null || child.getItemList().get(0) == null){
            return;
        }

        // Only the first item's asks are listed; the update callback below reads this same list,
        // so the joined answer takes whatever stuAnswer each ItemAsk holds at that moment.
        List<ItemAsk> itemAskList = child.getItemList().get(0).getItemAskList();
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        int answerType = getArguments().getInt("answerType");
        mAdapter = new TranslateChapterAdapter(itemAskList, answerType,child);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setCallBack(new TranslateChapterAdapter.OnStuAnswerUpdateCallBack() {
            @Override
            public void updateCallBack() {
                //更新ItemList
                Single.fromCallable(() -> {
                    if (child != null && child.getItemList() !=null && itemAskList != null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (ItemAsk askBean :
                                itemAskList) {
                            //判断 作答是否为空
                            if (!TextUtils.isEmpty(askBean.getStuAnswer())) {
                                stringBuilder.append(askBean.getStuAnswer()).append(" ");
                            }
                        }
                        child.getItemList().get(0).setStuAnswer(stringBuilder.toString().trim());
                    }
                    // The value is ignored; RxJava 2 rejects a null from fromCallable, so a
                    // placeholder number is returned.
                    return 0;
                }).subscribeOn(Schedulers.io()).subscribe();
            }

            @Override
            public void onClickItemIndex(int index) {
                currentFocusIndex = index;
                Log.e(TAG, "onClickItemIndex:"+index );
                if(getParentFragment() instanceof SpliteLayoutFragment){
                    // The click reaches the body view only when the parent is a
                    // SpliteLayoutFragment and its child tagged "SpliteLayoutFragment" is a
                    // TranslationQuseBodyFragment; the first argument passed is fixed at 0.
                    Fragment fragmentByTag = getParentFragment().getChildFragmentManager().findFragmentByTag("SpliteLayoutFragment");
                    if(fragmentByTag instanceof TranslationQuseBodyFragment){
                        ((TranslationQuseBodyFragment) fragmentByTag).onClickItemIndex(0,index);
                    }
                }
            }
        });
    }

    public void chooseClausesItemIndex(int index){
        if(recyclerView !=null){
            recyclerView.smoothScrollToPosition(index);
             // The row refresh runs 200 ms after the scroll is requested, on the main thread, and
             // RxLife disposes the timer with this fragment's lifecycle.
             Single.timer(200,TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(TranslateChapterAnswerFragment.this))
                    .subscribe( aLong-> mAdapter.localUpdate(index));

        }
    }

    public void updateKeyboardShowState(boolean isShow) {
        // Hiding the keyboard does nothing; showing it scrolls back to the last clicked row.
        if (isShow && recyclerView != null) {
            chooseClausesItemIndex(currentFocusIndex);

        }

    }

    public void closeAudioAnswer(){
        if(mAdapter ==null){
            return;
        }
        mAdapter.closeAudioAnswer(currentFocusIndex);
    }

    public void setChooseCallback(){

    }
}
