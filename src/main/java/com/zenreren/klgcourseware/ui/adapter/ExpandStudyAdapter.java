/*
 * Shows a list of ExpendStudyBean items in a RecyclerView, one inflated klg_list_item_expand_train
 * row each. Tapping an item's name opens its web address in an external viewer. The adapter keeps
 * the list it was given rather than a copy, so the caller must notify the adapter after changing
 * that list.
 */
package com.zenreren.klgcourseware.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.expendStudy.ExpendStudyBean;
import com.zenreren.klgcourseware.manager.KlgCourseWareManager;
import com.zenreren.klgcourseware.utils.KlgTimeUtils;

import java.util.List;

public class ExpandStudyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final List<ExpendStudyBean> expendStudyBeanList;

    public ExpandStudyAdapter(List<ExpendStudyBean> expendStudyBeans) {
        this.expendStudyBeanList = expendStudyBeans;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.klg_list_item_expand_train, parent, false);

        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates VH.
        VH vh = (VH) holder;
        vh.initData(expendStudyBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return expendStudyBeanList.size();
    }

    public static class VH extends RecyclerView.ViewHolder {

        public VH(@NonNull View itemView) {
            super(itemView);

        }

        /**
         * Looks up each view on every bind instead of caching it in the holder. All text and
         * visibility is rewritten each time, so a recycled row never keeps the previous item's
         * values.
         */
        private void initData(ExpendStudyBean expendStudyBean) {
            TextView tv_name = itemView.findViewById(R.id.tv_name);
            tv_name.setText(expendStudyBean.getResName());

            TextView tv_sub_name = itemView.findViewById(R.id.tv_sub_name);
            tv_sub_name.setText(expendStudyBean.getResIntro());

            TextView tv_author = itemView.findViewById(R.id.tv_author);
            // Author and duration always show with their labels; the duration text comes from
            // KlgTimeUtils.getStudyTime.
            tv_author.setText(String.format("作者：%s", expendStudyBean.getAuthor()));

            TextView tv_time = itemView.findViewById(R.id.tv_time);
            tv_time.setText(String.format("时长：%s", KlgTimeUtils.getStudyTime(expendStudyBean.getResDuration())));

            TextView tv_other = itemView.findViewById(R.id.tv_other);
            // The text is set even when the notes are empty; the check below decides whether it is
            // seen, and a null or empty value collapses the row with GONE.
            tv_other.setText(String.format("其他说明：%s", expendStudyBean.getOtherNotes()));
            if (expendStudyBean.getOtherNotes() != null && !TextUtils.isEmpty(expendStudyBean.getOtherNotes())) {
                tv_other.setVisibility(View.VISIBLE);
            } else {
                tv_other.setVisibility(View.GONE);
            }

            if (expendStudyBean.getResIntro() != null && !TextUtils.isEmpty(expendStudyBean.getResIntro())) {
                tv_sub_name.setVisibility(View.VISIBLE);
            } else {
                tv_sub_name.setVisibility(View.GONE);
            }

            // The 500 ms debounce uses the static KlgCourseWareManager.subClickTime, so a tap on
            // one row also blocks taps on every other row within that window.
            tv_name.setOnClickListener(v -> {
                if (System.currentTimeMillis() - KlgCourseWareManager.subClickTime < 500) {
                    return;
                }
                KlgCourseWareManager.subClickTime = System.currentTimeMillis();

                // Nothing happens for a null or empty address. A failure to start the viewer, such
                // as no app handling the URI, is caught and only logged, so the tap is silently
                // ignored.
                if (expendStudyBean.getWebUrl() != null && !TextUtils.isEmpty(expendStudyBean.getWebUrl())) {
                    Uri uri = Uri.parse(expendStudyBean.getWebUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        itemView.getContext().startActivity(intent);
                    } catch (Exception e) {
                        Log.e("aaaaa", "error:" + e);
                    }
                }
            });

        }

    }
}
