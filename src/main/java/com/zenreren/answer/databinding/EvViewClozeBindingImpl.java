/*
 * Implements the cloze view binding. The constructor collects the layout's views into a five-slot
 * array and wraps the included result view in its own binding when present. It then schedules an
 * initial pass through invalidateAll. With no variables, executeBindings has nothing to assign and
 * only resets the dirty flags, which are read and written under the instance lock.
 */
package com.zenreren.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.R;

public class EvViewClozeBindingImpl extends EvViewClozeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are slot indices into the bindings array. Slot 0 is the root, so the four
        // ids occupy slots 1 to 4 and mapBindings is given 5.
        sViewsWithIds.put(R.id.result_view, 1);
        sViewsWithIds.put(R.id.child_statistics_view, 2);
        sViewsWithIds.put(R.id.vp_container, 3);
        sViewsWithIds.put(R.id.vp_child_ask, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EvViewClozeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EvViewClozeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order rather than by index: the statistics
        // view from slot 2, the result from 1, the pager from 4 and the container from 3. A null
        // slot 1 yields a null resultView instead of calling bind on null.
        super(bindingComponent, root, 0
            , (com.zenreren.answer.widget.combinationView.ChildStatisticsView) bindings[2]
            , bindings[1] != null ? com.zenreren.answer.databinding.EvDialogLayoutPhrasalContextResultBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (com.zenreren.klgcourseware.ui.widget.viewpager.ViewPager2Container) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses; setting it makes hasPendingBindings
                // true until executeBindings runs.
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
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
