/*
 * Binds the fragment_tutoring2 screen to a TutoringViewModel and a Presenter. Five observable
 * fields of the view model drive a word-change text, a comparison text, and the value, maximum,
 * unit and visibility of a circular progress view, while two views pass their clicks to the
 * presenter. setVm, setPresenter and the field-change handlers mark bits in mDirtyFlags, and
 * executeBindings later takes and clears those bits under the instance lock and recomputes only
 * the values whose bits are set. Each observable is registered under a local id from 0 to 4 that
 * onFieldChange maps back to its bit, and the presenter is read only at click time.
 */
package com.zenreren.aikfc.tutor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.aikfc.tutor.BR;
import com.zenreren.aikfc.tutor.R;

/**
 * Acting as the callback Listener lets each click listener report back here together with its
 * source id.
 */
public class FragmentTutoring2BindingImpl extends FragmentTutoring2Binding implements com.zenreren.aikfc.tutor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 12 are views found by id, and slots 0 to 5 are views found by binding tag;
        // slot 4 has no public field and is kept privately as mboundView4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.layoutTop, 7);
        sViewsWithIds.put(R.id.ll_detail_a, 8);
        sViewsWithIds.put(R.id.tv_detail, 9);
        sViewsWithIds.put(R.id.iv_detail, 10);
        sViewsWithIds.put(R.id.ll_detail_b, 11);
        sViewsWithIds.put(R.id.vp_train, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows vm.wordChangeCount.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * mCallback3 (source 1) goes on ivHistory, and mCallback4 (source 2) on tvCheckChange.
     */
    private final android.view.View.OnClickListener mCallback3;

    public FragmentTutoring2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 13 slots, indices 0 to 12, in a single walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentTutoring2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the registration ids 0 to 4 used for the five view-model fields.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.zenreren.aikfc.base.uikit.BezierCircleProgress) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        this.ivHistory.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCheckChange.setTag(null);
        this.tvDetailA.setTag(null);
        this.vProgress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.zenreren.aikfc.tutor.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.zenreren.aikfc.tutor.generated.callback.OnClickListener(this, 1);
        // Called last so the first pass, marked by 0x80, finds both listeners already built.
        invalidateAll();
    }

    /**
     * Bit 0x80 is inside every mask in executeBindings (0xbf, 0xa1, 0xa2, 0xa4, 0xa8, 0xb0), so
     * this rebinds every view and also attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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

    /**
     * Any id other than vm or presenter yields false, and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    /**
     * Bit 0x20 is inside all five field masks, so a new view model, or null, makes every field be
     * re-read and re-registered. With null, both texts are cleared, the progress value and maximum
     * become 0f, its unit becomes null and the view becomes INVISIBLE.
     */
    public void setVm(@Nullable com.zenreren.aikfc.tutor.viewmodel.TutoringViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is outside all masks, so no view changes; clicks pick up the new presenter when
     * they read mPresenter.
     */
    public void setPresenter(@Nullable com.zenreren.aikfc.base.helper.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Only the BR._all notification that ObservableField sends on set() marks the bit; other
        // property ids are ignored.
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
    /**
     * Bit 0x10 drives both the visibility and the maximum of vProgress.
     */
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
        // Reading and zeroing under the lock keeps any bit set during this pass for the next pass
        // instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmUnitGet = null;
        int vmTotalCountfGt0BooleanTrueVISIBLEVmTotalCountfGt0BooleanFalseINVISIBLE = 0;
        float vmTotalCountGet = 0f;
        float vmMasteredWordCountGet = 0f;
        boolean vmTotalCountfGt0 = false;
        androidx.databinding.ObservableField<java.lang.Float> vmMasteredWordCount = null;
        java.lang.String vmCompareWordGet = null;
        java.lang.String vmWordChangeCountGet = null;
        androidx.databinding.ObservableField<java.lang.Float> vmTotalCount = null;
        com.zenreren.aikfc.tutor.viewmodel.TutoringViewModel vm = mVm;
        com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
        androidx.databinding.ObservableField<java.lang.String> vmUnit = null;
        androidx.databinding.ObservableField<java.lang.String> vmCompareWord = null;
        androidx.databinding.ObservableField<java.lang.String> vmWordChangeCount = null;

        // 0xbf is every bit except the presenter's 0x40.
        if ((dirtyFlags & 0xbfL) != 0) {


            // 0xa1 joins vm.masteredWordCount (0x1), vm (0x20) and full invalidate (0x80); a
            // change to masteredWordCount alone therefore updates only the progress value.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (vm != null) {
                        // read vm.masteredWordCount
                        vmMasteredWordCount = vm.getMasteredWordCount();
                    }
                    updateRegistration(0, vmMasteredWordCount);


                    if (vmMasteredWordCount != null) {
                        // read vm.masteredWordCount.get()
                        vmMasteredWordCountGet = androidx.databinding.ViewDataBinding.safeUnbox(vmMasteredWordCount.get());
                    }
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
            // Example: a totalCount of 12.0f gives true and VISIBLE; 0f, a negative value, a null
            // Float or a null field gives false and INVISIBLE, which hides vProgress but keeps its
            // space in the layout.
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (vm != null) {
                        // read vm.totalCount
                        vmTotalCount = vm.getTotalCount();
                    }
                    updateRegistration(4, vmTotalCount);


                    if (vmTotalCount != null) {
                        // read vm.totalCount.get()
                        vmTotalCountGet = androidx.databinding.ViewDataBinding.safeUnbox(vmTotalCount.get());
                    }


                    // read vm.totalCount.get() > 0.00f
                    vmTotalCountfGt0 = (vmTotalCountGet) > (0.00f);
                // Records in the local flag copy which side of the comparison was taken, as the
                // two entries in the flag mapping list.
                if((dirtyFlags & 0xb0L) != 0) {
                    if(vmTotalCountfGt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read vm.totalCount.get() > 0.00f ? View.VISIBLE : View.INVISIBLE
                    vmTotalCountfGt0BooleanTrueVISIBLEVmTotalCountfGt0BooleanFalseINVISIBLE = ((vmTotalCountfGt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

            // Attached only on a full invalidate, since the listener objects are fixed for the
            // life of the binding.
            this.ivHistory.setOnClickListener(mCallback3);
            this.tvCheckChange.setOnClickListener(mCallback4);
        }
        // Each write uses the mask of the block that produced its value, so unchanged views are
        // not written.
        if ((dirtyFlags & 0xa8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmWordChangeCountGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailA, vmCompareWordGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // Visibility and maximum change together because both come from the same totalCount
            // read.
            this.vProgress.setVisibility(vmTotalCountfGt0BooleanTrueVISIBLEVmTotalCountfGt0BooleanFalseINVISIBLE);
            this.vProgress.setMaxValue(vmTotalCountGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.vProgress.setUnit(vmUnitGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // When several bits are dirty in one pass, for example after setVm, the maximum and
            // unit are written before the value.
            this.vProgress.setValue(vmMasteredWordCountGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is ivHistory and source 2 is tvCheckChange; both pass the clicked view to
        // presenter.onClick.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // Copies mPresenter into a local first so the check and the call see one
                // reference; with no presenter the click is dropped.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.masteredWordCount
        flag 1 (0x2L): vm.unit
        flag 2 (0x4L): vm.compareWord
        flag 3 (0x8L): vm.wordChangeCount
        flag 4 (0x10L): vm.totalCount
        flag 5 (0x20L): vm
        flag 6 (0x40L): presenter
        flag 7 (0x80L): null
        flag 8 (0x100L): vm.totalCount.get() > 0.00f ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): vm.totalCount.get() > 0.00f ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
