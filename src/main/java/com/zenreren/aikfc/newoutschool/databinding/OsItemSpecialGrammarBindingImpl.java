/*
 * Shows a SpecialGrammarBean's title and time in two text views and leaves the other four views
 * unbound. setData stores the bean, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings clears the flags and, if either bit was set, reads both getters
 * and writes both texts. No ObservableField is registered, so a change made inside the bean after
 * setData reaches the views only on the next setData or invalidateAll.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenreren.aikfc.newoutschool.BR;
import com.zenreren.aikfc.newoutschool.R;

public class OsItemSpecialGrammarBindingImpl extends OsItemSpecialGrammarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 3 to 6 of the bindings array; slots 1 and 2 hold the title and time
        // text views whose tags the constructor clears, and slot 0 holds the root.
        sViewsWithIds.put(R.id.iv_left_icon, 3);
        sViewsWithIds.put(R.id.tv_gammar_desc, 4);
        sViewsWithIds.put(R.id.iv_icon_time, 5);
        sViewsWithIds.put(R.id.tv_start_answer, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public OsItemSpecialGrammarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus six child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OsItemSpecialGrammarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing is observed for changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGammarTime.setTag(null);
        this.tvGammarTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask, so a full invalidation refreshes both texts
                // just as a new bean does.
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
        // Only the data variable is stored; other ids return false, and a value that is not a
        // SpecialGrammarBean fails the cast.
        if (BR.data == variableId) {
            setData((com.zenreren.aikfc.newoutschool.bean.SpecialGrammarBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.zenreren.aikfc.newoutschool.bean.SpecialGrammarBean Data) {
        this.mData = Data;
        synchronized(this) {
            // ORs rather than assigns, so a pending invalidation bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no field is registered, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setData during binding sets a new bit and leads
        // to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTime = null;
        java.lang.String dataGrammarTitle = null;
        com.zenreren.aikfc.newoutschool.bean.SpecialGrammarBean data = mData;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean both strings stay null, and both texts are cleared.
                if (data != null) {
                    // read data.grammarTitle
                    dataGrammarTitle = data.getGrammarTitle();
                    // read data.time
                    dataTime = data.getTime();
                }
        }
        // Both views are written together because both values depend on the same bits.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvGammarTime, dataTime);
            TextViewBindingAdapter.setText(this.tvGammarTitle, dataGrammarTitle);
        }
    }
}
