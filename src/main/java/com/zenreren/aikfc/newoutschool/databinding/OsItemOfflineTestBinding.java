/*
 * Binding holder for the os_item_offline_test layout. It exposes nineteen views, including a
 * RecyclerView and two plain Views, and one bindable ItemOfflineTest property. Instances come from
 * the static inflate or bind methods; the ones without a component use DataBindingUtil's default
 * and delegate to the deprecated overloads, which pass the layout id to ViewDataBinding. The views
 * are final and assigned once in the constructor. mVm stays null until a subclass's setVm stores a
 * value, so callers of getVm must allow for null.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.newoutschool.R;
import com.zenreren.aikfc.newoutschool.vm.ItemOfflineTest;

public abstract class OsItemOfflineTestBinding extends ViewDataBinding {
  public final ImageView ivBottomExpend;

  public final ImageView ivLeftIcon;

  public final RecyclerView recyclerPaper;

  public final TextView tvBottomExpend;

  public final TextView tvCommon;

  public final TextView tvCommonNum;

  public final TextView tvCoverLeft;

  public final TextView tvCoverValue;

  public final TextView tvDifficult;

  public final TextView tvDifficultLeft;

  public final TextView tvDifficultNum;

  public final TextView tvDifficultValue;

  public final TextView tvEffectiveLeft;

  public final TextView tvEffectiveValue;

  public final TextView tvTraitName;

  public final TextView tvTraitPart;

  public final TextView tvUserExclusive;

  public final View viewBg;

  public final View viewLine;

  @Bindable
  protected ItemOfflineTest mVm;

  protected OsItemOfflineTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBottomExpend, ImageView ivLeftIcon, RecyclerView recyclerPaper,
      TextView tvBottomExpend, TextView tvCommon, TextView tvCommonNum, TextView tvCoverLeft,
      TextView tvCoverValue, TextView tvDifficult, TextView tvDifficultLeft,
      TextView tvDifficultNum, TextView tvDifficultValue, TextView tvEffectiveLeft,
      TextView tvEffectiveValue, TextView tvTraitName, TextView tvTraitPart,
      TextView tvUserExclusive, View viewBg, View viewLine) {
    // The views are assigned after super returns, so the parent constructor cannot yet see them.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBottomExpend = ivBottomExpend;
    this.ivLeftIcon = ivLeftIcon;
    this.recyclerPaper = recyclerPaper;
    this.tvBottomExpend = tvBottomExpend;
    this.tvCommon = tvCommon;
    this.tvCommonNum = tvCommonNum;
    this.tvCoverLeft = tvCoverLeft;
    this.tvCoverValue = tvCoverValue;
    this.tvDifficult = tvDifficult;
    this.tvDifficultLeft = tvDifficultLeft;
    this.tvDifficultNum = tvDifficultNum;
    this.tvDifficultValue = tvDifficultValue;
    this.tvEffectiveLeft = tvEffectiveLeft;
    this.tvEffectiveValue = tvEffectiveValue;
    this.tvTraitName = tvTraitName;
    this.tvTraitPart = tvTraitPart;
    this.tvUserExclusive = tvUserExclusive;
    this.viewBg = viewBg;
    this.viewLine = viewLine;
  }

  /**
   * Has no body here; a concrete subclass must decide how vm is stored and when views rebind.
   * Passing null is allowed.
   */
  public abstract void setVm(@Nullable ItemOfflineTest vm);

  @Nullable
  public ItemOfflineTest getVm() {
    // Returns whatever the subclass last stored, or null if setVm has never run.
    return mVm;
  }

  @NonNull
  public static OsItemOfflineTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsItemOfflineTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.os_item_offline_test, attaches it to root only if attachToRoot is true,
    // and returns the binding made for that layout id.
    return ViewDataBinding.<OsItemOfflineTestBinding>inflateInternal(inflater, R.layout.os_item_offline_test, root, attachToRoot, component);
  }

  @NonNull
  public static OsItemOfflineTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsItemOfflineTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout with no parent: the tree is inflated on its own and is not attached anywhere.
    return ViewDataBinding.<OsItemOfflineTestBinding>inflateInternal(inflater, R.layout.os_item_offline_test, null, false, component);
  }

  public static OsItemOfflineTestBinding bind(@NonNull View view) {
    // Uses the default component; view must be the root of an os_item_offline_test tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsItemOfflineTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the binding is looked up by this layout id; a view from another
    // layout does not yield this type.
    return (OsItemOfflineTestBinding)bind(component, view, R.layout.os_item_offline_test);
  }
}
