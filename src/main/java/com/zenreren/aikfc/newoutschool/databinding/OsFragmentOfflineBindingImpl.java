/*
 * Binds the offline fragment layout to an AiOfflineVVM view model by copying its starCount value
 * into the RatingBar. Setting vm, or a change in the observed starCount field, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later copies and clears those bits under the
 * instance lock, re-registers the listener on the current starCount field and writes the rating.
 * The other views with ids are looked up once and passed to the superclass.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.aikfc.newoutschool.BR;
import com.zenreren.aikfc.newoutschool.R;

public class OsFragmentOfflineBindingImpl extends OsFragmentOfflineBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view with an id to its slot in the bindings array. Slots 0 and 1 are not in
        // this map: they hold the root LinearLayout and the RatingBar, which the constructor reads
        // directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_combo_title, 2);
        sViewsWithIds.put(R.id.view_base, 3);
        sViewsWithIds.put(R.id.view_luxury, 4);
        sViewsWithIds.put(R.id.tv_base_title, 5);
        sViewsWithIds.put(R.id.tv_base_des, 6);
        sViewsWithIds.put(R.id.iv_basic_title_icon, 7);
        sViewsWithIds.put(R.id.tv_luxury_title, 8);
        sViewsWithIds.put(R.id.tv_luxury_des, 9);
        sViewsWithIds.put(R.id.iv_luxury_title_icon, 10);
        sViewsWithIds.put(R.id.tv_grid_title_tv1, 11);
        sViewsWithIds.put(R.id.recycler_combo, 12);
        sViewsWithIds.put(R.id.tv_trait_title, 13);
        sViewsWithIds.put(R.id.recycler_trait, 14);
        sViewsWithIds.put(R.id.view_free_exper, 15);
        sViewsWithIds.put(R.id.view_buy_now, 16);
        sViewsWithIds.put(R.id.tv_free_exper, 17);
        sViewsWithIds.put(R.id.tv_buy_now, 18);
        sViewsWithIds.put(R.id.tv_buy_num, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OsFragmentOfflineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: the root takes slot 0, and slots 1 through 19 are filled below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private OsFragmentOfflineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is the single slot 0 used for
        // vm.starCount. Many views share a type, so passing them in another order would still
        // compile but bind the wrong views.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RatingBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ratingBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Since executeBindings tests the mask 0x7, the
                // expression-free flag 0x4 alone forces a full pass. With no vm, that pass sets
                // the rating to 0.
                mDirtyFlags = 0x4L;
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
        // Only the vm variable is recognised. Any other id returns false and stores nothing.
        if (BR.vm == variableId) {
            setVm((com.zenreren.aikfc.newoutschool.vm.AiOfflineVVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zenreren.aikfc.newoutschool.vm.AiOfflineVVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x2 marks vm as replaced, so the next pass reads starCount from the new model
            // and moves the listener onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmStarCount((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmStarCount(androidx.databinding.ObservableField<java.lang.Float> VmStarCount, int fieldId) {
        // Only a whole-value notification (BR._all, which ObservableField sends on set) sets flag
        // 0x1. Returning true makes the base class schedule a rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means that a change arriving during
            // this pass sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenreren.aikfc.newoutschool.vm.AiOfflineVVM vm = mVm;
        androidx.databinding.ObservableField<java.lang.Float> vmStarCount = null;
        float vmStarCountGet = 0f;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.starCount
                    vmStarCount = vm.getStarCount();
                }
                // Points slot 0 at the current field and drops any listener on an earlier vm's
                // field. A null field leaves the slot unregistered.
                updateRegistration(0, vmStarCount);


                if (vmStarCount != null) {
                    // read vm.starCount.get()
                    vmStarCountGet = androidx.databinding.ViewDataBinding.safeUnbox(vmStarCount.get());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, vmStarCountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.starCount
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
