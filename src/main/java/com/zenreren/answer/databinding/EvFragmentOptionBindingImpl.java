/*
 * Concrete data binding for ev_fragment_option. Its constructor has mapBindings walk the inflated
 * tree once and fill a seven-slot array. Slots 0 and 1 hold the ConstraintLayout root and the
 * SplitView, slot 2 holds the root of an included layout bound through
 * EvIncludeCenterHandlerViewBinding, and slots 3 to 6 hold the views listed in sViewsWithIds.
 * Those four become the base class's public fields. No expression is ever evaluated, so the
 * dirty-flag methods only record pending work and clear it.
 */
package com.zenreren.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.BR;
import com.zenreren.answer.R;

public class EvFragmentOptionBindingImpl extends EvFragmentOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. For example, fl_answer maps to 6,
        // which the constructor casts to FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.interact_wv, 3);
        sViewsWithIds.put(R.id.child_statistics_view, 4);
        sViewsWithIds.put(R.id.option_component, 5);
        sViewsWithIds.put(R.id.fl_answer, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.zenreren.aikfc.base.widget.SplitView mboundView1;
    @Nullable
    private final com.zenreren.answer.databinding.EvIncludeCenterHandlerViewBinding mboundView11;

    public EvFragmentOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length, one more than the highest index used, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EvFragmentOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenreren.answer.widget.combinationView.ChildStatisticsView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (com.zenreren.answer.component.InteractWebView) bindings[3]
            , (com.zenreren.answer.component.OptionComponent) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout left on this view once mapping has used it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.zenreren.aikfc.base.widget.SplitView) bindings[1];
        this.mboundView1.setTag(null);
        // The included binding is built only if its root was found; otherwise the field stays
        // null, which is why it is marked @Nullable.
        this.mboundView11 = (bindings[2] != null) ? com.zenreren.answer.databinding.EvIncludeCenterHandlerViewBinding.bind((android.view.View) bindings[2]) : null;
        // Tags the root with this binding, so a later lookup of the binding from the root view can
        // return this instance.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones. It replaces that value
        // with 0x2 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.presenter is recognised. Any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (BR.presenter == variableId) {
            setPresenter((com.zenreren.answer.view.base.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.zenreren.answer.view.base.Presenter Presenter) {
        // Stores the value without touching mDirtyFlags or notifying anything, so setting a
        // presenter schedules no rebind.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so no field change
        // ever invalidates this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate. Executing only resets the flags, so hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
