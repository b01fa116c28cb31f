package com.zenreren.answer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mellevia.stu.dialoglib.widget.AutoFlowLayout;
import com.zenreren.answer.view.adapter.FlowAdapter;

/**
 * A flow layout of answer cells or text tokens that reports a tap on a child with its index. The
 * children are added directly or made by a FlowAdapter, one per item.
 */
public class ChildFlowLayout extends AutoFlowLayout {
    private OnItemClickListener onItemClickListener;
    private FlowAdapter<?> adapter;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public ChildFlowLayout(Context context) {
        super(context);
    }

    public ChildFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        for (int i = 0; i < getChildCount(); i++) {
            onViewAdded(getChildAt(i));
        }
    }

    public FlowAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(FlowAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i));
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (onItemClickListener != null) {
            child.setOnClickListener(v -> onItemClickListener.onItemClick(indexOfChild(v), v));
        }
    }
}
