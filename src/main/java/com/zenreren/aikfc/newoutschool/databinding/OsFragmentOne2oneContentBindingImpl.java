/*
 * Binds os_fragment_one2one_content, a layout with no variables or expressions. The constructor
 * maps the root LinearLayout into slot 0 and the RecyclerView into slot 1, then passes the
 * RecyclerView to the base with zero observable slots. It then invalidates so that one pass runs.
 * That pass, like any later one, only clears the single dirty bit 0x1.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with no variables; executeBindings only clears the dirty flag.
 */
public class OsFragmentOne2oneContentBindingImpl extends OsFragmentOne2oneContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; every view with an id has the slot after it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.recycler_data, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OsFragmentOne2oneContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the bindings array size: slot 0 for the root and slot 1 for recycler_data.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OsFragmentOne2oneContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules the one binding pass.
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
            // Nothing is stored and the id is not checked; true comes back for any variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slot is ever registered, so no field change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
