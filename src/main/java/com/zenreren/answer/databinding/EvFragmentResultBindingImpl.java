/*
 * Wires the result screen to its views: a ConstraintLayout root holding three RelativeLayout
 * panels and a top view, plus three included layouts, each bound through its own ViewBinding (the
 * A, B and C result bindings). Construction walks the view tree once into an 8-slot array, hands
 * the panel slots to the superclass and binds the included layouts. The only variable is a
 * Presenter, which is stored but read by no view, so a binding pass only clears the dirty flags
 * under the instance lock.
 */
package com.zenreren.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.BR;
import com.zenreren.answer.R;

public class EvFragmentResultBindingImpl extends EvFragmentResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only fm_result_top is looked up by id, into slot 7; mapBindings fills the other slots
        // from the layout's own tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fm_result_top, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.zenreren.answer.databinding.EvFragmentResultABinding mboundView1;
    @NonNull
    private final com.zenreren.answer.databinding.EvFragmentResultBBinding mboundView2;
    @NonNull
    private final com.zenreren.answer.databinding.EvFragmentResultCBinding mboundView3;

    public EvFragmentResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: slot 0 is the root, 1–3 the panels, 4–6 the included layout roots
        // and 7 the top view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EvFragmentResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            );
        // Clears the tags mapBindings used to place these views, leaving the tags free for other
        // use.
        this.fmResult1.setTag(null);
        this.fmResult2.setTag(null);
        this.fmResult3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // An empty slot leaves the field null; otherwise bind throws a NullPointerException naming
        // the first required child missing from the included layout, as the C binding shows.
        this.mboundView1 = bindings[4] != null ? com.zenreren.answer.databinding.EvFragmentResultABinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView2 = bindings[5] != null ? com.zenreren.answer.databinding.EvFragmentResultBBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView3 = bindings[6] != null ? com.zenreren.answer.databinding.EvFragmentResultCBinding.bind((android.view.View) bindings[6]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value makes hasPendingBindings report true until executeBindings resets
            // it to 0.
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
        // A variable of another type throws a ClassCastException in this cast; any other id
        // returns false and leaves the presenter as it was.
        if (BR.presenter == variableId) {
            setPresenter((com.zenreren.answer.view.base.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference for getPresenter only; it sets no dirty bit and requests no rebind.
     */
    public void setPresenter(@Nullable com.zenreren.answer.view.base.Presenter Presenter) {
        this.mPresenter = Presenter;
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
