/*
 * Holds typed references to the five views of the os_item_answer_skills layout and gives static
 * ways to obtain such a holder. The inflate and bind overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads. Those hand the layout id to
 * ViewDataBinding, which either inflates a new view tree or attaches to a view that already
 * exists. The view fields are final and set only in the constructor, so a subclass must supply
 * every one of them when it calls super.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.newoutschool.R;

public abstract class OsItemAnswerSkillsBinding extends ViewDataBinding {
  public final ImageView ivLeftIcon;

  public final TextView tvAnswerCount;

  public final TextView tvLossScore;

  public final TextView tvSkillsName;

  public final TextView tvStartAnswer;

  /**
   * The int after the root is the number of observed local fields; it is handed unchanged to
   * ViewDataBinding along with the component and root.
   */
  protected OsItemAnswerSkillsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeftIcon, TextView tvAnswerCount, TextView tvLossScore, TextView tvSkillsName,
      TextView tvStartAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftIcon = ivLeftIcon;
    this.tvAnswerCount = tvAnswerCount;
    this.tvLossScore = tvLossScore;
    this.tvSkillsName = tvSkillsName;
    this.tvStartAnswer = tvStartAnswer;
  }

  @NonNull
  public static OsItemAnswerSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsItemAnswerSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.os_item_answer_skills, adding it to root only when attachToRoot is true,
    // and returns the binding ViewDataBinding creates for that layout.
    return ViewDataBinding.<OsItemAnswerSkillsBinding>inflateInternal(inflater, R.layout.os_item_answer_skills, root, attachToRoot, component);
  }

  @NonNull
  public static OsItemAnswerSkillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsItemAnswerSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the tree is inflated standalone, so the XML root's layout
    // params are not resolved against any parent.
    return ViewDataBinding.<OsItemAnswerSkillsBinding>inflateInternal(inflater, R.layout.os_item_answer_skills, null, false, component);
  }

  public static OsItemAnswerSkillsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsItemAnswerSkillsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an os_item_answer_skills tree, since the binding is chosen by
    // that same layout id before the cast.
    return (OsItemAnswerSkillsBinding)bind(component, view, R.layout.os_item_answer_skills);
  }
}
