/*
 * Concrete binding for the paragraph sort layout. The constructor lets mapBindings fill a
 * four-slot array from the root, with slot 0 the root ConstraintLayout and slots 1 to 3 the ids
 * placed by sViewsWithIds. It then passes those views to EvViewParagraphSortBinding. mDirtyFlags
 * is touched only under synchronized(this): invalidateAll sets it, hasPendingBindings checks it,
 * and executeBindings zeroes it, having no variables or observed fields to apply.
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

public class EvViewParagraphSortBindingImpl extends EvViewParagraphSortBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.child_statistics_view, 1);
        sViewsWithIds.put(R.id.tv_child_ask, 2);
        sViewsWithIds.put(R.id.option_rv, 3);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public EvViewParagraphSortBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EvViewParagraphSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so bindings[3]
        // (option_rv) comes before bindings[2] (tv_child_ask).
        super(bindingComponent, root, 0
            , (ChildStatisticsView) bindings[1]
            , (RecyclerView) bindings[3]
            , (InteractWebView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on root, and
        // invalidateAll schedules the first rebind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is written before requestRebind, so hasPendingBindings reports true until the
        // rebind has run.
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
