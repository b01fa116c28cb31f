/*
 * Implements the cognitive dialog binding by locating its views once; it holds no bound
 * expressions. A static table maps each view ID to a slot, and mapBindings walks the inflated tree
 * to fill a 31-slot array. The private constructor then casts each slot into the field the parent
 * constructor expects. The rebinding methods follow the dirty-flag protocol of ViewDataBinding,
 * but executeBindings only clears the flag because no variable or observable field is tracked.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.aikfc.newoutschool.R;

public class OsDialogCognitiveBindingImpl extends OsDialogCognitiveBinding  {

    /**
     * Null, so mapBindings creates no child bindings for included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slot indexes in the bindings array. Slot 0 is reserved for the root view, so
        // numbering starts at 1, and the 30 entries plus the root give the 31 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg_paper, 1);
        sViewsWithIds.put(R.id.iv_new, 2);
        sViewsWithIds.put(R.id.tv_review_text, 3);
        sViewsWithIds.put(R.id.cl_blind_spots, 4);
        sViewsWithIds.put(R.id.view1, 5);
        sViewsWithIds.put(R.id.iv_blind_spots, 6);
        sViewsWithIds.put(R.id.tv_blind_spots, 7);
        sViewsWithIds.put(R.id.tv_blind_spots_num, 8);
        sViewsWithIds.put(R.id.tv_blind_spots_unit, 9);
        sViewsWithIds.put(R.id.iv_blind_go, 10);
        sViewsWithIds.put(R.id.cl_ability, 11);
        sViewsWithIds.put(R.id.view2, 12);
        sViewsWithIds.put(R.id.iv_ability, 13);
        sViewsWithIds.put(R.id.tv_ability, 14);
        sViewsWithIds.put(R.id.tv_ability_num, 15);
        sViewsWithIds.put(R.id.iv_ability_go, 16);
        sViewsWithIds.put(R.id.cl_cognitive, 17);
        sViewsWithIds.put(R.id.view3, 18);
        sViewsWithIds.put(R.id.iv_cognitive, 19);
        sViewsWithIds.put(R.id.tv_cognitive, 20);
        sViewsWithIds.put(R.id.tv_cognitive_num, 21);
        sViewsWithIds.put(R.id.tv_cognitive_unit, 22);
        sViewsWithIds.put(R.id.cl_gaokao, 23);
        sViewsWithIds.put(R.id.view4, 24);
        sViewsWithIds.put(R.id.iv_gaokao, 25);
        sViewsWithIds.put(R.id.tv_gaokao, 26);
        sViewsWithIds.put(R.id.tv_gaokao_num, 27);
        sViewsWithIds.put(R.id.tv_gaokao_unit, 28);
        sViewsWithIds.put(R.id.iv_precise_go, 29);
        sViewsWithIds.put(R.id.iv_close, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OsDialogCognitiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must finish before the private constructor runs, since every field is read
        // from the array it returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private OsDialogCognitiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then the slots in the parent's parameter order. For example,
        // clAbility comes from slot 11 because R.id.cl_ability maps to 11 in the table above, so
        // changing a table entry needs the matching index changed here too.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[24]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag after mapping, so the marker used during mapping does not
        // stay on the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass; with nothing to bind, that pass only
        // resets mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the one flag this binding defines, so any nonzero value means a pass is
                // still due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that writers use, so a write from another thread is visible
        // here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 is the whole pass; afterwards hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
