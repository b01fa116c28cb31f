/*
 * Builds the binding from an already inflated view tree. mapBindings walks the tree once and fills
 * a 10-slot array, with the root at slot 0 and the nine ids from sViewsWithIds after it. The
 * private constructor casts those slots into the superclass fields. A single dirty-flag word
 * drives the rebind cycle: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is nonzero.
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
 * Concrete binding for aibk_activity_wrong_ques. It binds no variables, so it only exposes the views.
 */
public class AibkActivityWrongQuesBindingImpl extends AibkActivityWrongQuesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because no included layout needs a binding of its own.
        sIncludes = null;
        // Slot 0 is the root; each view id below has its own slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.btn_collect, 2);
        sViewsWithIds.put(R.id.btn_export, 3);
        sViewsWithIds.put(R.id.btn_knowledge, 4);
        sViewsWithIds.put(R.id.btn_note, 5);
        sViewsWithIds.put(R.id.btn_reason, 6);
        sViewsWithIds.put(R.id.btn_show_answer, 7);
        sViewsWithIds.put(R.id.tv_child_index, 8);
        sViewsWithIds.put(R.id.viewpager2, 9);
    }
    /**
     * -1 sets every bit, so the binding counts as dirty until the constructor's invalidateAll
     * narrows the value to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.view.ViewGroup mboundView0;

    public AibkActivityWrongQuesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root at 0 plus the nine ids mapped to 1 through 9. It must
        // grow if an id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AibkActivityWrongQuesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index must match sViewsWithIds and the superclass parameter order. A mismatch
        // puts the wrong view in a field or fails the cast.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Clears the "layout/..._0" marker from the root once the mapper has used it; setRootTag
        // then links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is in use, as the one flag standing for everything.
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
        // The layout declares no variables.
        boolean variableSet = true;
        // Returns true for any id even though nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The same monitor guards every read and write of mDirtyFlags. Java does not guarantee
            // that writes to a non-volatile long are atomic without it.
            mDirtyFlags = 0;
        }
    }
}
