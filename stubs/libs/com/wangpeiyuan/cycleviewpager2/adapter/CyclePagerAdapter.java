// Stand-in for CycleViewPager2's CyclePagerAdapter (com.wangpeiyuan.cycleviewpager2): repeats its real items without end, binding each page with the real item's index.
package com.wangpeiyuan.cycleviewpager2.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CyclePagerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract int getRealItemCount();

    public abstract void onBindRealViewHolder(VH holder, int position);

    @Override
    public int getItemCount() {
        int real = getRealItemCount();
        return real > 1 ? Integer.MAX_VALUE : real;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindRealViewHolder(holder, position % getRealItemCount());
    }
}
