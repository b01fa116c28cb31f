/*
 * Holds typed references to twenty-three views of fragment_language under a ConstraintLayout root:
 * two MPAndroidChart BarCharts, a Button, two ImageViews, three RelativeLayouts, fourteen
 * TextViews and one plain View. inflate builds the view tree and passes its root to bind. bind
 * looks up every id in a fixed order and calls the private constructor only after all of them are
 * found, so no public field of a binding is ever null. A missing id stops the lookups and surfaces
 * as a NullPointerException carrying the resource name of that first absent view.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.zenreren.aikfc.R;

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart bcLanguageEfficiency;

  @NonNull
  public final BarChart bcLanguageSkill;

  @NonNull
  public final Button btnLanguage;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlEmptyA;

  @NonNull
  public final RelativeLayout rlEmptyB;

  @NonNull
  public final RelativeLayout rlEmptyC;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView tvChild;

  @NonNull
  public final TextView tvLabelEfficiency;

  @NonNull
  public final TextView tvLabelSkill;

  @NonNull
  public final TextView tvSub;

  /**
   * Typed as a plain View, so callers get only View methods from it without a cast.
   */
  @NonNull
  public final View view10;

  private FragmentLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart bcLanguageEfficiency, @NonNull BarChart bcLanguageSkill,
      @NonNull Button btnLanguage, @NonNull ImageView ivBg, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlEmptyA, @NonNull RelativeLayout rlEmptyB,
      @NonNull RelativeLayout rlEmptyC, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView25, @NonNull TextView textView26, @NonNull TextView textView27,
      @NonNull TextView textView3, @NonNull TextView textView38, @NonNull TextView textView40,
      @NonNull TextView textView54, @NonNull TextView textView55, @NonNull TextView tvChild,
      @NonNull TextView tvLabelEfficiency, @NonNull TextView tvLabelSkill,
      @NonNull TextView tvSub, @NonNull View view10) {
    this.rootView = rootView;
    this.bcLanguageEfficiency = bcLanguageEfficiency;
    this.bcLanguageSkill = bcLanguageSkill;
    this.btnLanguage = btnLanguage;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.rlEmptyA = rlEmptyA;
    this.rlEmptyB = rlEmptyB;
    this.rlEmptyC = rlEmptyC;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView3 = textView3;
    this.textView38 = textView38;
    this.textView40 = textView40;
    this.textView54 = textView54;
    this.textView55 = textView55;
    this.tvChild = tvChild;
    this.tvLabelEfficiency = tvLabelEfficiency;
    this.tvLabelSkill = tvLabelSkill;
    this.tvSub = tvSub;
    this.view10 = view10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no LayoutParams from its XML
    // until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that root is the layout root rather than the parent, which keeps the cast
    // in bind valid. Attaching happens in the addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be named.
    int id;
    // Every assignment to id comes before its lookup, so after any break, id holds the view that
    // was not found.
    missingId: {
      id = R.id.bc_language_efficiency;
      BarChart bcLanguageEfficiency = rootView.findViewById(R.id.bc_language_efficiency);
      if (bcLanguageEfficiency == null) {
        break missingId;
      }

      id = R.id.bc_language_skill;
      BarChart bcLanguageSkill = rootView.findViewById(R.id.bc_language_skill);
      if (bcLanguageSkill == null) {
        break missingId;
      }

      id = R.id.btn_language;
      Button btnLanguage = rootView.findViewById(R.id.btn_language);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_empty_a;
      RelativeLayout rlEmptyA = rootView.findViewById(R.id.rl_empty_a);
      if (rlEmptyA == null) {
        break missingId;
      }

      id = R.id.rl_empty_b;
      RelativeLayout rlEmptyB = rootView.findViewById(R.id.rl_empty_b);
      if (rlEmptyB == null) {
        break missingId;
      }

      id = R.id.rl_empty_c;
      RelativeLayout rlEmptyC = rootView.findViewById(R.id.rl_empty_c);
      if (rlEmptyC == null) {
        break missingId;
      }

      // Order is by string, not by number. textView25 to textView27 are checked before textView3,
      // so if textView3 and textView27 are both missing, the message names textView27.
      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = rootView.findViewById(R.id.textView25);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = rootView.findViewById(R.id.textView26);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = rootView.findViewById(R.id.textView27);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = rootView.findViewById(R.id.textView38);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = rootView.findViewById(R.id.textView40);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = rootView.findViewById(R.id.textView54);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = rootView.findViewById(R.id.textView55);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.tv_child;
      TextView tvChild = rootView.findViewById(R.id.tv_child);
      if (tvChild == null) {
        break missingId;
      }

      id = R.id.tv_label_efficiency;
      TextView tvLabelEfficiency = rootView.findViewById(R.id.tv_label_efficiency);
      if (tvLabelEfficiency == null) {
        break missingId;
      }

      id = R.id.tv_label_skill;
      TextView tvLabelSkill = rootView.findViewById(R.id.tv_label_skill);
      if (tvLabelSkill == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = rootView.findViewById(R.id.tv_sub);
      if (tvSub == null) {
        break missingId;
      }

      // Because this lookup is typed View, a view of any class with this id passes. The typed
      // locals above instead throw ClassCastException on a view of the wrong class, rather than
      // taking the missing-id path.
      id = R.id.view10;
      View view10 = rootView.findViewById(R.id.view10);
      if (view10 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentLanguageBinding((ConstraintLayout) rootView, bcLanguageEfficiency,
          bcLanguageSkill, btnLanguage, ivBg, ivIcon, rlEmptyA, rlEmptyB, rlEmptyC, textView1,
          textView2, textView25, textView26, textView27, textView3, textView38, textView40,
          textView54, textView55, tvChild, tvLabelEfficiency, tvLabelSkill, tvSub, view10);
    }
    // getResourceName returns the package:type/entry form and throws Resources.NotFoundException
    // for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
