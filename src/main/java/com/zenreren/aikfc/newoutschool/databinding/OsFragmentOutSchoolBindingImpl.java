/*
 * Binds the out-of-school fragment layout to an OutSchoolVM held in the vm variable, and drives
 * the included os_fragment_top_des binding alongside it. Static tables map the include and the
 * view ids to slots of a bindings array, and the constructor casts those slots into fields.
 * Setters and observed-field callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and, when a vm-related bit is set,
 * shows or hides groupFreeLimitTime from vm.getMIsFreeTimeLimit(). Invalidation, pending checks,
 * lifecycle owner and every rebind are passed on to the included binding.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.aikfc.newoutschool.BR;

public class OsFragmentOutSchoolBindingImpl extends OsFragmentOutSchoolBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 11 matches the slot count passed to mapBindings; slot 0 is the root, whose include
        // os_fragment_top_des fills slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"os_fragment_top_des"},
            new int[] {2},
            new int[] {com.zenreren.aikfc.newoutschool.R.layout.os_fragment_top_des});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 10 hold views found by id, and the constructor casts each slot to its field
        // type, so any slot change here must be mirrored there.
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.top_view, 3);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.top_bg, 4);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_out_title, 5);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.fragment_layout, 6);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.fl_root, 7);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.view_free_limit_time, 8);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.icon_free_limit_time, 9);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_free_limit_time, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OsFragmentOutSchoolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an 11-element array indexed by the slots above,
        // which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OsFragmentOutSchoolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 sizes the observed-field slots, matching onFieldChange's local ids 0 and 1. Slot
        // 1, the group, has no id entry and is located through its tag instead.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (com.zenreren.aikfc.newoutschool.databinding.OsFragmentTopDesBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[3]
            , (com.zenreren.aikfc.base.widget.MarqueeTextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            );
        this.groupFreeLimitTime.setTag(null);
        // Makes includeTop part of this binding, so its rebinds are carried out through this
        // binding's executeBindings.
        setContainedBinding(this.includeTop);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8 rather than adding to them; 0x8 falls inside
                // the 0xd mask, so the next executeBindings recomputes visibility.
                mDirtyFlags = 0x8L;
        }
        // includeTop keeps its own flags, so it has to be invalidated separately.
        includeTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the include counts as pending here, even when this binding's own
        // flags are clear.
        if (includeTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false and changes nothing, and the cast
        // throws if the value is not an OutSchoolVM.
        if (BR.vm == variableId) {
            setVm((com.zenreren.aikfc.newoutschool.vm.OutSchoolVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zenreren.aikfc.newoutschool.vm.OutSchoolVM Vm) {
        // The field is written before the lock is taken; the 0x4 bit then makes executeBindings
        // re-read the visibility field from this vm.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the vm's visibility field, registered in executeBindings; id 1 is
        // includeTop. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMIsFreeTimeLimit((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeIncludeTop((com.zenreren.aikfc.newoutschool.databinding.OsFragmentTopDesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMIsFreeTimeLimit(androidx.databinding.ObservableField<java.lang.Boolean> VmMIsFreeTimeLimit, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; any other field id
        // returns false and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTop(com.zenreren.aikfc.newoutschool.databinding.OsFragmentTopDesBinding IncludeTop, int fieldId) {
        // Bit 0x2 lies outside the 0xd mask, so it re-runs only the included binding, not the
        // visibility step.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set while this pass runs survive for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> vmMIsFreeTimeLimit = null;
        int vmMIsFreeTimeLimitViewVISIBLEVmMIsFreeTimeLimitViewGONE = 0;
        com.zenreren.aikfc.newoutschool.vm.OutSchoolVM vm = mVm;
        java.lang.Boolean vmMIsFreeTimeLimitGet = false;

        // 0xd combines 0x1 (field changed), 0x4 (vm set) and 0x8 (invalidateAll). Example: after
        // setVm the flags are 0x4, and 0x4 & 0xd = 4, so this block runs; flags of 0x2 alone give
        // 0, and only the include rebinds.
        if ((dirtyFlags & 0xdL) != 0) {



                if (vm != null) {
                    // read vm.mIsFreeTimeLimit
                    vmMIsFreeTimeLimit = vm.getMIsFreeTimeLimit();
                }
                // Registers the current field, or null when vm is null, in slot 0 so that later
                // changes to it arrive in onFieldChange as local id 0.
                updateRegistration(0, vmMIsFreeTimeLimit);


                if (vmMIsFreeTimeLimit != null) {
                    // read vm.mIsFreeTimeLimit.get()
                    vmMIsFreeTimeLimitGet = vmMIsFreeTimeLimit.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.mIsFreeTimeLimit.get())
                vmMIsFreeTimeLimitGet = androidx.databinding.ViewDataBinding.safeUnbox(vmMIsFreeTimeLimitGet);
            if((dirtyFlags & 0xdL) != 0) {
                if(vmMIsFreeTimeLimitGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.mIsFreeTimeLimit.get()) ? View.VISIBLE : View.GONE
                vmMIsFreeTimeLimitViewVISIBLEVmMIsFreeTimeLimitViewGONE = ((vmMIsFreeTimeLimitGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null vm, a null field or a null value all unbox to false and give GONE; only a
            // true value makes the group VISIBLE.
            this.groupFreeLimitTime.setVisibility(vmMIsFreeTimeLimitViewVISIBLEVmMIsFreeTimeLimitViewGONE);
        }
        // Sits outside the mask check, so the include is rebound on every pass, including passes
        // where only 0x2 was set.
        executeBindingsOn(includeTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.mIsFreeTimeLimit
        flag 1 (0x2L): includeTop
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(vm.mIsFreeTimeLimit.get()) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(vm.mIsFreeTimeLimit.get()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
