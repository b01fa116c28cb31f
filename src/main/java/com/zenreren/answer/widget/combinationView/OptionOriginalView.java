/*
 * Lists a child question's options in the same layouts as OptionLookingView but highlights only
 * the standard answer, ignoring the student's answer and the expired flag. setChild wraps the
 * child's options and first Item in a new Adapter, and each ViewHolder resets its row before
 * painting it. The matching option gets the green background with white text and every other
 * option the white background with grey text.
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
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.ChildOption;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.util.DpUtils;
import com.zenreren.answer.util.RichTextUtils;

import java.util.List;

public class OptionOriginalView extends RelativeLayout {

    private RecyclerView recyclerView;

    public OptionOriginalView(Context context) {
        super(context);
        init(context);
    }

    public OptionOriginalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OptionOriginalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.ev_layout_option_looking, this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

    }

    /**
     * When child and its item list are non-null, the item list must be non-empty and the option
     * list non-null; a null child keeps the current adapter.
     */
    public void setChild(Child child, String genreID) {
        if (child != null && child.getItemList() != null) {
            Item item = child.getItemList().get(0);
            Adapter adapter = new Adapter(child.getChildOptionList(), item, genreID);
            recyclerView.setAdapter(adapter);
        }
    }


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
                int bottomMargin = DpUtils.dip2px(itemView.getContext(), 14);
                // The last row gets no bottom padding and the others 14dp converted to pixels, so
                // spacing appears only between options.
                rl_parent.setPadding(0, 0, 0, isLast ? 0 : bottomMargin);

                View rl_option = itemView.findViewById(R.id.rl_option);
                View img_state = itemView.findViewById(R.id.img_state);
                // Reset on every bind because a recycled row may have shown another option; the
                // state icon is never made visible in this view.
                tv_index.setVisibility(VISIBLE);
                img_state.setVisibility(INVISIBLE);

                String itemAnswer = item.getItemAnswer();

                // 标准答案展示：标准答案的首字符与选项序号一致时显示为绿底白字
                if (itemAnswer != null && itemAnswer.length() > 0 && TextUtils.equals(itemAnswer.charAt(0) + "", childOption.getOptionIndex())) {// 标准答案
                    rl_option.setBackgroundResource(R.mipmap.ev_icon_choice_green);
                    tv_index.setTextColor(0xFFFFFFFF);
                } else {
                    rl_option.setBackgroundResource(R.mipmap.ev_icon_choice_white);
                    tv_index.setTextColor(0xFF666666);
                }

            }

        }
    }


}
