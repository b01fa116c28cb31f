/*
 * Binds the plates layout without data binding. inflate creates the view tree, and bind looks up
 * each required view by id, failing fast if any is missing, before the private constructor stores
 * the results. The root must be a ConstraintLayout, and getRoot returns it. The fields are final,
 * so a binding stays tied to the one tree it was built from.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.zenreren.aikfc.R;
import com.zenreren.aikfc.views.TriangleView;

public final class FragmentPlatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart bcPlates;

  @NonNull
  public final Button btnPlates;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TriangleView trv;

  @NonNull
  public final TriangleView trv2nd;

  @NonNull
  public final TriangleView trv3rd;

  @NonNull
  public final TriangleView trv4th;

  @NonNull
  public final TextView tvChangeNum;

  @NonNull
  public final ImageView tvRank;

  @NonNull
  public final ImageView tvRank2nd;

  @NonNull
  public final ImageView tvRank3rd;

  @NonNull
  public final ImageView tvRank4th;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View view;

  private FragmentPlatesBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart bcPlates,
      @NonNull Button btnPlates, @NonNull ImageView imageView26, @NonNull ImageView ivBg,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView textView11, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TriangleView trv, @NonNull TriangleView trv2nd,
      @NonNull TriangleView trv3rd, @NonNull TriangleView trv4th, @NonNull TextView tvChangeNum,
      @NonNull ImageView tvRank, @NonNull ImageView tvRank2nd, @NonNull ImageView tvRank3rd,
      @NonNull ImageView tvRank4th, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.bcPlates = bcPlates;
    this.btnPlates = btnPlates;
    this.imageView26 = imageView26;
    this.ivBg = ivBg;
    this.seekBar = seekBar;
    this.textView11 = textView11;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.trv = trv;
    this.trv2nd = trv2nd;
    this.trv3rd = trv3rd;
    this.trv4th = trv4th;
    this.tvChangeNum = tvChangeNum;
    this.tvRank = tvRank;
    this.tvRank2nd = tvRank2nd;
    this.tvRank3rd = tvRank3rd;
    this.tvRank4th = tvRank4th;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller adds getRoot to a container later.
   */
  @NonNull
  public static FragmentPlatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout root itself
    // rather than the parent, which is what bind needs; a parent, when given, still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_plates, parent, false);
    // The view is added here rather than through the inflater; attachToParent true with a null
    // parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlatesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups run in a fixed order, and id is updated before each one. For example, if
    // bc_plates is found but btn_plates is not, the block exits with id equal to R.id.btn_plates,
    // and the views after it are not searched.
    missingId: {
      id = R.id.bc_plates;
      BarChart bcPlates = rootView.findViewById(id);
      if (bcPlates == null) {
        break missingId;
      }

      id = R.id.btn_plates;
      Button btnPlates = rootView.findViewById(id);
      if (btnPlates == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = rootView.findViewById(id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.trv;
      TriangleView trv = rootView.findViewById(id);
      if (trv == null) {
        break missingId;
      }

      id = R.id.trv2nd;
      TriangleView trv2nd = rootView.findViewById(id);
      if (trv2nd == null) {
        break missingId;
      }

      id = R.id.trv3rd;
      TriangleView trv3rd = rootView.findViewById(id);
      if (trv3rd == null) {
        break missingId;
      }

      id = R.id.trv4th;
      TriangleView trv4th = rootView.findViewById(id);
      if (trv4th == null) {
        break missingId;
      }

      id = R.id.tv_change_num;
      TextView tvChangeNum = rootView.findViewById(id);
      if (tvChangeNum == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      ImageView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank2nd;
      ImageView tvRank2nd = rootView.findViewById(id);
      if (tvRank2nd == null) {
        break missingId;
      }

      id = R.id.tv_rank3rd;
      ImageView tvRank3rd = rootView.findViewById(id);
      if (tvRank3rd == null) {
        break missingId;
      }

      id = R.id.tv_rank4th;
      ImageView tvRank4th = rootView.findViewById(id);
      if (tvRank4th == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 19 views were found; casting the root fails with ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentPlatesBinding((ConstraintLayout) rootView, bcPlates, btnPlates,
          imageView26, ivBg, seekBar, textView11, textView15, textView16, trv, trv2nd, trv3rd,
          trv4th, tvChangeNum, tvRank, tvRank2nd, tvRank3rd, tvRank4th, tvTitle, view);
    }
    // getResourceName gives the package:type/entry form, such as com.zenreren.aikfc:id/btn_plates,
    // so the message names the id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; a layout that does not match this binding stops here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
