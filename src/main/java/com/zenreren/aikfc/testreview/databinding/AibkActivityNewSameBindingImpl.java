/*
 * Finds the layout's views by id, stores them in typed fields and tracks whether a rebind is
 * pending. A static table gives each of ten view ids a slot from 1 to 10. mapBindings fills an
 * 11-slot array from the root, with slot 0 holding the root ConstraintLayout, and the private
 * constructor casts the slots into the parent's fields. With nothing to bind, executeBindings only
 * clears the dirty flag.
 */
package com.zenreren.aikfc.testreview.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.testreview.R;

public class AibkActivityNewSameBindingImpl extends AibkActivityNewSameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar, 1);
        sViewsWithIds.put(R.id.BtnBack, 2);
        sViewsWithIds.put(R.id.TvPaperName, 3);
        sViewsWithIds.put(R.id.ll_topControlView, 4);
        sViewsWithIds.put(R.id.BtnNote, 5);
        sViewsWithIds.put(R.id.BtnFav, 6);
        sViewsWithIds.put(R.id.BtnAnswerSheet, 7);
        sViewsWithIds.put(R.id.RlQuesInfor, 8);
        sViewsWithIds.put(R.id.TvQuesIndex, 9);
        sViewsWithIds.put(R.id.frame_layout, 10);
    }
    /**
     * Dirty bits start at -1 so everything is marked dirty at creation; invalidateAll sets 1,
     * executeBindings clears to 0 and hasPendingBindings reports any nonzero value.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AibkActivityNewSameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AibkActivityNewSameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the table: R.id.BtnAnswerSheet maps to 7, so bindings[7] becomes
        // BtnAnswerSheet, the first field parameter.
        super(bindingComponent, root, 0
            , (com.zenreren.base.thirdpayment.view.BamImageView) bindings[7]
            , (com.zenreren.base.thirdpayment.view.BamImageView) bindings[2]
            , (com.zenreren.base.thirdpayment.view.BamImageView) bindings[6]
            , (com.zenreren.base.thirdpayment.view.BamImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so that later lookups on that view find it.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag updates share this object's lock with hasPendingBindings and executeBindings.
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
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
