/*
 * Builds a two-level subtitle picker in a RecyclerView: one header row per entry of
 * subTitleTypeList, each with a nested SubtitleSubItemAdapter listing numbered subtitles. With two
 * rows, row 0 is the HTML document option with no sub-items and row 1 holds the subtitles. With
 * any other row count, every row lists subTitleCount subtitles. selectType and subTitleSelectIndex
 * are shared by all rows. A click updates them, refreshes every row and reports (type, index) to
 * ChangeSubTitleCallBack.
 */
package com.mellevia.stu.dialoglib.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.stu.dialoglib.R;

import java.util.List;

/**
 *   desc   : 选择字幕
 */
public class SubTitleChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> subTitleTypeList;
    private int subTitleCount;
    private int selectType;   //字幕类型是0--英文HTML    1 -- 英文字幕
    /**
     * -1 means no subtitle is chosen, which is what lets the HTML mark show.
     */
    private int subTitleSelectIndex=-1;   //选择的下标
    private ChangeSubTitleCallBack changeSubTitleCallBack;

    /**
     * Time of the last accepted click. Header and sub-item clicks share it, so any click within
     * 500 ms of the previous accepted one is dropped.
     */
    private long time;

    public SubTitleChoiceAdapter(List<String> subTitleTypeList, int subTitleCount) {
        this.subTitleTypeList = subTitleTypeList;
        this.subTitleCount = subTitleCount;
        // With a single entry there is only the subtitle list, so the first subtitle is
        // preselected. Otherwise the adapter starts on the HTML document with no subtitle chosen.
        selectType = subTitleTypeList.size() == 1 ? 1 : 0;
        subTitleSelectIndex = subTitleTypeList.size() == 1 ? 0 : -1;
    }

    public SubTitleChoiceAdapter(List<String> subTitleTypeList, int subTitleCount, int selectType, int subTitleSelectIndex) {
        this.subTitleTypeList = subTitleTypeList;
        this.subTitleCount = subTitleCount;
        if (subTitleTypeList.size() == 1) {
            // This assigns the parameter, not the field. For a one-entry list the stored type
            // becomes 1, and the reset below is skipped.
            selectType = 1;
        }
        this.selectType = selectType;
        // With type 0 on a multi-entry list the passed index is discarded. For example, two
        // entries, type 0 and index 3 store index -1.
        if (selectType == 0) {
            subTitleSelectIndex = subTitleTypeList.size() == 1 ? 0 : -1;
        }
        this.subTitleSelectIndex = subTitleSelectIndex;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_list_item_subtitle_head, parent, false);
        return new SubTitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubTitleViewHolder subTitleViewHolder = (SubTitleViewHolder) holder;
        subTitleViewHolder.initData(position);
    }

    @Override
    public int getItemCount() {
        return subTitleTypeList.size();
    }


    private class SubTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_type;
        private RecyclerView recyclerView;
        /**
         * Each header row owns its nested adapter. It starts with zero items, and initData sets
         * the real count.
         */
        private final SubtitleSubItemAdapter subtitleSubItemAdapter;

        private SubTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_type = itemView.findViewById(R.id.tv_subtitle_type);
            tv_type.setOnClickListener(this);
            recyclerView = itemView.findViewById(R.id.recyclerView_subtitle_item);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            subtitleSubItemAdapter = new SubtitleSubItemAdapter(0);
            recyclerView.setAdapter(subtitleSubItemAdapter);
            subtitleSubItemAdapter.setOnItemClickListener(new SubtitleSubItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (System.currentTimeMillis() - time < 500) {
                        return;
                    }

                    time = System.currentTimeMillis();
                    // selectType is not changed here. The HTML mark still clears, because it also
                    // requires the index to be -1. The full refresh rebinds every header, which
                    // pushes the new index into each nested adapter.
                    subTitleSelectIndex = position;
                    notifyDataSetChanged();
                    if (null != changeSubTitleCallBack) {
                        changeSubTitleCallBack.changeSubTitle(1, position);
                    }
                }
            });

        }

        private void initData(int position) {
            // The tag carries the row position that onClick reads back.
            tv_type.setTag(position);
            tv_type.setText(subTitleTypeList.get(position));
            if (getItemCount() == 2) {
                // Row 0 gets the HTML icon and shows the right-hand selected mark only when the
                // type is 0 and no subtitle is chosen. Row 1 gets the subtitle icon.
                tv_type.setCompoundDrawablesWithIntrinsicBounds(position==0? R.mipmap.dialog_icon_high_content:R.mipmap.dialog_icon_subtitle, 0, position == 0 && selectType == 0 && subTitleSelectIndex==-1? R.mipmap.dialog_icon_subtitle_selected : 0, 0);
                // The HTML row gets zero sub-items, and the subtitle row gets subTitleCount.
                subtitleSubItemAdapter.setSubTitleCount(position==0? 0: subTitleCount);
                // setSubTitleCount already requested a rebind, and nested rows are bound on a
                // later layout pass, after this index is stored.
                subtitleSubItemAdapter.setShowIndex(subTitleSelectIndex);
            } else {
                tv_type.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dialog_icon_subtitle, 0, 0, 0);
                subtitleSubItemAdapter.setSubTitleCount(subTitleCount);
                subtitleSubItemAdapter.setShowIndex(subTitleSelectIndex);
            }
        }

        @Override
        public void onClick(View v) {
            if (System.currentTimeMillis() - time < 500) {
                return;
            }
            time = System.currentTimeMillis();
            int position = (int) v.getTag();
            Log.e("eeee", "position:" + position + "...subTitleTypeList.size():" + subTitleTypeList.size());
            //0--HTML文档        1--字幕1     2--字幕2
            switch (position) {
                case 0:
                    //英文HTML
                    if (subTitleTypeList.size() > 1) {
                        subTitleSelectIndex=-1;
                        selectType=0;
                        notifyDataSetChanged();
                        if (null != changeSubTitleCallBack) {
                            // Reports (0, 0) for the HTML document.
                            changeSubTitleCallBack.changeSubTitle(selectType, position);
                        }
                    }
                    break;
                default:
                    //字幕选择

                    break;
            }
        }
    }


    public interface ChangeSubTitleCallBack {
        /**
         * selectType is 0 with index 0 for the HTML document, or 1 with the chosen subtitle
         * position.
         */
        void changeSubTitle(int selectType, int index);
    }

    /**
     * Without a callback, selections still update the UI, but nothing is reported.
     */
    public void setChangeSubTitleCallBack(ChangeSubTitleCallBack changeSubTitleCallBack) {
        this.changeSubTitleCallBack = changeSubTitleCallBack;
    }

}
