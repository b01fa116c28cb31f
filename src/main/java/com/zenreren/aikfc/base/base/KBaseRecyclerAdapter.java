package com.zenreren.aikfc.base.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter base: subclasses give the item view for a view type in getHolderView and bind it in
 * onBindViewHolder. Java, so that subclasses may declare the parent and the view nullable or not.
 */
public abstract class KBaseRecyclerAdapter extends RecyclerView.Adapter<KBaseRecyclerViewHolder> {

    public abstract View getHolderView(ViewGroup parent, int position);

    @Override
    public KBaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new KBaseRecyclerViewHolder(getHolderView(parent, viewType));
    }
}
