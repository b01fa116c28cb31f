/*
 * Concrete binding for the listen-match layout, built from a ViewDataBinding mapping of the
 * inflated tree. The static table assigns slots 1 to 3 to the result include, the web view and the
 * answer frame, and slot 0 holds the ConstraintLayout root. The private constructor casts each
 * slot into the base class fields. No variables or observed fields are bound, so the only state is
 * mDirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package com.zenreren.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.component.InteractWebView;

public class EvFragmentListenMatchBindingImpl extends EvFragmentListenMatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its index in the array mapBindings returns. The count of 4
        // passed below must exceed the highest index, which is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.result_view, 1);
        sViewsWithIds.put(R.id.interact_wv, 2);
        sViewsWithIds.put(R.id.fl_answer, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public EvFragmentListenMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EvFragmentListenMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include's root view is wrapped in its own binding; an empty slot 1 yields null
        // instead.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (InteractWebView) bindings[2]
            , bindings[1] != null ? EvDialogLayoutPhrasalContextResultBinding.bind((View) bindings[1]) : null
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and requests a rebind, so hasPendingBindings reports true
        // until the first executeBindings pass resets it to 0.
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
        // Accepts any variableId and reports it as set, storing nothing.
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
