/*
 * Binds the root view of a layout that has no variables and no observed fields, so each rebind
 * only clears its dirty flag. Construction maps the inflated views, keeps the root, tags it with
 * this binding and schedules the first rebind through invalidateAll.
 */
package com.zenreren.aikfc.testreview.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.testreview.R;

/**
 * Concrete binding for aibk_fragment_new_wrong. It binds no variables.
 */
public class AibkFragmentNewWrongBindingImpl extends AibkFragmentNewWrongBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only slot 0, the root, is used.
        sViewsWithIds = new SparseIntArray();
    }
    /**
     * Starts non-zero so hasPendingBindings reports true before the first executeBindings;
     * invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.view.ViewGroup mboundView0;

    public AibkFragmentNewWrongBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a one-slot array, which holds the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AibkFragmentNewWrongBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only schedules the rebind; executeBindings runs later and resets the flag to 0.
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
        // The layout declares no variables.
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
