/*
 * Concrete binding for the read match layout, rooted in a ConstraintLayout. mapBindings fills a
 * five-slot array from the root, with slot 0 the root and slots 1 to 4 the ids placed by
 * sViewsWithIds. The constructor hands those views to EvViewReadMatchBinding, registers itself
 * with setRootTag and marks itself dirty. mDirtyFlags, accessed under synchronized(this), is set
 * by invalidateAll, read by hasPendingBindings and zeroed by executeBindings, which has no
 * variables to apply.
 */
package com.zenreren.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.NestedScrollableHost;
import com.zenreren.answer.widget.combinationView.ChildStatisticsView;

public class EvViewReadMatchBindingImpl extends EvViewReadMatchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot indices are child_statistics_view 1, scrollhost 2, vp_child_ask 3 and option_rv 4;
        // the constructor's size of 5 covers the highest index plus the root slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.child_statistics_view, 1);
        sViewsWithIds.put(R.id.scrollhost, 2);
        sViewsWithIds.put(R.id.vp_child_ask, 3);
        sViewsWithIds.put(R.id.option_rv, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public EvViewReadMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EvViewReadMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the superclass parameters, so bindings[4] (option_rv) is passed
        // second, ahead of slots 2 and 3.
        super(bindingComponent, root, 0
            , (ChildStatisticsView) bindings[1]
            , (RecyclerView) bindings[4]
            , (NestedScrollableHost) bindings[2]
            , (ViewPager2) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
