/*
 * Concrete binding for the listen-match child layout. mapBindings fills a five-slot array from the
 * inflated tree: slot 0 is the ConstraintLayout root and slots 1 to 4 are the views listed in
 * sViewsWithIds. The private constructor casts those slots into the base class fields. Nothing is
 * bound to variables or observables, so binding passes only reset mDirtyFlags, which invalidateAll
 * sets and executeBindings clears.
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

import com.zenreren.answer.R;
import com.zenreren.answer.component.InteractWebView;
import com.zenreren.answer.widget.combinationView.ChildStatisticsView;

public class EvFragmentListenMatchChildBindingImpl extends EvFragmentListenMatchChildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These indexes decide the casts below: slot 1 is the result include, 2 the ask web view,
        // 3 the statistics view and 4 the option list. Changing one index needs the matching cast
        // changed too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.result_view, 1);
        sViewsWithIds.put(R.id.tv_child_ask, 2);
        sViewsWithIds.put(R.id.child_statistics_view, 3);
        sViewsWithIds.put(R.id.option_rv, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public EvFragmentListenMatchChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EvFragmentListenMatchChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes its fields in alphabetical order, so the slots are passed out
        // of index order: 3, 4, 1, then 2.
        super(bindingComponent, root, 0
            , (ChildStatisticsView) bindings[3]
            , (RecyclerView) bindings[4]
            , bindings[1] != null ? EvDialogLayoutPhrasalContextResultBinding.bind((View) bindings[1]) : null
            , (InteractWebView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks flag 0x1 and requests a rebind, so the first executeBindings clears the flags and
        // hasPendingBindings then returns false.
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
