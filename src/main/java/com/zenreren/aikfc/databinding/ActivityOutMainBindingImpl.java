/*
 * Fills the ActivityOutMainBinding fields from a mapped view tree and tracks rebinding with a
 * dirty flag. The public constructor has mapBindings collect the root and the seven views with IDs
 * into an array. The private constructor then casts the slots into the base fields, tags the root
 * and marks everything dirty. With no variables or observable fields, executeBindings only clears
 * the flag.
 */
package com.zenreren.aikfc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityOutMainBindingImpl extends ActivityOutMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array. mapBindings is given 8 slots: the 7
     * indices here plus slot 0, which the constructor reads as the root ConstraintLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenreren.aikfc.R.id.mViewPager, 1);
        sViewsWithIds.put(com.zenreren.aikfc.R.id.alphaIndicator, 2);
        sViewsWithIds.put(com.zenreren.aikfc.R.id.tb1, 3);
        sViewsWithIds.put(com.zenreren.aikfc.R.id.tb2, 4);
        sViewsWithIds.put(com.zenreren.aikfc.R.id.tb3, 5);
        sViewsWithIds.put(com.zenreren.aikfc.R.id.tb4, 6);
        sViewsWithIds.put(com.zenreren.aikfc.R.id.tb5, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOutMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityOutMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot numbers: alphaIndicator comes
        // from slot 2 and mViewPager from slot 1.
        super(bindingComponent, root, 0
            , (com.yinglan.alphatabs.AlphaTabsIndicator) bindings[2]
            , (com.zenreren.aikfc.base.widget.MyViewPager) bindings[1]
            , (com.yinglan.alphatabs.AlphaTabView) bindings[3]
            , (com.yinglan.alphatabs.AlphaTabView) bindings[4]
            , (com.yinglan.alphatabs.AlphaTabView) bindings[5]
            , (com.yinglan.alphatabs.AlphaTabView) bindings[6]
            , (com.yinglan.alphatabs.AlphaTabView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root view carried during mapping; setRootTag then tags the root with
        // this binding so that a later lookup on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit as the pending marker. requestRebind then schedules
                // executeBindings, which resets the flag.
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
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            // The field starts with every bit set, so a fresh instance reports pending bindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
