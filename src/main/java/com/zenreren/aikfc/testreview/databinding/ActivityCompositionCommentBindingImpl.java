/*
 * Concrete binding for activity_composition_comment with no variables or observed fields. The
 * constructor has the runtime walk the inflated tree and fill a 26-slot array using the ID-to-slot
 * table, then hands the slots to the superclass in its parameter order. It tags the root with this
 * binding and marks it dirty; executeBindings only clears that mark.
 */
package com.zenreren.aikfc.testreview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.aikfc.testreview.R;

public class ActivityCompositionCommentBindingImpl extends ActivityCompositionCommentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the indexes cast in the constructor. For example, tv_score
        // goes to slot 8, which becomes the tvScore argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl, 1);
        sViewsWithIds.put(R.id.sbtn_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.textView, 5);
        sViewsWithIds.put(R.id.cb, 6);
        sViewsWithIds.put(R.id.tv_full_sore, 7);
        sViewsWithIds.put(R.id.tv_score, 8);
        sViewsWithIds.put(R.id.tv_unit, 9);
        sViewsWithIds.put(R.id.pb_vocab, 10);
        sViewsWithIds.put(R.id.textView115, 11);
        sViewsWithIds.put(R.id.tv_score_vocab, 12);
        sViewsWithIds.put(R.id.textView114, 13);
        sViewsWithIds.put(R.id.tv_score_about, 14);
        sViewsWithIds.put(R.id.pb_about, 15);
        sViewsWithIds.put(R.id.textView113, 16);
        sViewsWithIds.put(R.id.tv_score_sections, 17);
        sViewsWithIds.put(R.id.pb_sections, 18);
        sViewsWithIds.put(R.id.textView112, 19);
        sViewsWithIds.put(R.id.tv_score_sentence, 20);
        sViewsWithIds.put(R.id.pb_sentence, 21);
        sViewsWithIds.put(R.id.tv_comment, 22);
        sViewsWithIds.put(R.id.view20, 23);
        sViewsWithIds.put(R.id.view2, 24);
        sViewsWithIds.put(R.id.rv, 25);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCompositionCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 26 slots: slot 0 for the root plus the 25 mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityCompositionCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: cb from slot 6 comes
        // first and pbAbout from slot 15 second. A wrong index passes the wrong view or fails the
        // cast.
        super(bindingComponent, root, 0
            , (com.zenreren.aikfc.base.view.CirclePercentBar) bindings[6]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.zenreren.aikfc.base.widget.ScaleButton) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[23]
            );
        // Slot 0 holds the root, which this cast requires to be a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears whatever tag the root carried from the layout before this binding is stored on
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the one dirty bit and requests a rebind, so executeBindings runs.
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
        // No variables are declared, so any ID is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty bit; no view values are written here.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor's invalidateAll narrows it to one bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
