/*
 * Implements the tutor binding with no variables, no expressions and no observed fields, so its
 * only work is finding views and keeping the rebind bookkeeping. The constructor maps five id'd
 * views plus the root, and any later rebind just clears the single dirty bit.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OsFragmentOutSchoolTutorBindingImpl extends OsFragmentOutSchoolTutorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 hold the id'd views and slot 0 is the root, which is why mapBindings gets a
        // count of 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.top_view, 1);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.top_bg, 2);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_out_title, 3);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.view_pager, 4);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.my_view_pager, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OsFragmentOutSchoolTutorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OsFragmentOutSchoolTutorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observed-field slots, which is why onFieldChange's switch is
        // empty.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.wangpeiyuan.cycleviewpager2.CycleViewPager2) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and just marks a rebind as pending.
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
        // Every variable id is reported as accepted, yet the value is never stored or read.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only clears the pending state that
        // hasPendingBindings checks.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
