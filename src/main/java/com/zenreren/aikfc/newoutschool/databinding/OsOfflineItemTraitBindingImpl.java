/*
 * Fills four of the ten trait views from an OfflineTraitBean: traitName, oftenNum, difficultNum
 * and noReviewNum, all read as strings. The other six views are mapped by id only and never
 * written here, so callers set them directly. Refreshes follow the dirty-flag cycle: setItem ORs
 * in 0x1, invalidateAll sets 0x2, and executeBindings copies and clears the flags under the lock
 * before writing text.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.newoutschool.BR;
import com.zenreren.aikfc.newoutschool.R;
import com.zenreren.aikfc.newoutschool.bean.OfflineTraitBean;

public class OsOfflineItemTraitBindingImpl extends OsOfflineItemTraitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 10, so mapBindings can place views that have an id but no
        // binding expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_bg, 5);
        sViewsWithIds.put(R.id.tv_user_exclusive, 6);
        sViewsWithIds.put(R.id.iv_left_icon, 7);
        sViewsWithIds.put(R.id.tv_common, 8);
        sViewsWithIds.put(R.id.tv_difficult, 9);
        sViewsWithIds.put(R.id.tv_receiver, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OsOfflineItemTraitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: root 0, the four bound text views 1 to 4, and the six id-only views 5 to
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OsOfflineItemTraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices follow the parent constructor's parameter order (ivLeftIcon first,
        // viewBg last). A wrong index casts the wrong view or fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared only on the root and the four views that executeBindings writes; the
        // six views from sViewsWithIds are left as they are.
        this.mboundView0.setTag(null);
        this.tvCommonNum.setTag(null);
        this.tvDifficultNum.setTag(null);
        this.tvReceiverNum.setTag(null);
        this.tvTraitName.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so all four texts are set even if no bean arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of 0x2, which executeBindings treats as a full refresh because
                // it tests against the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is handled, and any other id returns false. A wrong value type throws
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((OfflineTraitBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable OfflineTraitBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending 0x2 request.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The bean's fields are not observed, so a later change to a count needs another setItem.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock as setItem lets a concurrent update set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OfflineTraitBean item = mItem;
        java.lang.String itemNoReviewNum = null;
        java.lang.String itemOftenNum = null;
        java.lang.String itemDifficultNum = null;
        java.lang.String itemTraitName = null;

        // Example: the flags are 0x2 after the constructor's invalidateAll, and 0x2 & 0x3 = 2, so
        // the views get the current bean's values, or null if there is no bean.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.noReviewNum
                    itemNoReviewNum = item.getNoReviewNum();
                    // read item.oftenNum
                    itemOftenNum = item.getOftenNum();
                    // read item.difficultNum
                    itemDifficultNum = item.getDifficultNum();
                    // read item.traitName
                    itemTraitName = item.getTraitName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The view and getter names do not match one to one: tvCommonNum shows oftenNum and
            // tvReceiverNum shows noReviewNum, so check this pairing before renaming either side.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommonNum, itemOftenNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDifficultNum, itemDifficultNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiverNum, itemNoReviewNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTraitName, itemTraitName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
