/*
 * Builds the concrete binding for the same-result answer sheet layout. Eight ids map to slots 1–8
 * of a 9-slot array that mapBindings fills once, with slot 0 as the LinearLayout root. The
 * constructor casts each slot into the superclass fields. With no variables and no observed
 * fields, its binding pass only clears the dirty flags held under the instance lock.
 */
package com.zenreren.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.R;

public class EvFragmentSameResultAnswerSheetBindingImpl extends EvFragmentSameResultAnswerSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot must be unique and below 9; for example, R.id.TvMyScoreRate is slot 2, passed
        // as the CountNumberView argument.
        sViewsWithIds.put(R.id.RlScoreView1, 1);
        sViewsWithIds.put(R.id.TvMyScoreRate, 2);
        sViewsWithIds.put(R.id.TvPercentSign, 3);
        sViewsWithIds.put(R.id.LlPassMessage, 4);
        sViewsWithIds.put(R.id.TvPassMessage1, 5);
        sViewsWithIds.put(R.id.TvPassMessage2, 6);
        sViewsWithIds.put(R.id.IvPassPicture, 7);
        sViewsWithIds.put(R.id.RvAnswerSheetParent, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EvFragmentSameResultAnswerSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EvFragmentSameResultAnswerSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, so slot 7, the picture, comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.zenreren.aikfc.base.widget.CountNumberView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value counts as pending for hasPendingBindings until executeBindings
            // resets it to 0.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
