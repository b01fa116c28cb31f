/*
 * Connects the one-to-one unlocked layout to its data-binding base class. A static table gives
 * each view with an id a fixed slot. The constructor lets mapBindings fill a 45-entry array from
 * the root, passes slots 1 to 44 to the base class as typed view fields, and keeps slot 0 as the
 * root layout. A long of dirty flags records pending work: bit 0x1 marks a vm change and bit 0x2
 * is set by invalidateAll. executeBindings writes to no view; it only clears the flags.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.newoutschool.BR;

/**
 * Binding for the one-to-one unlocked page. Its views carry no expressions: setVm only keeps the vm.
 */
public class OsFragmentOne2OneUnlockBindingImpl extends OsFragmentOne2OneUnlockBinding {

    /**
     * The layout declares no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; the highest slot, 44, is why the array has
     * 45 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; every view with an id has the slot after it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.IvArrowPop1, 1);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.IvArrowPop2, 2);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.LlEstimateGradeEmptyView, 3);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.LlEstimateGradeView, 4);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.rl_estimate_index_view, 5);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.TvArrowPopContent1, 6);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.TvArrowPopContent2, 7);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.TvCognitionIndex1, 8);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.TvCognitionIndex2, 9);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.TvCognitionIndex3, 10);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.TvCognitionIndex4, 11);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.TvCognitionIndex5, 12);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.TvCognitiveIndex, 13);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.TvEstimateGrade, 14);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.TvEstimateIndex1, 15);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.TvEstimateIndex2, 16);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.TvEstimateIndex3, 17);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.TvEstimateIndex4, 18);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.TvEstimateIndex5, 19);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.TvEstimateIndex6, 20);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.ViewCognitionProgress1, 21);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.ViewCognitionProgress2, 22);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.ViewCognitionProgress3, 23);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.ViewCognitionProgress4, 24);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.ViewEstimateProgress1, 25);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.ViewEstimateProgress2, 26);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.ViewEstimateProgress3, 27);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.ViewEstimateProgress4, 28);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.ll_certification_index, 29);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.ll_forecast_result, 30);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.refreshLayout, 31);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tbl, 32);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.TvA, 33);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_btn_renewal, 34);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_part, 35);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_solving_skills_num, 36);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_tao, 37);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_tutor_volume_num, 38);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_tutoring_description, 39);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_validity, 40);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_validity_value, 41);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.tv_wrong_topic_num, 42);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.view_pager, 43);
        sViewsWithIds.put(com.zenreren.aikfc.newoutschool.R.id.view_top_bg, 44);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OsFragmentOne2OneUnlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the root plus the 44 id slots. Adding an id to the table also needs a larger count
        // here and a matching argument in the super call below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private OsFragmentOne2OneUnlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches. The arguments must follow
        // slot order, and each cast must match the view's type in the layout, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[31]
            , (com.google.android.material.tabs.TabLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (androidx.viewpager2.widget.ViewPager2) bindings[43]
            , (android.view.View) bindings[44]
            );
        // Slot 0 is always the layout's root, a ConstraintLayout here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done; setRootTag then links this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, so the first scheduled rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than adding to them. This drops the all-ones start
                // value, but any non-zero value keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setVm or invalidateAll, means a rebind is pending; with no
            // included layouts there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm id is accepted. The object is cast without a check, so a value of another
        // type throws ClassCastException here.
        if (BR.vm == variableId) {
            setVm((com.zenreren.aikfc.newoutschool.vm.One2OneUnlockVM) variable);
        }
        else {
            // Any other id returns false, telling the caller that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zenreren.aikfc.newoutschool.vm.One2OneUnlockVM Vm) {
        // The layout binds no expression to vm, so 0x1 is in no executeBindings mask.
        this.mVm = Vm;
        synchronized(this) {
            // Setting the vm bit is enough to make hasPendingBindings report true.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the vm change before the rebind is requested.
        notifyPropertyChanged(BR.vm);
        // requestRebind schedules executeBindings instead of running it at once, so several
        // changes can share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs when a rebind is due and clears every pending bit, holding the same lock that setVm
        // and invalidateAll use when they set bits.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
