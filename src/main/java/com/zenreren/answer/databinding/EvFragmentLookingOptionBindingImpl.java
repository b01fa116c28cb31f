/*
 * Concrete binding for the looking-option layout. It maps a nine-slot array from the inflated tree
 * into the base class fields and four private views: the root ConstraintLayout, a SplitView, an
 * included center-handler binding and an inner ConstraintLayout. setVariable routes BR.presenter
 * to setPresenter and rejects other ids, and setPresenter only stores the value. mDirtyFlags is
 * set by invalidateAll and cleared by executeBindings, which assigns nothing to the views.
 */
package com.zenreren.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.BR;
import com.zenreren.answer.R;
import com.zenreren.answer.component.InteractWebView;
import com.zenreren.answer.view.base.Presenter;
import com.zenreren.aikfc.base.widget.SplitView;
import com.zenreren.answer.widget.combinationView.ChildStatisticsView;

public class EvFragmentLookingOptionBindingImpl extends EvFragmentLookingOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 4 to 8, leaving slots 0 to 3 for the root, the SplitView, the inner
        // ConstraintLayout and the center-handler include used in the constructor.
        sViewsWithIds.put(R.id.result_view, 4);
        sViewsWithIds.put(R.id.interact_wv, 5);
        sViewsWithIds.put(R.id.child_statistics_view, 6);
        sViewsWithIds.put(R.id.rv_option, 7);
        sViewsWithIds.put(R.id.fl_answer, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final SplitView mboundView1;
    /**
     * Nullable because it is built only when slot 3 holds a view.
     */
    @Nullable
    private final EvIncludeCenterHandlerViewBinding mboundView11;
    @NonNull
    private final ConstraintLayout mboundView2;

    public EvFragmentLookingOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EvFragmentLookingOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, so the indexes run 6, 8, 5,
        // 4, 7 rather than ascending.
        super(bindingComponent, root, 0
            , (ChildStatisticsView) bindings[6]
            , (FrameLayout) bindings[8]
            , (InteractWebView) bindings[5]
            , bindings[4] != null ? EvDialogLayoutPhrasalContextResultBinding.bind((View) bindings[4]) : null
            , (RecyclerView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SplitView) bindings[1];
        this.mboundView1.setTag(null);
        // An empty slot 3 leaves this binding null instead of failing.
        this.mboundView11 = bindings[3] != null ? EvIncludeCenterHandlerViewBinding.bind((View) bindings[3]) : null;
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 serves as the whole-layout invalidation flag; any nonzero value makes
                // hasPendingBindings return true.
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
        // Example: setVariable(BR.presenter, p) stores p and returns true, while any other id
        // leaves mPresenter unchanged and returns false.
        if (BR.presenter == variableId) {
            setPresenter((Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable Presenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
