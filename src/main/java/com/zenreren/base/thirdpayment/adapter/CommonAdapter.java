/*
 * Adapter base that reuses recycled item views through CommonViewHolder and hands each one, with
 * its position and item, to the subclass's fillItemData.
 */
package com.zenreren.base.thirdpayment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** A list/grid adapter over one item layout; subclasses fill each item's views. */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected final Context context;
    private final int layoutId;
    private final List<T> data;

    public CommonAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, layoutId);
        // Called for every item, on new and recycled views alike, so fillItemData must set every
        // view it uses or the old values stay.
        fillItemData(holder, position, getItem(position));
        return holder.getContentView();
    }

    protected abstract void fillItemData(CommonViewHolder holder, int position, T item);
}
