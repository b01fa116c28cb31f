/*
 * Connects a PaperOngoingVM to the paper-ongoing screen by copying five observable strings into
 * five text views. Two events mark work to do: setting the vm, or a watched field reporting a
 * change. Either one ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the lock. It then re-reads only the affected fields, moves its
 * listener registrations to the current field objects and writes the strings into the views. Every
 * field's mask also carries the vm bit and the full-refresh bit, so either of those refreshes all
 * five views.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.aikfc.newoutschool.BR;
import com.zenreren.aikfc.newoutschool.R;

public class OsPaperOngoingBindingImpl extends OsPaperOngoingBinding  {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that have no bound expression to their slots in the 15-element bindings
        // array; these fill slots 6 to 14, and mapBindings fills slots 0 to 5 itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_bg, 6);
        sViewsWithIds.put(R.id.tv_index_title, 7);
        sViewsWithIds.put(R.id.iv_bg_orange, 8);
        sViewsWithIds.put(R.id.iv_bg_gree, 9);
        sViewsWithIds.put(R.id.iv_bg_red, 10);
        sViewsWithIds.put(R.id.tv_orange_title, 11);
        sViewsWithIds.put(R.id.tv_gree_title, 12);
        sViewsWithIds.put(R.id.tv_red_title, 13);
        sViewsWithIds.put(R.id.tv_btn_start, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows vm.difficulty; slot 4 is not passed to the base class, so the view is held here.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * mapBindings walks the inflated tree once and returns an array indexed by slot, which the
     * private constructor unpacks.
     */
    public OsPaperOngoingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private OsPaperOngoingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable fields watched, matching registration ids 0 to 4 in
        // executeBindings and the cases of onFieldChange; each cast assumes the view in that slot
        // has the given type, or a ClassCastException is thrown.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the layout's binding markers from the bound views; setRootTag
        // then tags the root with this binding.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvEffectiveValue.setTag(null);
        this.tvIndexValue.setTag(null);
        this.tvKnowledgeValue.setTag(null);
        this.tvPaperDesc.setTag(null);
        setRootTag(root);
        // Asks for the first refresh; the field initializer has already set every bit of
        // mDirtyFlags, and this call replaces that with 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone is enough, since every mask in
                // executeBindings includes it, so all five views refresh on the next pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // vm is the only variable of this layout; any other id returns false so the caller knows
        // nothing was applied, and a value of another type fails the cast with ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.zenreren.aikfc.newoutschool.vm.PaperOngoingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zenreren.aikfc.newoutschool.vm.PaperOngoingVM Vm) {
        // The field is assigned before the bit is set, so the rebind reads the new vm; bit 0x20
        // makes the next pass re-read and re-register all five fields, dropping listeners on the
        // old vm's fields.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0 paper desc, 1
        // index value, 2 difficulty, 3 effect value, 4 knowledge cover; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMPaperDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmMIndexValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmDifficulty((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmMEffectValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmKnowledgeCover((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMPaperDesc(androidx.databinding.ObservableField<java.lang.String> VmMPaperDesc, int fieldId) {
        // Only a whole-value change (BR._all) sets the bit; any other property id returns false,
        // telling the caller nothing changed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 selects only the tvPaperDesc block: flags 0x1 pass the 0x61 test and
                    // fail 0x62, 0x64, 0x68 and 0x70.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the paper description; the four sibling handlers differ only in the bit they
     * set (0x2, 0x4, 0x8, 0x10).
     */
    private boolean onChangeVmMIndexValue(androidx.databinding.ObservableField<java.lang.String> VmMIndexValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDifficulty(androidx.databinding.ObservableField<java.lang.String> VmDifficulty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMEffectValue(androidx.databinding.ObservableField<java.lang.String> VmMEffectValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmKnowledgeCover(androidx.databinding.ObservableField<java.lang.String> VmKnowledgeCover, int fieldId) {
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
        // Snapshots and clears the flags under the lock, so a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> vmMPaperDesc = null;
        java.lang.String vmMPaperDescGet = null;
        java.lang.String vmMEffectValueGet = null;
        java.lang.String vmDifficultyGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmDifficulty = null;
        // vm is read once into a local, so the whole pass uses one view model even if setVm runs
        // meanwhile.
        com.zenreren.aikfc.newoutschool.vm.PaperOngoingVM vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmMEffectValue = null;
        androidx.databinding.ObservableField<java.lang.String> vmMIndexValue = null;
        androidx.databinding.ObservableField<java.lang.String> vmKnowledgeCover = null;
        java.lang.String vmMIndexValueGet = null;
        java.lang.String vmKnowledgeCoverGet = null;

        // 0x7f covers all seven bits; with none set there is nothing to read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each mask is the field's own bit plus 0x20 (vm) and 0x40 (full refresh); after
            // setVm, flags 0x20 match all five masks, so every field is re-read.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.mPaperDesc
                        vmMPaperDesc = vm.getMPaperDesc();
                    }
                    // Runs even when vm or the field is null: registering null drops the listener
                    // on the previous field object and registering a new one moves it, so only the
                    // current vm's fields reach onFieldChange.
                    updateRegistration(0, vmMPaperDesc);


                    // A null vm or field leaves the string null, and that null is still written to
                    // the view below.
                    if (vmMPaperDesc != null) {
                        // read vm.mPaperDesc.get()
                        vmMPaperDescGet = vmMPaperDesc.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.mIndexValue
                        vmMIndexValue = vm.getMIndexValue();
                    }
                    updateRegistration(1, vmMIndexValue);


                    if (vmMIndexValue != null) {
                        // read vm.mIndexValue.get()
                        vmMIndexValueGet = vmMIndexValue.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.difficulty
                        vmDifficulty = vm.getDifficulty();
                    }
                    updateRegistration(2, vmDifficulty);


                    if (vmDifficulty != null) {
                        // read vm.difficulty.get()
                        vmDifficultyGet = vmDifficulty.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.mEffectValue
                        vmMEffectValue = vm.getMEffectValue();
                    }
                    updateRegistration(3, vmMEffectValue);


                    if (vmMEffectValue != null) {
                        // read vm.mEffectValue.get()
                        vmMEffectValueGet = vmMEffectValue.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (vm != null) {
                        // read vm.knowledgeCover
                        vmKnowledgeCover = vm.getKnowledgeCover();
                    }
                    updateRegistration(4, vmKnowledgeCover);


                    if (vmKnowledgeCover != null) {
                        // read vm.knowledgeCover.get()
                        vmKnowledgeCoverGet = vmKnowledgeCover.get();
                    }
            }
        }
        // Views are written only after all reads, each under the same mask as its read block, so a
        // view is touched only when its field, the vm or the full-refresh bit changed.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmDifficultyGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEffectiveValue, vmMEffectValueGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndexValue, vmMIndexValueGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKnowledgeValue, vmKnowledgeCoverGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperDesc, vmMPaperDescGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.mPaperDesc
        flag 1 (0x2L): vm.mIndexValue
        flag 2 (0x4L): vm.difficulty
        flag 3 (0x8L): vm.mEffectValue
        flag 4 (0x10L): vm.knowledgeCover
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
}
