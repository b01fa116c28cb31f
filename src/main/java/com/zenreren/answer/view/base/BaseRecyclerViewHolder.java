/*
 * BaseRecyclerAdapter wraps each getHolderView result in one of these, and binders read the view
 * back through getConvertView.
 */
package com.zenreren.answer.view.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder that keeps the item view as convertView.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    private final View convertView;

    public BaseRecyclerViewHolder(View convertView) {
        super(convertView);
        this.convertView = convertView;
    }

    /**
     * Returns the same view as itemView.
     */
    public View getConvertView() {
        return convertView;
    }
}
