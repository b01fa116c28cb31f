/*
 * Keeps a layout's views in step with a TutoringViewModel and a Presenter, and sends clicks on
 * tvCheckChange to the presenter's onClick. Setters and observable-field changes OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, rereads only the
 * fields whose bits are set, re-registers their observers and pushes the values to mboundView3,
 * tvDetailA and vProgress. The bits are: 0x1 masteredWordCount, 0x2 unit, 0x4 compareWord, 0x8
 * wordChangeCount, 0x10 totalCount, 0x20 vm, 0x40 presenter and 0x80 full invalidation.
 */
package com.zenreren.aikfc.tutor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.aikfc.tutor.BR;
import com.zenreren.aikfc.tutor.R;

/**
 * Implements the click Listener so that mCallback2 can hand clicks back to
 * _internalCallbackOnClick on this instance.
 */
public class FragmentTutoringBindingImpl extends FragmentTutoringBinding implements com.zenreren.aikfc.tutor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array that mapBindings fills; the constructor casts
     * those slots to the superclass view fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 11 hold views found by id, while slots 0 to 4 are left for views located
        // without an entry here and read in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.layoutTop, 6);
        sViewsWithIds.put(R.id.ll_detail_a, 7);
        sViewsWithIds.put(R.id.tv_detail, 8);
        sViewsWithIds.put(R.id.iv_detail, 9);
        sViewsWithIds.put(R.id.ll_detail_b, 10);
        sViewsWithIds.put(R.id.vp_train, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTutoringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots, indices 0 to 11, which covers the highest slot (11, vp_train)
        // used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentTutoringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the five local field ids, 0 to 4, that onFieldChange dispatches on.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.zenreren.aikfc.base.uikit.BezierCircleProgress) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the bound views after lookup; setRootTag then marks the root so this
        // binding can be found from it.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvCheckChange.setTag(null);
        this.tvDetailA.setTag(null);
        this.vProgress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.zenreren.aikfc.tutor.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation bit so the first executeBindings sets every view and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending bits rather than OR-ing them. That is
                // enough because 0x80 is part of every mask tested in executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x40 from setPresenter, even though no view reads the
            // presenter during binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than vm or presenter, so callers can tell the variable
        // does not belong to this layout.
        if (BR.vm == variableId) {
            setVm((com.zenreren.aikfc.tutor.viewmodel.TutoringViewModel) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.zenreren.aikfc.base.helper.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.zenreren.aikfc.tutor.viewmodel.TutoringViewModel Vm) {
        this.mVm = Vm;
        // The flag update is locked because executeBindings reads and clears mDirtyFlags under the
        // same lock. A setter running during a pass leaves its bit for the next pass instead of
        // losing it.
        synchronized(this) {
            // Bit 0x20 is in every per-field mask (0xa1, 0xa2, 0xa4, 0xa8, 0xb0). A new vm
            // therefore makes the next pass reread and re-register all five fields, while the
            // click listener is left alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setPresenter(@Nullable com.zenreren.aikfc.base.helper.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Only the click callback uses the presenter, reading mPresenter at click time, so
            // this bit forces no view update.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration calls in executeBindings: 0
        // masteredWordCount, 1 unit, 2 compareWord, 3 wordChangeCount, 4 totalCount. Unknown ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMasteredWordCount((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeVmUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmCompareWord((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmWordChangeCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmTotalCount((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMasteredWordCount(androidx.databinding.ObservableField<java.lang.Float> VmMasteredWordCount, int fieldId) {
        // Only a BR._all notification marks the field dirty and returns true, which asks the base
        // class to rebind. Any other field id changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUnit(androidx.databinding.ObservableField<java.lang.String> VmUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCompareWord(androidx.databinding.ObservableField<java.lang.String> VmCompareWord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWordChangeCount(androidx.databinding.ObservableField<java.lang.String> VmWordChangeCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTotalCount(androidx.databinding.ObservableField<java.lang.Float> VmTotalCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a change that arrives while views are
            // updated sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenreren.aikfc.tutor.viewmodel.TutoringViewModel vm = mVm;
        com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
        java.lang.String vmWordChangeCountGet = null;
        float vmTotalCountGetValue = 0f;
        java.lang.String vmCompareWordGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmCompareWord = null;
        androidx.databinding.ObservableField<java.lang.String> vmWordChangeCount = null;
        androidx.databinding.ObservableField<java.lang.Float> vmTotalCount = null;
        androidx.databinding.ObservableField<java.lang.Float> vmMasteredWordCount = null;
        java.lang.Float vmMasteredWordCountGet = null;
        java.lang.String vmUnitGet = null;
        boolean vmTotalCountGetValueFloatZero = false;
        float vmMasteredWordCountGetValue = 0f;
        java.lang.Float vmTotalCountGet = null;
        int vProgressVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> vmUnit = null;

        // 0xbf is every bit except 0x40, so a presenter-only change skips all reads.
        if ((dirtyFlags & 0xbfL) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {

                    if (vm != null) {
                        // read vm.masteredWordCount
                        vmMasteredWordCount = vm.getMasteredWordCount();
                    }
                    // Re-registers under local id 0 so that set() on the current field reaches
                    // onFieldChange case 0. When vm or the field is null, null is registered in
                    // its place.
                    updateRegistration(0, vmMasteredWordCount);


                    if (vmMasteredWordCount != null) {
                        // read vm.masteredWordCount.get()
                        vmMasteredWordCountGet = vmMasteredWordCount.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.masteredWordCount.get())
                    vmMasteredWordCountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmMasteredWordCountGet);
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (vm != null) {
                        // read vm.unit
                        vmUnit = vm.getUnit();
                    }
                    updateRegistration(1, vmUnit);


                    if (vmUnit != null) {
                        // read vm.unit.get()
                        vmUnitGet = vmUnit.get();
                    }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (vm != null) {
                        // read vm.compareWord
                        vmCompareWord = vm.getCompareWord();
                    }
                    updateRegistration(2, vmCompareWord);


                    if (vmCompareWord != null) {
                        // read vm.compareWord.get()
                        vmCompareWordGet = vmCompareWord.get();
                    }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (vm != null) {
                        // read vm.wordChangeCount
                        vmWordChangeCount = vm.getWordChangeCount();
                    }
                    updateRegistration(3, vmWordChangeCount);


                    if (vmWordChangeCount != null) {
                        // read vm.wordChangeCount.get()
                        vmWordChangeCountGet = vmWordChangeCount.get();
                    }
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (vm != null) {
                        // read vm.totalCount
                        vmTotalCount = vm.getTotalCount();
                    }
                    updateRegistration(4, vmTotalCount);


                    if (vmTotalCount != null) {
                        // read vm.totalCount.get()
                        vmTotalCountGet = vmTotalCount.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.totalCount.get())
                    vmTotalCountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmTotalCountGet);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.totalCount.get()) > 0f
                    vmTotalCountGetValueFloatZero = (vmTotalCountGetValue) > (0f);
                if((dirtyFlags & 0xb0L) != 0) {
                    if(vmTotalCountGetValueFloatZero) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.totalCount.get()) > 0f ? View.VISIBLE : View.INVISIBLE
                    vProgressVisibility = ((vmTotalCountGetValueFloatZero) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xa8L) != 0) {

            // The view writes are guarded by the same masks as the reads above. A view therefore
            // only gets a value computed in this pass, never one of the default nulls or zeros
            // from an unread field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmWordChangeCountGet);
        }
        // The listener is attached only on full invalidation, so in practice only the first pass
        // after construction or invalidateAll sets it.
        if ((dirtyFlags & 0x80L) != 0) {

            this.tvCheckChange.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailA, vmCompareWordGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // When totalCount and masteredWordCount are both dirty, visibility and max are set
            // first, then unit, and value last.
            this.vProgress.setVisibility(vProgressVisibility);
            this.vProgress.setMaxValue(vmTotalCountGetValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // A null vm or null field passes a null unit to the progress view.
            this.vProgress.setUnit(vmUnitGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.vProgress.setValue(vmMasteredWordCountGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Reads mPresenter once into a local, so a concurrent setPresenter cannot turn it null
        // between the check and the call. With no presenter the click is ignored.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onClick(callbackArg_0);
        }
    }
}
