/*
 * Exposes the six views of the ev_activity_knowledge_list layout as public final fields and
 * provides static inflate and bind factories for that layout. Each factory ends in ViewDataBinding
 * with the same layout id. The concrete subclass locates the views and passes them by position
 * into the protected constructor. Nothing here writes to the views; callers show or hide them
 * through the fields.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.aikfc.base.widget.ScaleButton;

public abstract class EvActivityKnowledgeListBinding extends ViewDataBinding {
  /**
   * This is a ConstraintLayout Group, so changing its visibility applies to every view it
   * references at once.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvKnowledge;

  @NonNull
  public final ScaleButton sbtnBack;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Every view parameter has a different type, so reordering arguments at the call site fails to
   * compile instead of binding the wrong view.
   */
  protected EvActivityKnowledgeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupEmpty, ImageView ivEmpty, RelativeLayout rlToolbar,
      RecyclerView rvKnowledge, ScaleButton sbtnBack, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupEmpty = groupEmpty;
    this.ivEmpty = ivEmpty;
    this.rlToolbar = rlToolbar;
    this.rvKnowledge = rvKnowledge;
    this.sbtnBack = sbtnBack;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Uses the default component. When attachToRoot is true, the inflated tree is added to root.
   */
  @NonNull
  public static EvActivityKnowledgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvActivityKnowledgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the layout by its resource id and lets the base class build the concrete binding.
    return ViewDataBinding.<EvActivityKnowledgeListBinding>inflateInternal(inflater, R.layout.ev_activity_knowledge_list, root, attachToRoot, component);
  }

  @NonNull
  public static EvActivityKnowledgeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvActivityKnowledgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EvActivityKnowledgeListBinding>inflateInternal(inflater, R.layout.ev_activity_knowledge_list, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout, through the default component.
   */
  public static EvActivityKnowledgeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvActivityKnowledgeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup is keyed on ev_activity_knowledge_list.
    return (EvActivityKnowledgeListBinding)bind(component, view, R.layout.ev_activity_knowledge_list);
  }
}
