/*
 * Abstract binding type for layout aibk_activity_wrong_ques. It holds final references to nine of
 * the layout's views and offers static inflate and bind entry points. The overloads without a
 * component supply DataBindingUtil's default component and forward to the deprecated overloads.
 * Those call ViewDataBinding.inflateInternal with this layout id, while bind resolves the concrete
 * class through the registered mappers. AibkActivityWrongQuesBindingImpl fills the fields by
 * passing the views in this constructor's order.
 */
package com.zenreren.aikfc.testreview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.aikfc.testreview.R;

/**
 * Binding for layout aibk_activity_wrong_ques: one non-null reference per view with an id.
 */
public abstract class AibkActivityWrongQuesBinding extends ViewDataBinding {
  /**
   * btnBack, btnExport, btnKnowledge and btnNote are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View btnBack;

  @NonNull
  public final ImageView btnCollect;

  @NonNull
  public final View btnExport;

  @NonNull
  public final View btnKnowledge;

  @NonNull
  public final View btnNote;

  @NonNull
  public final TextView btnReason;

  @NonNull
  public final TextView btnShowAnswer;

  @NonNull
  public final TextView tvChildIndex;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * The parameter order must match the super(...) call in AibkActivityWrongQuesBindingImpl.
   */
  protected AibkActivityWrongQuesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnBack, ImageView btnCollect, View btnExport, View btnKnowledge, View btnNote,
      TextView btnReason, TextView btnShowAnswer, TextView tvChildIndex, ViewPager2 viewpager2) {
    // _localFieldCount is the number of observed fields; AibkActivityWrongQuesBindingImpl passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCollect = btnCollect;
    this.btnExport = btnExport;
    this.btnKnowledge = btnKnowledge;
    this.btnNote = btnNote;
    this.btnReason = btnReason;
    this.btnShowAnswer = btnShowAnswer;
    this.tvChildIndex = tvChildIndex;
    this.viewpager2 = viewpager2;
  }

  @NonNull
  public static AibkActivityWrongQuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the inflated tree is added to root follows attachToRoot, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AibkActivityWrongQuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AibkActivityWrongQuesBinding>inflateInternal(inflater, R.layout.aibk_activity_wrong_ques, root, attachToRoot, component);
  }

  @NonNull
  public static AibkActivityWrongQuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AibkActivityWrongQuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, the same as passing null and false.
    return ViewDataBinding.<AibkActivityWrongQuesBinding>inflateInternal(inflater, R.layout.aibk_activity_wrong_ques, null, false, component);
  }

  public static AibkActivityWrongQuesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AibkActivityWrongQuesBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolved through DataBinderMapperImpl.getDataBinder. A view with no tag, or with a tag other
    // than "layout/aibk_activity_wrong_ques_0", makes that lookup throw.
    return (AibkActivityWrongQuesBinding)bind(component, view, R.layout.aibk_activity_wrong_ques);
  }
}
