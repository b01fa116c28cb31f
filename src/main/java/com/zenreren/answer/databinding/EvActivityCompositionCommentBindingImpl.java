/*
 * Concrete binding for the composition comment layout: during construction it finds each view by
 * id and passes them, in parameter order, to the abstract parent, which exposes them as fields.
 * The layout declares no binding variables, so a dirty flag is the only state. Construction and
 * invalidateAll mark the binding dirty and request a rebind. executeBindings only clears that
 * flag, and hasPendingBindings reads it under the same lock.
 */
package com.zenreren.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.answer.R;

public class EvActivityCompositionCommentBindingImpl extends EvActivityCompositionCommentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * ids use slots 1 to 25 and the size passed below is 26. A new view needs an unused slot and a
     * larger size.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar, 1);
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
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EvActivityCompositionCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns an array of 26 entries,
        // indexed by the slots registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private EvActivityCompositionCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each bindings[n] is cast to the type expected at that constructor position. For example,
        // slot 6 (R.id.cb) goes first and slot 4 (R.id.view) goes into the viewLine parameter. If
        // the layout's widget type differs from the cast, a ClassCastException is thrown here. The
        // 0 means no observable fields are tracked.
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
        // Slot 0 holds the layout root, which must be a ConstraintLayout for this cast to succeed.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears whatever tag the root carried before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups for that view's binding find this
        // object.
        setRootTag(root);
        // Replaces the all-ones initial flag with bit 0 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings clearing the flag on
        // another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, from construction or invalidateAll until
     * executeBindings has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so nothing is stored for any variableId, yet the method still
     * returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered (the local field count is 0), so there is no change to
     * react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no values to push into the views. Clearing the flag is all a rebind does, and
     * afterwards hasPendingBindings returns false.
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
