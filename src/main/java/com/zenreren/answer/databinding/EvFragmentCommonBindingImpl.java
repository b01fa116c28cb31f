/*
 * Implements the common fragment binding by mapping the layout into six slots. Three slots feed
 * the inherited public fields, and the root, a split view and an included handler binding are kept
 * privately. Dirty flags track whether a rebind is pending: invalidateAll marks one bit and
 * requests a rebind, while executeBindings only clears the flags and pushes no data to views. The
 * presenter is the only settable variable and is stored without triggering a rebind.
 */
package com.zenreren.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.answer.BR;
import com.zenreren.answer.R;

public class EvFragmentCommonBindingImpl extends EvFragmentCommonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns the three ID-located views to array slots 3, 4 and 5; slots 0 to 2 hold the
        // root, the split view and the included layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.interact_wv, 3);
        sViewsWithIds.put(R.id.fl_quesBody, 4);
        sViewsWithIds.put(R.id.fl_answer, 5);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.zenreren.aikfc.base.widget.SplitView mboundView1;
    @Nullable
    private final com.zenreren.answer.databinding.EvIncludeCenterHandlerViewBinding mboundView11;

    public EvFragmentCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a six-element array covering slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EvFragmentCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 4 and 3 are passed in the superclass parameter order flAnswer, flQuesBody,
        // interactWv, and the 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.zenreren.answer.component.InteractWebView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the binding marker once the view has been collected into the
        // array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.zenreren.aikfc.base.widget.SplitView) bindings[1];
        this.mboundView1.setTag(null);
        // The included layout is optional here; when slot 2 is empty the inner binding stays null.
        this.mboundView11 = bindings[2] != null ? com.zenreren.answer.databinding.EvIncludeCenterHandlerViewBinding.bind((android.view.View) bindings[2]) : null;
        // Records this binding on the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag reads and writes happen under the instance lock so that calls from different
        // threads see consistent values.
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Returns true only for BR.presenter; any other ID leaves the binding unchanged and
        // reports false.
        if (BR.presenter == variableId) {
            setPresenter((com.zenreren.answer.view.base.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.zenreren.answer.view.base.Presenter Presenter) {
        // Stores the reference only: no dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Returns false because there are no observed local fields to report changes for.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings report false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
