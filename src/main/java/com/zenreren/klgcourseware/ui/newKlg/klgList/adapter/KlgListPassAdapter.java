/*
 * Binds passed knowledge-point cards to the same row layout and flow as KlgListAdapter. Its
 * holders relabel the practice button and give it a restudy icon. A tap on the button hands the
 * row's position back to the adapter, which stores the card's code in the shared
 * KlgManager.klgConfigBean and opens the card screen.
 */
package com.zenreren.klgcourseware.ui.newKlg.klgList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean;
import com.zenreren.klgcourseware.entity.newKlg.klgList.KlgCardSimpleBean;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;

import java.util.List;

public class KlgListPassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Last accepted click time in milliseconds, shared by all rows; it starts at 0, so the first
     * tap always goes through.
     */
    private long time;

    /**
     * Held by reference; after changing the list, the caller must notify the adapter for the rows
     * to match.
     */
    private final List<KlgCardSimpleBean> listData;

    public KlgListPassAdapter(List<KlgCardSimpleBean> listData) {
        this.listData = listData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.klg_list_item_klg_layout, parent, false);
        return new KlgVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Safe because onCreateViewHolder builds only this adapter's KlgVH.
        KlgVH klgVH = (KlgVH) holder;
        KlgCardSimpleBean klgCardSimpleBean = listData.get(position);
        klgVH.initData(klgCardSimpleBean);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public static class KlgVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        public KlgVH(@NonNull View itemView) {
            super(itemView);
            // Every holder here is made by this adapter, so relabelling once in the constructor is
            // enough and survives recycling; initData never resets this button.
            TextView tv_practice = itemView.findViewById(R.id.tv_practice);
            tv_practice.setOnClickListener(this);
            tv_practice.setText("去巩固");
            // Puts the icon at the start edge, which is the right side in right-to-left layouts.
            tv_practice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.klg_icon_restudy, 0, 0, 0);
        }

        private void initData(KlgCardSimpleBean klgCardSimpleBean) {
            TextView tv_name = itemView.findViewById(R.id.tv_name);
            TextView tv_meaning = itemView.findViewById(R.id.tv_meaning);
            // Index, a dot and the name, e.g. index 12 and name "run" give "12.run".
            tv_name.setText(String.format("%s%s%s", klgCardSimpleBean.getIndex(), ".", klgCardSimpleBean.getKlgName()));
            tv_meaning.setText(klgCardSimpleBean.getKlgMeaning());
            // The badge is removed from layout when the card is not being studied.
            itemView.findViewById(R.id.tv_learning).setVisibility(klgCardSimpleBean.isStudying() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // The check guards the cast; the position is read at click time, not when the row was
            // bound.
            if (getBindingAdapter() instanceof KlgListPassAdapter) {
                ((KlgListPassAdapter) getBindingAdapter()).onClick(v.getContext(), getBindingAdapterPosition());
            }
        }
    }

    private void onClick(Context context, int position) {
        // Taps on any row within 500 ms of the last accepted one are dropped.
        if (System.currentTimeMillis() - time < 500) return;
        time = System.currentTimeMillis();
        KlgCardSimpleBean klgCardSimpleBean = listData.get(position);

        KlgConfigBean klgConfigBean = KlgManager.klgConfigBean;
        // Changes the shared config object in KlgManager in place before it is passed on to open
        // the card screen.
        klgConfigBean.setKlgCode(klgCardSimpleBean.getKlgCode());
        KlgManager.gotoKlgCardMainActivity(context, klgConfigBean);
    }
}
