/*
 * Concrete binding for os_fragment_online_unlock that finds the layout's views once by id and
 * hands them to the parent constructor. A static table gives every view id a slot. mapBindings
 * fills a 56-entry array by walking the view tree, and the private constructor picks each field's
 * view out of that array by slot number. No variables are declared and no fields are observed, so
 * the dirty flags only ever record one pending pass, which executeBindings clears without touching
 * any view.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.newoutschool.R;

public class OsFragmentOnlineUnlockBindingImpl extends OsFragmentOnlineUnlockBinding {

  /**
   * Null because no included layouts are declared here, so mapBindings has no nested bindings to
   * create.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is left for the root view, which
   * is taken by position rather than by id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The four waves take slots 1 to 4. Set 3 takes 5 to 21, set 2 takes 22 to 38 and set 1 takes
    // 39 to 55, seventeen views per set. That gives 4 + 3 × 17 = 55 slots, and adding root slot 0
    // makes the 56 passed to mapBindings.
    sViewsWithIds.put(R.id.wave_1, 1);
    sViewsWithIds.put(R.id.wave_2, 2);
    sViewsWithIds.put(R.id.wave_3, 3);
    sViewsWithIds.put(R.id.wave_4, 4);
    sViewsWithIds.put(R.id.iv_bottom3, 5);
    sViewsWithIds.put(R.id.wood_3, 6);
    sViewsWithIds.put(R.id.iv_tree_3, 7);
    sViewsWithIds.put(R.id.iv_state3, 8);
    sViewsWithIds.put(R.id.panel_3, 9);
    sViewsWithIds.put(R.id.iv_panel3_name, 10);
    sViewsWithIds.put(R.id.iv_3_icon_end, 11);
    sViewsWithIds.put(R.id.tv_3_end_text, 12);
    sViewsWithIds.put(R.id.tv_3_confirm_name, 13);
    sViewsWithIds.put(R.id.tv_3_confirm_value, 14);
    sViewsWithIds.put(R.id.tv_3_cognize_name, 15);
    sViewsWithIds.put(R.id.tv_3_cognize_value, 16);
    sViewsWithIds.put(R.id.tv_3_mscore_name, 17);
    sViewsWithIds.put(R.id.tv_3_mscore_value, 18);
    sViewsWithIds.put(R.id.group_3_text_going, 19);
    sViewsWithIds.put(R.id.group_3_text_end, 20);
    sViewsWithIds.put(R.id.group_3_panel, 21);
    sViewsWithIds.put(R.id.iv_bottom2, 22);
    sViewsWithIds.put(R.id.wood_2, 23);
    sViewsWithIds.put(R.id.iv_tree_2, 24);
    sViewsWithIds.put(R.id.iv_state2, 25);
    sViewsWithIds.put(R.id.panel_2, 26);
    sViewsWithIds.put(R.id.iv_panel2_name, 27);
    sViewsWithIds.put(R.id.iv_2_icon_end, 28);
    sViewsWithIds.put(R.id.tv_2_end_text, 29);
    sViewsWithIds.put(R.id.tv_2_confirm_name, 30);
    sViewsWithIds.put(R.id.tv_2_confirm_value, 31);
    sViewsWithIds.put(R.id.tv_2_cognize_name, 32);
    sViewsWithIds.put(R.id.tv_2_cognize_value, 33);
    sViewsWithIds.put(R.id.tv_2_mscore_name, 34);
    sViewsWithIds.put(R.id.tv_2_mscore_value, 35);
    sViewsWithIds.put(R.id.group_2_text_going, 36);
    sViewsWithIds.put(R.id.group_2_text_end, 37);
    sViewsWithIds.put(R.id.group_2_panel, 38);
    sViewsWithIds.put(R.id.iv_bottom1, 39);
    sViewsWithIds.put(R.id.wood_1, 40);
    sViewsWithIds.put(R.id.iv_tree_1, 41);
    sViewsWithIds.put(R.id.iv_state1, 42);
    sViewsWithIds.put(R.id.panel_1, 43);
    sViewsWithIds.put(R.id.iv_panel1_name, 44);
    sViewsWithIds.put(R.id.iv_1_icon_end, 45);
    sViewsWithIds.put(R.id.tv_1_end_text, 46);
    sViewsWithIds.put(R.id.tv_1_confirm_name, 47);
    sViewsWithIds.put(R.id.tv_1_confirm_value, 48);
    sViewsWithIds.put(R.id.tv_1_cognize_name, 49);
    sViewsWithIds.put(R.id.tv_1_cognize_value, 50);
    sViewsWithIds.put(R.id.tv_1_mscore_name, 51);
    sViewsWithIds.put(R.id.tv_1_mscore_value, 52);
    sViewsWithIds.put(R.id.group_1_text_going, 53);
    sViewsWithIds.put(R.id.group_1_text_end, 54);
    sViewsWithIds.put(R.id.group_1_panel, 55);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  /**
   * The 56 must be at least one more than the highest slot in sViewsWithIds, because mapBindings
   * sizes the array from it and writes slot 55.
   */
  public OsFragmentOnlineUnlockBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
  }
  private OsFragmentOnlineUnlockBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 local fields and takes each view by slot. For example, group1Panel comes from
    // bindings[55] because R.id.group_1_panel was put at 55 above. A slot number here that
    // disagrees with the table would hand over the wrong view or fail the cast.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.Group) bindings[55]
      , (androidx.constraintlayout.widget.Group) bindings[54]
      , (androidx.constraintlayout.widget.Group) bindings[53]
      , (androidx.constraintlayout.widget.Group) bindings[38]
      , (androidx.constraintlayout.widget.Group) bindings[37]
      , (androidx.constraintlayout.widget.Group) bindings[36]
      , (androidx.constraintlayout.widget.Group) bindings[21]
      , (androidx.constraintlayout.widget.Group) bindings[20]
      , (androidx.constraintlayout.widget.Group) bindings[19]
      , (android.widget.ImageView) bindings[45]
      , (android.widget.ImageView) bindings[28]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.ImageView) bindings[39]
      , (android.widget.ImageView) bindings[22]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[44]
      , (android.widget.ImageView) bindings[27]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[42]
      , (android.widget.ImageView) bindings[25]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[41]
      , (android.widget.ImageView) bindings[24]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[43]
      , (android.widget.ImageView) bindings[26]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.TextView) bindings[49]
      , (android.widget.TextView) bindings[50]
      , (android.widget.TextView) bindings[47]
      , (android.widget.TextView) bindings[48]
      , (android.widget.TextView) bindings[46]
      , (android.widget.TextView) bindings[51]
      , (android.widget.TextView) bindings[52]
      , (android.widget.TextView) bindings[32]
      , (android.widget.TextView) bindings[33]
      , (android.widget.TextView) bindings[30]
      , (android.widget.TextView) bindings[31]
      , (android.widget.TextView) bindings[29]
      , (android.widget.TextView) bindings[34]
      , (android.widget.TextView) bindings[35]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[18]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[40]
      , (android.widget.ImageView) bindings[23]
      , (android.widget.ImageView) bindings[6]
      );
    // Slot 0 holds the layout root, so the cast succeeds only if the root element is a
    // NestedScrollView.
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clears the tag on the slot-0 view before setRootTag stores this binding on the root view,
    // where it can later be looked up from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x1 and schedules the first pass through requestRebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Guarded by this object's lock, like every other read and write of mDirtyFlags in this class.
    synchronized(this) {
        // Only bit 0x1 is ever set, since there are no variables or observed fields to claim other
        // bits.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports true from construction until executeBindings runs and zeroes the flags.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This binding has no variables, so the id and value are ignored and true is returned for any
    // id.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields nothing is registered for observation, so no field change can mark
    // the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flags. There are no expressions to evaluate, so the views keep whatever
    // state the layout and callers give them.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  //dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
