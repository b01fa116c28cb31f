/*
 * Gives typed access to the views of the activity_unstudyvocab_list layout: a back icon, a title,
 * an image and a ViewPager2, under a ConstraintLayout root. inflate creates the tree and calls
 * bind. bind looks up the four children in order and either returns a fully populated binding or
 * throws, naming the first id that is missing.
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
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.aikfc.R;

public final class ActivityUnstudyvocabListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView view;

  @NonNull
  public final ViewPager2 vpVocab;

  /**
   * Private, so every instance has non-null fields, which bind has already checked.
   */
  private ActivityUnstudyvocabListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ImageView view,
      @NonNull ViewPager2 vpVocab) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.view = view;
    this.vpVocab = vpVocab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnstudyvocabListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnstudyvocabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand only when asked. A true attachToParent
    // needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_unstudyvocab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnstudyvocabListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      ImageView view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // vp_vocab must be an androidx ViewPager2 in the layout. The older ViewPager class would
      // fail this assignment with ClassCastException.
      id = R.id.vp_vocab;
      ViewPager2 vpVocab = rootView.findViewById(R.id.vp_vocab);
      if (vpVocab == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityUnstudyvocabListBinding((ConstraintLayout) rootView, ivBack, tvTitle, view,
          vpVocab);
    }
    // id holds the value set just before the failing check, so only the first missing view is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
