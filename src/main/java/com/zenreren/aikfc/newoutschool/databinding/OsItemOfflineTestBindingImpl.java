/*
 * Connects an ItemOfflineTest view model to one list-item layout and copies eight observable
 * string fields into eight TextViews. setVm, invalidateAll and the per-field change callbacks only
 * set bits in mDirtyFlags under a lock and then ask for a rebind. Later, executeBindings takes and
 * clears those bits. For each affected field it re-reads the value from the model, re-points its
 * change listener and writes the text. Bits 0 to 7 stand for the eight fields, bit 8 for the model
 * itself and bit 9 for a full refresh, so a new model or a refresh touches every view.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.aikfc.newoutschool.BR;
import com.zenreren.aikfc.newoutschool.R;

public class OsItemOfflineTestBindingImpl extends OsItemOfflineTestBinding {

    /**
     * There are no included sub-layouts, so mapBindings resolves views from this layout alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_bg, 9);
        sViewsWithIds.put(R.id.iv_left_icon, 10);
        sViewsWithIds.put(R.id.tv_common, 11);
        sViewsWithIds.put(R.id.tv_difficult, 12);
        sViewsWithIds.put(R.id.tv_effective_left, 13);
        sViewsWithIds.put(R.id.tv_difficult_left, 14);
        sViewsWithIds.put(R.id.tv_cover_left, 15);
        sViewsWithIds.put(R.id.view_line, 16);
        sViewsWithIds.put(R.id.recycler_paper, 17);
        sViewsWithIds.put(R.id.iv_bottom_expend, 18);
        sViewsWithIds.put(R.id.tv_bottom_expend, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OsItemOfflineTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 20 covers slots 0 to 19, the highest being the slot mapped to
        // tv_bottom_expend.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private OsItemOfflineTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 8 matches the eight observable slots that onFieldChange
        // dispatches; the casts are positional and must stay in the superclass constructor's
        // parameter order.
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags of the root and the eight bound TextViews after mapping, leaving those
        // tag slots empty for other code.
        this.mboundView0.setTag(null);
        this.tvCommonNum.setTag(null);
        this.tvCoverValue.setTag(null);
        this.tvDifficultNum.setTag(null);
        this.tvDifficultValue.setTag(null);
        this.tvEffectiveValue.setTag(null);
        this.tvTraitName.setTag(null);
        this.tvTraitPart.setTag(null);
        this.tvUserExclusive.setTag(null);
        // Stores this binding against the root view, so later lookups of a binding for that view
        // find this instance.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all eight texts, with null
        // while no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR: it replaces the all-ones start value
                // with bit 9 alone, which every mask in executeBindings includes, so every branch
                // runs.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a change that arrived after the last pass, counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.vm is the only variable handled here; any other id leaves state untouched and returns
        // false.
        if (BR.vm == variableId) {
            // An object of another type makes this cast throw ClassCastException.
            setVm((com.zenreren.aikfc.newoutschool.vm.ItemOfflineTest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zenreren.aikfc.newoutschool.vm.ItemOfflineTest Vm) {
        // The field is set before the bit so the next executeBindings reads the new model; bit 8
        // sits in each per-field mask, so all eight fields are re-read and re-registered.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding itself that the vm property changed.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and slot n
        // maps to dirty bit 1 shifted left by n; for example slot 3, numPart, sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMLabelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmMDifficulty((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmMCoverPoint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmNumPart((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmTraitName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmMEffectiveValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmMForecastScore((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmMCertificationIndex((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot marks nothing and reports no change.
        return false;
    }
    private boolean onChangeVmMLabelName(androidx.databinding.ObservableField<java.lang.String> VmMLabelName, int fieldId) {
        // Only BR._all, the id sent for a whole-value change such as ObservableField.set, marks
        // the field dirty; any other property id is ignored and returns false, so no rebind
        // follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class a rebind is needed.
            return true;
        }
        return false;
    }
    private boolean onChangeVmMDifficulty(androidx.databinding.ObservableField<java.lang.String> VmMDifficulty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMCoverPoint(androidx.databinding.ObservableField<java.lang.String> VmMCoverPoint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNumPart(androidx.databinding.ObservableField<java.lang.String> VmNumPart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTraitName(androidx.databinding.ObservableField<java.lang.String> VmTraitName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMEffectiveValue(androidx.databinding.ObservableField<java.lang.String> VmMEffectiveValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMForecastScore(androidx.databinding.ObservableField<java.lang.String> VmMForecastScore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is the highest field bit; the model and full-refresh bits lie above it at 0x100 and
     * 0x200.
     */
    private boolean onChangeVmMCertificationIndex(androidx.databinding.ObservableField<java.lang.String> VmMCertificationIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under one lock, so a change arriving mid-pass sets fresh
        // bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values stay null for fields whose branch is skipped, and those are also the fields whose
        // views are left alone below.
        java.lang.String vmMLabelNameGet = null;
        java.lang.String vmTraitNameGet = null;
        java.lang.String vmMDifficultyGet = null;
        java.lang.String vmMCoverPointGet = null;
        java.lang.String vmMCertificationIndexGet = null;
        java.lang.String vmMEffectiveValueGet = null;
        java.lang.String vmNumPartGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmMLabelName = null;
        java.lang.String vmMForecastScoreGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTraitName = null;
        androidx.databinding.ObservableField<java.lang.String> vmMDifficulty = null;
        androidx.databinding.ObservableField<java.lang.String> vmMCoverPoint = null;
        androidx.databinding.ObservableField<java.lang.String> vmMCertificationIndex = null;
        androidx.databinding.ObservableField<java.lang.String> vmMEffectiveValue = null;
        // The model is read once so every field in this pass comes from the same instance even if
        // setVm runs meanwhile.
        com.zenreren.aikfc.newoutschool.vm.ItemOfflineTest vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmNumPart = null;
        androidx.databinding.ObservableField<java.lang.String> vmMForecastScore = null;

        // 0x3ff covers all ten flags, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Mask 0x301 is this field's bit 0x1 plus the model bit 0x100 and the refresh bit
            // 0x200; for example a setVm leaves 0x100, which passes this mask and all seven below.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (vm != null) {
                        // read vm.mLabelName
                        vmMLabelName = vm.getMLabelName();
                    }
                    // Points listener slot 0 at the current field, or at null when there is no
                    // model, so later changes to that field come back through onFieldChange with
                    // slot 0.
                    updateRegistration(0, vmMLabelName);


                    // A null field or a null value leaves the text null.
                    if (vmMLabelName != null) {
                        // read vm.mLabelName.get()
                        vmMLabelNameGet = vmMLabelName.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (vm != null) {
                        // read vm.mDifficulty
                        vmMDifficulty = vm.getMDifficulty();
                    }
                    // Slot 1 carries mDifficulty under mask 0x302; the remaining branches follow
                    // the same pattern with bits 0x4 up to 0x80.
                    updateRegistration(1, vmMDifficulty);


                    if (vmMDifficulty != null) {
                        // read vm.mDifficulty.get()
                        vmMDifficultyGet = vmMDifficulty.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (vm != null) {
                        // read vm.mCoverPoint
                        vmMCoverPoint = vm.getMCoverPoint();
                    }
                    updateRegistration(2, vmMCoverPoint);


                    if (vmMCoverPoint != null) {
                        // read vm.mCoverPoint.get()
                        vmMCoverPointGet = vmMCoverPoint.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (vm != null) {
                        // read vm.numPart
                        vmNumPart = vm.getNumPart();
                    }
                    updateRegistration(3, vmNumPart);


                    if (vmNumPart != null) {
                        // read vm.numPart.get()
                        vmNumPartGet = vmNumPart.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (vm != null) {
                        // read vm.traitName
                        vmTraitName = vm.getTraitName();
                    }
                    updateRegistration(4, vmTraitName);


                    if (vmTraitName != null) {
                        // read vm.traitName.get()
                        vmTraitNameGet = vmTraitName.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (vm != null) {
                        // read vm.mEffectiveValue
                        vmMEffectiveValue = vm.getMEffectiveValue();
                    }
                    updateRegistration(5, vmMEffectiveValue);


                    if (vmMEffectiveValue != null) {
                        // read vm.mEffectiveValue.get()
                        vmMEffectiveValueGet = vmMEffectiveValue.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (vm != null) {
                        // read vm.mForecastScore
                        vmMForecastScore = vm.getMForecastScore();
                    }
                    updateRegistration(6, vmMForecastScore);


                    if (vmMForecastScore != null) {
                        // read vm.mForecastScore.get()
                        vmMForecastScoreGet = vmMForecastScore.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (vm != null) {
                        // read vm.mCertificationIndex
                        vmMCertificationIndex = vm.getMCertificationIndex();
                    }
                    updateRegistration(7, vmMCertificationIndex);


                    if (vmMCertificationIndex != null) {
                        // read vm.mCertificationIndex.get()
                        vmMCertificationIndexGet = vmMCertificationIndex.get();
                    }
            }
        }
        // Views are written only after every read, and each write uses the same mask as its read,
        // so a view is set exactly when its value was fetched.
        if ((dirtyFlags & 0x380L) != 0) {

            // tvCommonNum shows mCertificationIndex; TextViewBindingAdapter.setText skips the call
            // when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommonNum, vmMCertificationIndexGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoverValue, vmMCoverPointGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // tvDifficultNum shows mForecastScore, not mDifficulty, which goes to tvDifficultValue
            // below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDifficultNum, vmMForecastScoreGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDifficultValue, vmMDifficultyGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEffectiveValue, vmMEffectiveValueGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTraitName, vmTraitNameGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // tvTraitPart shows numPart.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTraitPart, vmNumPartGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // tvUserExclusive shows mLabelName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserExclusive, vmMLabelNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.mLabelName
        flag 1 (0x2L): vm.mDifficulty
        flag 2 (0x4L): vm.mCoverPoint
        flag 3 (0x8L): vm.numPart
        flag 4 (0x10L): vm.traitName
        flag 5 (0x20L): vm.mEffectiveValue
        flag 6 (0x40L): vm.mForecastScore
        flag 7 (0x80L): vm.mCertificationIndex
        flag 8 (0x100L): vm
        flag 9 (0x200L): null
    flag mapping end*/
}
