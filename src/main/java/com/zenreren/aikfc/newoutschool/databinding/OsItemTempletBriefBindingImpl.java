/*
 * Shows one Type item as four strings in a ConstraintLayout row, and keeps a dirty-flag long to
 * decide when the views must be rewritten. setItem stores the item, ORs in bit 0x1 and asks for a
 * rebind. invalidateAll replaces the flags with 0x2. executeBindings later copies and clears the
 * flags under the lock, reads four getters and writes them to tvCount, tvIndex, tvName and
 * tvScore. The item's own fields are not observed, so edits inside an already-set item appear only
 * after setItem or invalidateAll is called again.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.newoutschool.BR;

public class OsItemTempletBriefBindingImpl extends OsItemTempletBriefBinding {

    /**
     * Both tables are null, so mapBindings finds views only through their binding tags and maps no
     * included layouts or id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OsItemTempletBriefBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are requested: slot 0 is the root ConstraintLayout and slots 1 to 4 are the
        // four text views cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OsItemTempletBriefBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero says no observable fields are tracked, which matches onFieldChange always
        // returning false. The slots 3, 1, 2 and 4 follow the parent constructor's parameter
        // order, so reordering them hands each text view the wrong string.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvIndex.setTag(null);
        this.tvName.setTag(null);
        this.tvScore.setTag(null);
        // Ties the root view to this binding so that a later lookup on the root returns this
        // instance.
        setRootTag(root);
        // Schedules the first full bind, so the rows show their text even if setItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x2 means "refresh everything", and executeBindings
                // tests the mask 0x3, so this bit alone triggers all four setText calls.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.zenreren.aikfc.base.networkRequest.entity.outSchool.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zenreren.aikfc.base.networkRequest.entity.outSchool.Type Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending 0x2 bit, so an invalidateAll waiting to run is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Only schedules executeBindings, so the views change on the next frame or on
        // executePendingBindings, not here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock that setItem uses means a setItem racing with
        // binding sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenreren.aikfc.base.networkRequest.entity.outSchool.Type item = mItem;
        java.lang.String itemItemCount = null;
        java.lang.String itemTypeScore = null;
        java.lang.String itemTypeIndex = null;
        java.lang.String itemTypeName = null;

        // Example: after setItem the flags are 0x1, and 0x1 & 0x3 = 1, so the views are refreshed;
        // after invalidateAll, 0x2 & 0x3 = 2 also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all four strings stay null and the text views are given null.
                if (item != null) {
                    // read item.typeScore
                    itemTypeScore = item.getTypeScore();
                    // read item.itemCount
                    itemItemCount = item.getItemCount();
                    // read item.typeIndex
                    itemTypeIndex = item.getTypeIndex();
                    // read item.typeName
                    itemTypeName = item.getTypeName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, itemItemCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndex, itemTypeIndex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore, itemTypeScore);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
