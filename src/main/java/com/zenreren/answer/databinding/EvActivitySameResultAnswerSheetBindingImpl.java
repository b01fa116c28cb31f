/*
 * Builds the answer sheet result binding by finding eleven views by id, casting each to its
 * declared type and passing them to the parent constructor. The root is a LinearLayout and is kept
 * privately. With no binding variables, rebinding only clears a dirty flag, which construction and
 * invalidateAll set and hasPendingBindings reports.
 */
package com.zenreren.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.answer.R;

public class EvActivitySameResultAnswerSheetBindingImpl extends EvActivitySameResultAnswerSheetBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 11, and slot 0 is the root, giving the array size of 12 used below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.RlTopbar, 1);
        sViewsWithIds.put(R.id.IvBack, 2);
        sViewsWithIds.put(R.id.TvPaperName, 3);
        sViewsWithIds.put(R.id.RlScoreView1, 4);
        sViewsWithIds.put(R.id.TvMyScoreRate, 5);
        sViewsWithIds.put(R.id.TvPercentSign, 6);
        sViewsWithIds.put(R.id.LlPassMessage, 7);
        sViewsWithIds.put(R.id.TvPassMessage1, 8);
        sViewsWithIds.put(R.id.TvPassMessage2, 9);
        sViewsWithIds.put(R.id.IvPassPicture, 10);
        sViewsWithIds.put(R.id.RvAnswerSheetParent, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EvActivitySameResultAnswerSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private EvActivitySameResultAnswerSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the constructor, not the slots. For example, IvBack comes from slot 2
        // and is first, and IvPassPicture comes from slot 10 and is second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.zenreren.aikfc.base.widget.CountNumberView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // Unlike the other activity bindings, this layout's root is a LinearLayout. Any other root
        // type makes this cast throw.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so later lookups for that view find it.
        setRootTag(root);
        // Sets the dirty flag to bit 0 and requests the first rebind.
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
        // Returns true while the flag is non-zero, up to the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so none is stored for any id, although the method returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view takes a bound value, so clearing the flag is the whole rebind.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
