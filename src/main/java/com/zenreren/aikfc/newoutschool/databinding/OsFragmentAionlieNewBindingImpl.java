/*
 * Concrete binding for os_fragment_aionlie_new that also owns the binding of its included top
 * section. It tracks two dirty bits: 0x2 for its own full rebind and 0x1 for changes reported by
 * includeTop, which it observes as local field 0. Invalidation, pending-binding checks and the
 * lifecycle owner are all passed on to includeTop. executeBindings clears its own flags and then
 * runs includeTop's bindings, so the parent and the included section refresh in the same pass.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zenreren.aikfc.newoutschool.BR;
import com.zenreren.aikfc.newoutschool.R;

public class OsFragmentAionlieNewBindingImpl extends OsFragmentAionlieNewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    public OsFragmentAionlieNewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 10 slots: the root at 0, the included layout at 1 from sIncludes, and view ids 2 to 9
        // from sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10,
                sIncludes, sViewsWithIds));
    }

    private OsFragmentAionlieNewBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for observing includeTop; slot 1 arrives
        // already cast to the included binding type.
        super(bindingComponent, root, 1
                , (androidx.fragment.app.FragmentContainerView) bindings[5]
                , (androidx.constraintlayout.widget.Group) bindings[9]
                , (com.zenreren.aikfc.newoutschool.databinding.OsFragmentTopDesBinding) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (android.view.View) bindings[6]
        );
        // Registers includeTop as a child of this binding; its change notifications come back
        // through onFieldChange with localFieldId 0.
        setContainedBinding(this.includeTop);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only the own-layout bit 0x2 is set here; bit 0x1 is set only by
                // onChangeIncludeTop.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so both layouts rebind on the next pass.
        includeTop.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if the include has any, even when this binding's own flags are
        // zero.
        if (includeTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so any lifecycle-aware observation it does
        // follows the same lifecycle as the parent.
        includeTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed field; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTop((com.zenreren.aikfc.newoutschool.databinding.OsFragmentTopDesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTop(com.zenreren.aikfc.newoutschool.databinding.OsFragmentTopDesBinding IncludeTop, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; a change to a single property of the
        // include returns false and does not dirty this binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so the include's pending bindings run within this
        // pass.
        executeBindingsOn(includeTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTop
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    static {
        // Sized to the 10 slots; setIncludes at index 0 says the include sits directly under the
        // root and fills slot 1 with the os_fragment_top_des layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"os_fragment_top_des"},
            new int[] {1},
            new int[] {R.layout.os_fragment_top_des});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 2);
        sViewsWithIds.put(R.id.top_bg, 3);
        sViewsWithIds.put(R.id.tv_out_title, 4);
        sViewsWithIds.put(R.id.fragment_layout, 5);
        sViewsWithIds.put(R.id.view_place_bottom_bg, 6);
        sViewsWithIds.put(R.id.iv_place, 7);
        sViewsWithIds.put(R.id.tv_place, 8);
        sViewsWithIds.put(R.id.group_place, 9);
    }
}
