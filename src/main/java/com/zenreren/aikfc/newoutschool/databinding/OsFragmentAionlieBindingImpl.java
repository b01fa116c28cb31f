/*
 * Concrete binding for the LinearLayout-rooted os_fragment_aionlie layout. It maps 20 view slots
 * from the inflated tree, passes 19 of them to the superclass's typed fields, and keeps slot 0,
 * the root, for itself. It holds no variables, so its binding pass only manages one dirty bit:
 * construction calls invalidateAll, which sets bit 0x1 and requests a rebind, and executeBindings
 * then resets the flags to zero so hasPendingBindings returns false.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.newoutschool.R;

public class OsFragmentAionlieBindingImpl extends OsFragmentAionlieBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    public OsFragmentAionlieBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 20 is the root plus the 19 ids in the static table; it must be at least the highest slot
        // number plus one (19 + 1). Adding a view id needs both a larger count here and a new
        // table entry.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20,
                sIncludes, sViewsWithIds));
    }

    private OsFragmentAionlieBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: ivBasicTitleIcon takes
        // slot 6 because iv_basic_title_icon maps to 6, and tvBuyNow takes slot 19. A local field
        // count of 0 means nothing is observed.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten with 0x1 rather than OR-ed, since there is only one
                // bit to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; there are no values to push into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    static {
        // Each id is paired with the bindings slot read by the constructor; changing a number here
        // without changing the matching cast puts the wrong view in that field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_combo_title, 1);
        sViewsWithIds.put(R.id.view_base, 2);
        sViewsWithIds.put(R.id.view_luxury, 3);
        sViewsWithIds.put(R.id.tv_base_title, 4);
        sViewsWithIds.put(R.id.tv_base_des, 5);
        sViewsWithIds.put(R.id.iv_basic_title_icon, 6);
        sViewsWithIds.put(R.id.tv_luxury_title, 7);
        sViewsWithIds.put(R.id.tv_luxury_des, 8);
        sViewsWithIds.put(R.id.iv_luxury_title_icon, 9);
        sViewsWithIds.put(R.id.tv_grid_title_tv1, 10);
        sViewsWithIds.put(R.id.tv_grid_title_tv2, 11);
        sViewsWithIds.put(R.id.tv_grid_title_tv3, 12);
        sViewsWithIds.put(R.id.recycler_grid, 13);
        sViewsWithIds.put(R.id.tv_function_title, 14);
        sViewsWithIds.put(R.id.recycler_function, 15);
        sViewsWithIds.put(R.id.view_free_exper, 16);
        sViewsWithIds.put(R.id.view_buy_now, 17);
        sViewsWithIds.put(R.id.tv_free_exper, 18);
        sViewsWithIds.put(R.id.tv_buy_now, 19);
    }
}
