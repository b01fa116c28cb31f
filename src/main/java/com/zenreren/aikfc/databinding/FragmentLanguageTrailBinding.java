/*
 * Binds twenty views of fragment_language_trail under a ConstraintLayout root: two nested
 * ConstraintLayouts, two ConstraintLayout Groups, two MPAndroidChart LineCharts and fourteen
 * TextViews. inflate builds the view tree and passes the root to bind. bind resolves the ids one
 * after another and calls the private constructor only once every one is found, so each public
 * field of a binding is non-null. The first id that finds nothing ends the lookups and is thrown
 * as a NullPointerException naming it.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.zenreren.aikfc.R;

public final class FragmentLanguageTrailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These nested layouts are separate from rootView, which is a third ConstraintLayout reached
   * only through getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * A ConstraintLayout Group has no layout of its own. Setting its visibility applies that
   * visibility to every view it references in the layout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final Group group3;

  @NonNull
  public final LineChart lcAbility;

  @NonNull
  public final LineChart lcEfficiency;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvEmptyA;

  @NonNull
  public final TextView tvEmptyB;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTime2;

  /**
   * Private, so bind is the only caller, and it passes only views it has found non-null.
   */
  private FragmentLanguageTrailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull Group group, @NonNull Group group3, @NonNull LineChart lcAbility,
      @NonNull LineChart lcEfficiency, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView46,
      @NonNull TextView textView51, @NonNull TextView textView52, @NonNull TextView textView56,
      @NonNull TextView textView57, @NonNull TextView textView7, @NonNull TextView tvEmptyA,
      @NonNull TextView tvEmptyB, @NonNull TextView tvTime, @NonNull TextView tvTime2) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.group = group;
    this.group3 = group3;
    this.lcAbility = lcAbility;
    this.lcEfficiency = lcEfficiency;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView46 = textView46;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.textView56 = textView56;
    this.textView57 = textView57;
    this.textView7 = textView7;
    this.tvEmptyA = tvEmptyA;
    this.tvEmptyB = tvEmptyB;
    this.tvTime = tvTime;
    this.tvTime2 = tvTime2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageTrailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's XML layout_ attributes give it no
    // LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, not the parent, which the cast in
    // bind depends on. The optional addView then attaches it, and that call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_language_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageTrailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be named.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor call and landing on the
    // error path.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(R.id.constraintLayout2);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(R.id.group);
      if (group == null) {
        break missingId;
      }

      id = R.id.group3;
      Group group3 = rootView.findViewById(R.id.group3);
      if (group3 == null) {
        break missingId;
      }

      // The result is assigned to a LineChart local, so a view of another class under this id
      // throws ClassCastException instead of taking the missing-id path.
      id = R.id.lc_ability;
      LineChart lcAbility = rootView.findViewById(R.id.lc_ability);
      if (lcAbility == null) {
        break missingId;
      }

      id = R.id.lc_efficiency;
      LineChart lcEfficiency = rootView.findViewById(R.id.lc_efficiency);
      if (lcEfficiency == null) {
        break missingId;
      }

      // Ids are checked in string order. textView46 through textView57 come before textView7, so
      // if both textView7 and textView51 are missing, the error names textView51.
      id = R.id.textView;
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = rootView.findViewById(R.id.textView46);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = rootView.findViewById(R.id.textView51);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = rootView.findViewById(R.id.textView52);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = rootView.findViewById(R.id.textView56);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = rootView.findViewById(R.id.textView57);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(R.id.textView7);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_empty_a;
      TextView tvEmptyA = rootView.findViewById(R.id.tv_empty_a);
      if (tvEmptyA == null) {
        break missingId;
      }

      id = R.id.tv_empty_b;
      TextView tvEmptyB = rootView.findViewById(R.id.tv_empty_b);
      if (tvEmptyB == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = rootView.findViewById(R.id.tv_time2);
      if (tvTime2 == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a ConstraintLayout.
      return new FragmentLanguageTrailBinding((ConstraintLayout) rootView, constraintLayout,
          constraintLayout2, group, group3, lcAbility, lcEfficiency, textView, textView2, textView3,
          textView4, textView46, textView51, textView52, textView56, textView57, textView7,
          tvEmptyA, tvEmptyB, tvTime, tvTime2);
    }
    // getResourceName yields the package:type/entry name. It throws Resources.NotFoundException if
    // the id is not present in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
