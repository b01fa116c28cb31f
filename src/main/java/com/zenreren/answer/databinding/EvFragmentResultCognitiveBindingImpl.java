/*
 * Builds the concrete binding for the cognitive result layout. A static table maps twenty view ids
 * to slots 1–20. mapBindings walks the view tree once into a 21-slot array whose slot 0 is the
 * root. The private constructor casts each slot to its type and passes them to the superclass in
 * field order. Dirty flags, guarded by the instance lock, track pending work: invalidateAll sets a
 * bit and requests a rebind, and executeBindings only clears them.
 */
package com.zenreren.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.BR;
import com.zenreren.answer.R;

public class EvFragmentResultCognitiveBindingImpl extends EvFragmentResultCognitiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay unique and below the 21 passed to mapBindings. For example,
        // R.id.BlChangeCognitive goes to slot 3, which the constructor casts to BubbleLayout and
        // passes as the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.LlCognitiveView, 1);
        sViewsWithIds.put(R.id.TvCognitiveIndex, 2);
        sViewsWithIds.put(R.id.BlChangeCognitive, 3);
        sViewsWithIds.put(R.id.TvChangeCognitive, 4);
        sViewsWithIds.put(R.id.ViewCognitionProgress1, 5);
        sViewsWithIds.put(R.id.ViewCognitionProgress2, 6);
        sViewsWithIds.put(R.id.ViewCognitionProgress3, 7);
        sViewsWithIds.put(R.id.ViewCognitionProgress4, 8);
        sViewsWithIds.put(R.id.RlScaleCognitive, 9);
        sViewsWithIds.put(R.id.LlEstimateGradeView, 10);
        sViewsWithIds.put(R.id.TvEstimateScore, 11);
        sViewsWithIds.put(R.id.BlChangeEstimate, 12);
        sViewsWithIds.put(R.id.TvChangeEstimate, 13);
        sViewsWithIds.put(R.id.ViewEstimateProgress1, 14);
        sViewsWithIds.put(R.id.ViewEstimateProgress2, 15);
        sViewsWithIds.put(R.id.ViewEstimateProgress3, 16);
        sViewsWithIds.put(R.id.ViewEstimateProgress4, 17);
        sViewsWithIds.put(R.id.RlScaleEstimate, 18);
        sViewsWithIds.put(R.id.LlLoadingCognitive, 19);
        sViewsWithIds.put(R.id.IvLoadingCognitive, 20);
    }

    public EvFragmentResultCognitiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private EvFragmentResultCognitiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass fields, not the slot numbers; LayoutCognitive
        // takes slot 0, the root ConstraintLayout.
        super(bindingComponent, root, 0
            , (com.xujiaji.happybubble.BubbleLayout) bindings[3]
            , (com.xujiaji.happybubble.BubbleLayout) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            );
        // Clears the tag the root carried for mapBindings.
        this.LayoutCognitive.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value makes hasPendingBindings report true until executeBindings resets
            // the flags to 0.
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
        // returns false and leaves the presenter unchanged.
        if (BR.presenter == variableId) {
            setPresenter((com.zenreren.answer.view.base.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.zenreren.answer.view.base.Presenter Presenter) {
        // Stores the reference only; it sets no dirty bit and requests no rebind.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole binding pass, since no view reads the Presenter.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
