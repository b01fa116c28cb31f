/*
 * Pages through answer analyses in a ViewPager2, one page per Item, each bound to an
 * AnswerAnalysisView. Swiping is off, so pages change only through setItemList or
 * setViewPager2CurrentIndex, and each selected page is reported to the optional
 * OnAnswerAnalysisPageChangeCallback. The adapter holds the same list object as the view, so
 * setItemList refills that list in place and then notifies the adapter.
 */
package com.zenreren.answer.widget.combinationView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.entity.TaskControlBean;

import java.util.ArrayList;
import java.util.List;

public class AnswerAnalysisVPView extends RelativeLayout {

    private static final String TAG = "AnswerAnalysisView";

    private ViewPager2 viewPager2;

    private AnalysisAdapter mAdapter;
    /**
     * Shared with mAdapter by reference; assigning a new list to this field instead of changing it
     * would leave the adapter showing the old one.
     */
    List<Item> itemList;


    private OnAnswerAnalysisPageChangeCallback onAnswerAnalysisPageChangeCallback;

    public AnswerAnalysisVPView(Context context) {
        super(context);
        init(context);
    }

    public AnswerAnalysisVPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnswerAnalysisVPView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        itemList = new ArrayList<>();
        LayoutInflater.from(context).inflate(R.layout.ev_layout_answer_vp_analysis, this);
        viewPager2 = findViewById(R.id.viewpager2);
        mAdapter = new AnalysisAdapter(itemList);
        viewPager2.setAdapter(mAdapter);

        // Blocks user swipes and drags; setCurrentItem calls from code still move pages.
        viewPager2.setUserInputEnabled(false);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (getContext()==null){
                    return;
                }

                if (onAnswerAnalysisPageChangeCallback!=null){
                    onAnswerAnalysisPageChangeCallback.onPageSelect(position);
                }
            }
        });
    }


    /**
     * Copies the items into the shared list, so adding or removing items in the caller's list
     * later does not change the pager. A negative targetIndex keeps the current page; any other
     * value jumps there without animation. When a task control bean exists with a non-zero
     * trainSence, the whole pager is hidden.
     */
    public void setItemList(List<Item> itemList,int targetIndex) {
        this.itemList.clear();
        this.itemList.addAll(itemList);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (targetIndex >= 0) {
            viewPager2.setCurrentItem(targetIndex,false);
        }
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean != null && taskControlBean.getTrainSence() != 0) {
            viewPager2.setVisibility(GONE);
        }
    }

    public void setViewPager2CurrentIndex(int quesIndex) {
        // Moves with a smooth scroll, unlike the jump in setItemList.
        viewPager2.setCurrentItem(quesIndex, true);
    }

    private static class AnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<Item> itemList;

        public AnalysisAdapter(List<Item> itemList) {
            this.itemList = itemList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ev_item_layout_answer_analysis, parent, false);
            return new Vh(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((Vh) holder).initData(itemList.get(position));
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        public static class Vh extends RecyclerView.ViewHolder {

            public Vh(@NonNull View itemView) {
                super(itemView);

            }

            /**
             * Looks up the AnswerAnalysisView on every bind and hands it the item's analysis text,
             * which that view renders or replaces with a placeholder when empty.
             */
            private void initData(Item item) {
                AnswerAnalysisView answerAnalysisView = itemView.findViewById(R.id.answer_analysis_view);
                answerAnalysisView.setAnalysis(item.getItemAnalysis());
            }
        }
    }

    public void setOnAnswerAnalysisPageChangeCallback(OnAnswerAnalysisPageChangeCallback onAnswerAnalysisPageChangeCallback) {
        this.onAnswerAnalysisPageChangeCallback = onAnswerAnalysisPageChangeCallback;
    }

    /**
     * Base class with an empty onPageSelect, so listeners override it only if they need page
     * selections.
     */
    public static abstract class OnAnswerAnalysisPageChangeCallback {
        public void onPageSelect(int position) {

 }
    }
}
