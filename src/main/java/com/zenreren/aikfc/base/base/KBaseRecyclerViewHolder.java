/*
 * Wraps the item view that KBaseRecyclerAdapter's getHolderView supplies and keeps its own
 * reference to it, returned by getConvertView.
 */
package com.zenreren.aikfc.base.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder that keeps the item view as convertView.
 */
public class KBaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    private final View convertView;

    public KBaseRecyclerViewHolder(View convertView) {
        super(convertView);
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }
}
