/*
 * Declares the four text views of the os_item_templet_brief layout as public fields and holds a
 * bindable Type item in mItem. setItem is abstract, so storing the item and refreshing the views
 * is left to the concrete binding, while getItem only hands back what was stored. The static
 * inflate and bind methods build that concrete binding from the layout. They fall back to
 * DataBindingUtil's default component when none is given.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.base.networkRequest.entity.outSchool.Type;
import com.zenreren.aikfc.newoutschool.R;

public abstract class OsItemTempletBriefBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @Bindable
  protected Type mItem;

  /**
   * The views arrive already found in the inflated layout; _localFieldCount sizes the base class's
   * table of observed fields.
   */
  protected OsItemTempletBriefBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCount, TextView tvIndex, TextView tvName, TextView tvScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCount = tvCount;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  /**
   * Takes null; the concrete binding decides how the item reaches tvCount, tvIndex, tvName and
   * tvScore.
   */
  public abstract void setItem(@Nullable Type item);

  @Nullable
  public Type getItem() {
    return mItem;
  }

  @NonNull
  public static OsItemTempletBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the given component through instead of the default one.
   */
  @Deprecated
  @NonNull
  public static OsItemTempletBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attach rules are those of LayoutInflater.inflate.
    return ViewDataBinding.<OsItemTempletBriefBinding>inflateInternal(inflater, R.layout.os_item_templet_brief, root, attachToRoot, component);
  }

  @NonNull
  public static OsItemTempletBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsItemTempletBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.<OsItemTempletBriefBinding>inflateInternal(inflater, R.layout.os_item_templet_brief, null, false, component);
  }

  public static OsItemTempletBriefBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsItemTempletBriefBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from os_item_templet_brief.
    return (OsItemTempletBriefBinding)bind(component, view, R.layout.os_item_templet_brief);
  }
}
