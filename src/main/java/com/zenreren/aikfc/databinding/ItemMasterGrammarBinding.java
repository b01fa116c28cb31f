/*
 * Binds the item_master_grammar layout and exposes its image view and eight text views as final
 * fields for the code that fills the row. The one-argument inflate creates a detached view, and
 * the three-argument form inflates against a parent and can add the view to it. Both forms
 * delegate to bind, which finds every id and either returns a complete binding or throws. The
 * binding holds only these view references, and the constructor sets each one once.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.aikfc.R;

public final class ItemMasterGrammarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView tvExcellentPoint;

  @NonNull
  public final TextView tvPersonalScore;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvRequire;

  @NonNull
  public final TextView tvTestRate;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvWords;

  private ItemMasterGrammarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView24, @NonNull TextView textView50,
      @NonNull TextView tvExcellentPoint, @NonNull TextView tvPersonalScore,
      @NonNull TextView tvPoint, @NonNull TextView tvRequire, @NonNull TextView tvTestRate,
      @NonNull TextView tvTopic, @NonNull TextView tvWords) {
    this.rootView = rootView;
    this.imageView24 = imageView24;
    this.textView50 = textView50;
    this.tvExcellentPoint = tvExcellentPoint;
    this.tvPersonalScore = tvPersonalScore;
    this.tvPoint = tvPoint;
    this.tvRequire = tvRequire;
    this.tvTestRate = tvTestRate;
    this.tvTopic = tvTopic;
    this.tvWords = tvWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMasterGrammarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMasterGrammarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately means the view is attached at most once. A true
    // attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_master_grammar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMasterGrammarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in the order written. The first absent one is stored in id and breaks out of
    // the block, so the later lookups are skipped. Only that id is reported even if several are
    // missing: if tv_point and tv_topic are both absent, the message names tv_point.
    missingId: {
      ImageView imageView24 = rootView.findViewById(R.id.imageView24);
      if (imageView24 == null) {
        id = R.id.imageView24;
        break missingId;
      }
      TextView textView50 = rootView.findViewById(R.id.textView50);
      if (textView50 == null) {
        id = R.id.textView50;
        break missingId;
      }
      TextView tvExcellentPoint = rootView.findViewById(R.id.tv_excellent_point);
      if (tvExcellentPoint == null) {
        id = R.id.tv_excellent_point;
        break missingId;
      }
      TextView tvPersonalScore = rootView.findViewById(R.id.tv_personal_score);
      if (tvPersonalScore == null) {
        id = R.id.tv_personal_score;
        break missingId;
      }
      TextView tvPoint = rootView.findViewById(R.id.tv_point);
      if (tvPoint == null) {
        id = R.id.tv_point;
        break missingId;
      }
      TextView tvRequire = rootView.findViewById(R.id.tv_require);
      if (tvRequire == null) {
        id = R.id.tv_require;
        break missingId;
      }
      TextView tvTestRate = rootView.findViewById(R.id.tv_test_rate);
      if (tvTestRate == null) {
        id = R.id.tv_test_rate;
        break missingId;
      }
      TextView tvTopic = rootView.findViewById(R.id.tv_topic);
      if (tvTopic == null) {
        id = R.id.tv_topic;
        break missingId;
      }
      TextView tvWords = rootView.findViewById(R.id.tv_words);
      if (tvWords == null) {
        id = R.id.tv_words;
        break missingId;
      }
      // This line runs only when all nine lookups succeeded, so every field is non-null. The root
      // must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemMasterGrammarBinding((ConstraintLayout) rootView, imageView24, textView50,
          tvExcellentPoint, tvPersonalScore, tvPoint, tvRequire, tvTestRate, tvTopic, tvWords);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
