package com.zenreren.answer.view.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter base: subclasses give the item view in getHolderView and bind it in onBindViewHolder.
 * As in XBaseRecyclerAdapter every position is its own view type, so getHolderView receives the
 * position.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    public abstract View getHolderView(ViewGroup parent, int position);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(getHolderView(parent, viewType));
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
