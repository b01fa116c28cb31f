/*
 * Implements the one-to-one header binding as pure view lookup, because the layout has no
 * variables, expressions or observed fields. A static table assigns each of fifteen view ids a
 * slot. The constructor has mapBindings fill a 16-slot array and casts each slot into the matching
 * field. The rebind machinery only tracks one pending bit, which executeBindings clears.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OsHeaderOne2oneTopBindingImpl extends OsHeaderOne2oneTopBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run from 1 to 15 in the order listed, and slot 0 is the root
        // ConstraintLayout; the 16 passed to mapBindings must equal the highest slot plus one.
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.view_cir_bg, 1);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.waveView, 2);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.cb, 3);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_grammar_title, 4);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_grammar_value, 5);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_grammar_up, 6);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.iv_icon_1, 7);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_test_skills, 8);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_test_skills_value, 9);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.iv_icon_2, 10);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_have_tutor_test_skills, 11);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_have_tutor_test_skills_value, 12);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.iv_icon_3, 13);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_need_tutor_test_skills, 14);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_need_tutor_test_skills_value, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OsHeaderOne2oneTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private OsHeaderOne2oneTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical field order, so slots are read out of order:
        // the first view comes from slot 3 and viewCirBg from slot 1. A wrong index shows up as a
        // ClassCastException at the cast, or as a field holding the wrong view of the same type.
        super(bindingComponent, root, 0
            , (com.zenreren.aikfc.base.uikit.CircleProgress) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (com.zenreren.aikfc.base.uikit.OsWaveView) bindings[2]
            );
        // The root is kept privately with its lookup tag cleared and is not exposed as a public
        // field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single 0x1 bit so that a first, empty bind is scheduled.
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
        // Any variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because the 0 passed to the parent constructor leaves no observed-field slots.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind, which makes hasPendingBindings false until
        // invalidateAll sets 0x1 again.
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
