/*
 * Concrete binding whose root is the EvScrollView itself. mapBindings fills three slots: slot 0
 * holds the root, and slots 1 and 2 hold interact_wv and answer_analysis_view as placed by
 * sViewsWithIds. Dirty state lives in mDirtyFlags, guarded by synchronized(this): invalidateAll
 * sets it and requests a rebind, hasPendingBindings reports it, and executeBindings, having
 * nothing to bind, only clears it.
 */
package com.zenreren.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.component.InteractWebView;
import com.zenreren.answer.widget.EvScrollView;
import com.zenreren.answer.widget.combinationView.AnswerAnalysisVPView;

public class EvViewParagraphSortLookingBindingImpl extends EvViewParagraphSortLookingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.interact_wv, 1);
        sViewsWithIds.put(R.id.answer_analysis_view, 2);
    }
    /**
     * Every bit stays set until the constructor's invalidateAll replaces it with 0x1; any nonzero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public EvViewParagraphSortLookingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EvViewParagraphSortLookingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AnswerAnalysisVPView) bindings[2]
            , (InteractWebView) bindings[1]
            , (EvScrollView) bindings[0]
            );
        // The root has no field of its own, so its layout tag is cleared through scrollView, the
        // superclass field that received bindings[0].
        this.scrollView.setTag(null);
        setRootTag(root);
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
