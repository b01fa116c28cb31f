/*
 * Implements the personal-center binding for a layout with no variables or expressions. It locates
 * the 21 views that have ids, plus the root, in one pass over the inflated tree and hands them to
 * the parent constructor. The dirty-flag methods follow ViewDataBinding's rebind cycle:
 * invalidateAll marks the binding dirty and schedules a rebind, and executeBindings only clears
 * the flag because there is nothing to apply.
 */
package com.zenreren.aikfc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.R;

public class FragmentPersonalCenterBindingImpl extends FragmentPersonalCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // so the ids use slots 1 to 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView25, 1);
        sViewsWithIds.put(R.id.LlTopHeadView, 2);
        sViewsWithIds.put(R.id.RlHeadView, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.iv_head_frame, 5);
        sViewsWithIds.put(R.id.tv_stuName, 6);
        sViewsWithIds.put(R.id.tv_stuSign, 7);
        sViewsWithIds.put(R.id.textView59, 8);
        sViewsWithIds.put(R.id.tv_diagnosis_point_x, 9);
        sViewsWithIds.put(R.id.tv_diagnosis_point_y, 10);
        sViewsWithIds.put(R.id.textView60, 11);
        sViewsWithIds.put(R.id.tv_predict_score_x, 12);
        sViewsWithIds.put(R.id.tv_predict_score_y, 13);
        sViewsWithIds.put(R.id.TvMemberTitle, 14);
        sViewsWithIds.put(R.id.tv_endTime, 15);
        sViewsWithIds.put(R.id.btn_renewal, 16);
        sViewsWithIds.put(R.id.tv_more, 17);
        sViewsWithIds.put(R.id.rv, 18);
        sViewsWithIds.put(R.id.tv_fuwu, 19);
        sViewsWithIds.put(R.id.tv_yinsi, 20);
        sViewsWithIds.put(R.id.tv_call_phone, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPersonalCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: the root at index 0 plus the 21 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot registered for its id. For example, R.id.LlTopHeadView maps
        // to 2, so bindings[2] becomes LlTopHeadView; a wrong index gives a ClassCastException or
        // a view in the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zenreren.aikfc.base.widget.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (com.zenreren.aikfc.base.widget.CountNumberView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (com.zenreren.aikfc.base.widget.CountNumberView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; any nonzero value counts as pending in
                // hasPendingBindings.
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
        // No observable fields are registered, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing the bindings only marks the binding
            // clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
