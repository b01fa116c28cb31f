/*
 * Binds item_unstudy_vocab and exposes three text views plus view13, a plain View. The inflate
 * overloads inflate the layout and pass the result to bind, which fails on the first missing id
 * and otherwise builds the binding. References are set only in the private constructor, so a
 * binding always matches the view tree it was created from.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.aikfc.R;

public final class ItemUnstudyVocabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvVocab;

  @NonNull
  public final View view13;

  private ItemUnstudyVocabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView48, @NonNull TextView tvPercent, @NonNull TextView tvVocab,
      @NonNull View view13) {
    this.rootView = rootView;
    this.textView48 = textView48;
    this.tvPercent = tvPercent;
    this.tvVocab = tvVocab;
    this.view13 = view13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnstudyVocabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnstudyVocabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. The parent, if given, only supplies layout parameters
    // until addView runs, and a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_unstudy_vocab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnstudyVocabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in the order textView48, tv_percent, tv_vocab, view13. Only the first missing
    // id is reported.
    missingId: {
      TextView textView48 = rootView.findViewById(R.id.textView48);
      if (textView48 == null) {
        id = R.id.textView48;
        break missingId;
      }
      TextView tvPercent = rootView.findViewById(R.id.tv_percent);
      if (tvPercent == null) {
        id = R.id.tv_percent;
        break missingId;
      }
      TextView tvVocab = rootView.findViewById(R.id.tv_vocab);
      if (tvVocab == null) {
        id = R.id.tv_vocab;
        break missingId;
      }
      // Because view13 is typed as View, any widget with this id passes. The other three lookups
      // throw ClassCastException if their view is not a TextView.
      View view13 = rootView.findViewById(R.id.view13);
      if (view13 == null) {
        id = R.id.view13;
        break missingId;
      }
      // With all four children present, only the root cast to ConstraintLayout can still fail.
      return new ItemUnstudyVocabBinding((ConstraintLayout) rootView, textView48, tvPercent,
          tvVocab, view13);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
