/*
 * Lists a child question's answer options after submission and colours each one by comparing its
 * index with the standard answer and the student's answer. setChild builds a new Adapter from the
 * child's option list and its first Item. During binding, each row reads that Item, the genre id
 * and the global expired flag from ConstantBean.getTaskControlBean(). The correct option is green
 * and a wrong pick is red, or blue once expired, while the other options are white; for genre
 * "14", a pick with a positive score also counts as correct.
 */
package com.zenreren.answer.widget.combinationView;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.ChildOption;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.util.DpUtils;
import com.zenreren.answer.util.RichTextUtils;

import java.util.List;

public class OptionLookingView extends RelativeLayout {

    private RecyclerView recyclerView;

    public OptionLookingView(Context context) {
        super(context);
        init(context);
    }

    public OptionLookingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OptionLookingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.ev_layout_option_looking, this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Only the first Item is used, so a non-null item list must also be non-empty, and the option
     * list must be non-null because getItemCount calls size on it; a null child leaves any earlier
     * adapter in place.
     */
    public void setChild(Child child, String genreID) {
        if (child != null && child.getItemList() != null) {
            Item item = child.getItemList().get(0);
            Adapter adapter = new Adapter(child.getChildOptionList(), item, genreID);
            recyclerView.setAdapter(adapter);
        }
    }


    /**
     * Holds the options plus the single Item that every row is judged against.
     */
    private static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<ChildOption> list;
        private final Item item;
        private final String genreID;

        public Adapter(List<ChildOption> list, Item item, String genreID) {
            this.list = list;
            this.item = item;
            this.genreID = genreID;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.ev_layout_item_option_looking, parent, false);
            return new VH(inflate, genreID);
        }

        /**
         * Every holder comes from onCreateViewHolder, which always returns a VH, so the cast
         * holds; isLast is true just for the final position.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((VH) holder).initData(list.get(position), position == list.size() - 1);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        private class VH extends RecyclerView.ViewHolder {

            private final String genreID;

            public VH(@NonNull View itemView, String genreID) {
                super(itemView);
                this.genreID = genreID;
            }

            private void initData(ChildOption childOption, boolean isLast) {

                TextView tv_index = (TextView) itemView.findViewById(R.id.tv_index);
                TextView tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_index.setText(childOption.getOptionIndex());
                tv_content.setText(RichTextUtils.getQueseAnalysisCharSequence(tv_content, Html.fromHtml(childOption.getOption())));

                View rl_parent = itemView.findViewById(R.id.rl_parent);
                // With four options, rows 0–2 get 14dp of bottom padding converted to pixels and
                // row 3 gets none, so spacing appears only between options.
                int bottomMargin = DpUtils.dip2px(itemView.getContext(), 14);
                rl_parent.setPadding(0, 0, 0, isLast ? 0 : bottomMargin);

                View rl_option = itemView.findViewById(R.id.rl_option);
                View img_state = itemView.findViewById(R.id.img_state);
                // Rows are recycled, so the letter and icon visibility is reset before any branch
                // runs; each branch below also sets both the background and the letter colour, so
                // nothing carries over from a previous option.
                tv_index.setVisibility(VISIBLE);
                img_state.setVisibility(INVISIBLE);

                // 1、如果前台没有用户选项，而正确答案的前台会展示为绿底白字，其余选项均为白底灰字。
                // 2、如果前台有用户选项且用户选择正确，而用户选项前台会展示为绿底白字，其余选项均为白底灰字。
                // 3、如果前台有用户选项且用户选择错误，而正确答案前台会展示为绿底白字，用户选项会展示为红底白字（已截止时为蓝底白字），其余选项均为白底灰字。
                TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
                // All matches are exact string comparisons, so an answer such as "AB" matches no
                // single option index.
                if (TextUtils.isEmpty(item.getStuAnswer())) {

                    // 1
                    boolean tag1 = TextUtils.equals(childOption.getOptionIndex(), item.getItemAnswer());
                    if (tag1) {
                        rl_option.setBackgroundResource(R.mipmap.ev_icon_choice_green);
                        tv_index.setTextColor(0xFFFFFFFF);
                    } else {
                        rl_option.setBackgroundResource(R.mipmap.ev_icon_choice_white);
                        tv_index.setTextColor(0xFF666666);
                    }


                } else {

                    boolean tag2 = TextUtils.equals(childOption.getOptionIndex(), item.getItemAnswer());
                    // Example: with answer "B" and student "D", B takes this branch and turns
                    // green, D takes the next one and turns red (blue when expired), and A and C
                    // stay white.
                    if (tag2) {
                        // 2
                        rl_option.setBackgroundResource(R.mipmap.ev_icon_choice_green);
                        // When expired the letter stays visible; otherwise the letter is swapped
                        // for the state icon only if the student's answer equals the standard
                        // answer, so a correct option the student missed keeps its letter.
                        if (taskControlBean != null && taskControlBean.getExpired()){
                            tv_index.setVisibility(VISIBLE);
                            img_state.setVisibility(INVISIBLE);
                        }else {
                        if (TextUtils.equals(item.getStuAnswer(), item.getItemAnswer())){
                            tv_index.setVisibility(INVISIBLE);
                            img_state.setVisibility(VISIBLE);
                        }}

                        tv_index.setTextColor(0xFFFFFFFF);

                    } else {

                        // 3
                        boolean tag3 = TextUtils.equals(item.getStuAnswer(), childOption.getOptionIndex());
                        if (tag3) {
                            if (taskControlBean != null && taskControlBean.getExpired()){
                                rl_option.setBackgroundResource(R.mipmap.ev_icon_choice_blue);
                            }else {
                                rl_option.setBackgroundResource(R.mipmap.ev_icon_choice_red);
                            }
                            tv_index.setTextColor(0xFFFFFFFF);

                            // Checked after the red or blue background is set, so for genre "14"
                            // with a positive score the student's pick is repainted green with the
                            // state icon whatever the expired flag.
                            boolean tag4 = TextUtils.equals(genreID, "14") && item.getEvalScore() > 0;
                            //题型14时，只要得分大于0分就算正确
                            if (tag4) {
                                rl_option.setBackgroundResource(R.mipmap.ev_icon_choice_green);
                                tv_index.setVisibility(INVISIBLE);
                                img_state.setVisibility(VISIBLE);
                            }

                        } else {

                            // 其余选项
                            rl_option.setBackgroundResource(R.mipmap.ev_icon_choice_white);
                            tv_index.setTextColor(0xFF666666);

                        }
                    }

                }

            }

        }
    }


}
