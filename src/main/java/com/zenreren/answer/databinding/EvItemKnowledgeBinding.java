/*
 * Declares a data binding for a list item with two views, a ConstraintLayout and a TextView, and
 * two bindable variables: an ItemPresenter from the knowledge list activity and an ImportKlg item.
 * The subclass implements the setters, while the getters here read the protected fields. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads that take one. Those overloads hand the layout id to ViewDataBinding to
 * build the binding.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.model.bean.ImportKlg;
import com.zenreren.answer.view.activity.EvKnowledgeListActivity;

public abstract class EvItemKnowledgeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout llKnowledge;

  @NonNull
  public final TextView tvKnowledge;

  /**
   * Written only through the subclass's setPresenter, which also schedules a rebind; the click
   * callbacks read this field when they fire.
   */
  @Bindable
  protected EvKnowledgeListActivity.ItemPresenter mPresenter;

  @Bindable
  protected ImportKlg mItem;

  /**
   * EvItemKnowledgeBindingImpl passes 0 for _localFieldCount, so no observable fields are tracked,
   * and supplies both views from its mapped bindings array.
   */
  protected EvItemKnowledgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout llKnowledge, TextView tvKnowledge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llKnowledge = llKnowledge;
    this.tvKnowledge = tvKnowledge;
  }

  public abstract void setPresenter(@Nullable EvKnowledgeListActivity.ItemPresenter presenter);

  @Nullable
  public EvKnowledgeListActivity.ItemPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setItem(@Nullable ImportKlg item);

  @Nullable
  public ImportKlg getItem() {
    return mItem;
  }

  @NonNull
  public static EvItemKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvItemKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EvItemKnowledgeBinding>inflateInternal(inflater, R.layout.ev_item_knowledge, root, attachToRoot, component);
  }

  @NonNull
  public static EvItemKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvItemKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EvItemKnowledgeBinding>inflateInternal(inflater, R.layout.ev_item_knowledge, null, false, component);
  }

  public static EvItemKnowledgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvItemKnowledgeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the layout id; the cast holds only if the
    // view was inflated from ev_item_knowledge.
    return (EvItemKnowledgeBinding)bind(component, view, R.layout.ev_item_knowledge);
  }
}
