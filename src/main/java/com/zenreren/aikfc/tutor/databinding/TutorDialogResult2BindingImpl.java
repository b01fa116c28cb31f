/*
 * Fills the twenty view fields of TutorDialogResult2Binding by mapping layout ids to slots of a
 * bindings array, with slot 0 holding the root ConstraintLayout. It declares no variables and
 * observes no fields, so its rebind does nothing beyond clearing the dirty flags. invalidateAll
 * marks a single bit, and executeBindings clears it, which ends the pending state.
 */
package com.zenreren.aikfc.tutor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.tutor.R;

public class TutorDialogResult2BindingImpl extends TutorDialogResult2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 20 hold views found by id; slot 0 is left for the root, which is read
        // separately as mboundView0.
        sViewsWithIds.put(R.id.cl_dialog_content, 1);
        sViewsWithIds.put(R.id.ll_train_num, 2);
        sViewsWithIds.put(R.id.tv_total, 3);
        sViewsWithIds.put(R.id.tv_total_train_num, 4);
        sViewsWithIds.put(R.id.ll_train_good_num, 5);
        sViewsWithIds.put(R.id.tv_good, 6);
        sViewsWithIds.put(R.id.tv_good_num, 7);
        sViewsWithIds.put(R.id.ll_train_bad_num, 8);
        sViewsWithIds.put(R.id.tv_bad, 9);
        sViewsWithIds.put(R.id.tv_bad_num, 10);
        sViewsWithIds.put(R.id.v_bg_cognitive, 11);
        sViewsWithIds.put(R.id.cl_cognitive, 12);
        sViewsWithIds.put(R.id.iv_cognitive, 13);
        sViewsWithIds.put(R.id.tv_cognitive, 14);
        sViewsWithIds.put(R.id.tv_cognitive_num, 15);
        sViewsWithIds.put(R.id.cl_gaokao, 16);
        sViewsWithIds.put(R.id.iv_gaokao, 17);
        sViewsWithIds.put(R.id.tv_gaokao, 18);
        sViewsWithIds.put(R.id.tv_gaokao_num, 19);
        sViewsWithIds.put(R.id.iv_close, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TutorDialogResult2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots cover the root in slot 0 plus the twenty id slots 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private TutorDialogResult2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches the empty switch in onFieldChange. The casts must follow the
        // parameter order of the superclass constructor.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root is the only view whose binding tag is cleared here; it stays linked to this
        // binding through setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since executeBindings does not test specific bits.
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
        // Reports every variable id as set and stores nothing, because this layout has no
        // variables to write to views.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero registered fields no id can arrive here in use, so every change report returns
        // false and causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass, so hasPendingBindings returns false after the
            // first rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
