/*
 * Binds a list of knowledge-point cards to rows that show an index, a name, a meaning and a
 * "learning" badge. Each row's practice button hands its position back to the adapter, which
 * writes that card's code into the shared KlgManager.klgConfigBean and opens the card screen
 * through KlgManager.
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

public class KlgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One timestamp for the whole adapter, so the 500 ms debounce covers every row together, not
     * each row alone.
     */
    private long time;

    /**
     * Kept by reference, so the caller must notify the adapter after changing this list.
     */
    private final List<KlgCardSimpleBean> listData;

    public KlgListAdapter(List<KlgCardSimpleBean> listData) {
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
        // The cast holds because onCreateViewHolder builds only KlgVH.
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
            // The listener is set once when the holder is made, and the position is read at click
            // time, so a recycled row never points at a stale card.
            itemView.findViewById(R.id.tv_practice).setOnClickListener(this);
        }

        private void initData(KlgCardSimpleBean klgCardSimpleBean) {
            TextView tv_name = itemView.findViewById(R.id.tv_name);
            TextView tv_meaning = itemView.findViewById(R.id.tv_meaning);
            // Index, a dot and the name, e.g. index 3 and name "apple" give "3.apple".
            tv_name.setText(String.format("%s%s%s", klgCardSimpleBean.getIndex(), ".", klgCardSimpleBean.getKlgName()));
            tv_meaning.setText(klgCardSimpleBean.getKlgMeaning());
            // GONE rather than INVISIBLE, so a row with no badge takes up no space for it.
            itemView.findViewById(R.id.tv_learning).setVisibility(klgCardSimpleBean.isStudying() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // getBindingAdapter returns the adapter that bound this holder; the check keeps the
            // cast from failing.
            if (getBindingAdapter() instanceof KlgListAdapter) {
                ((KlgListAdapter) getBindingAdapter()).onClick(v.getContext(), getBindingAdapterPosition());
            }
        }
    }

    private void onClick(Context context, int position) {
        if (System.currentTimeMillis() - time < 500) return;
        time = System.currentTimeMillis();
        KlgCardSimpleBean klgCardSimpleBean = listData.get(position);

        KlgConfigBean klgConfigBean = KlgManager.klgConfigBean;
        // Writes into the shared config object held by KlgManager, so any other reader of
        // klgConfigBean sees the new code too.
        klgConfigBean.setKlgCode(klgCardSimpleBean.getKlgCode());
        KlgManager.gotoKlgCardMainActivity(context, klgConfigBean);
    }
}
