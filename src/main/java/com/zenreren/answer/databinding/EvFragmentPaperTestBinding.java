/*
 * Binds the ev_fragment_paper_test layout, whose root is a ViewPagerContainer holding a
 * ViewPager2. inflate builds the tree and calls bind, which looks up only the pager by id and uses
 * the root itself as viewpagerContainer. getRoot and viewpagerContainer therefore return the same
 * object.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.ViewPagerContainer;

public final class EvFragmentPaperTestBinding implements ViewBinding {
  @NonNull
  private final ViewPagerContainer rootView;

  @NonNull
  public final ViewPager2 viewpager2;

  @NonNull
  public final ViewPagerContainer viewpagerContainer;

  private EvFragmentPaperTestBinding(@NonNull ViewPagerContainer rootView,
      @NonNull ViewPager2 viewpager2, @NonNull ViewPagerContainer viewpagerContainer) {
    this.rootView = rootView;
    this.viewpager2 = viewpager2;
    this.viewpagerContainer = viewpagerContainer;
  }

  @Override
  @NonNull
  public ViewPagerContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentPaperTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentPaperTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand. If attachToParent is true and parent
    // is null, addView throws.
    View root = inflater.inflate(R.layout.ev_fragment_paper_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentPaperTestBinding bind(@NonNull View rootView) {
    int id;
    // If the pager is missing, id still holds R.id.viewpager2 and the exception below names it.
    missingId: {
      id = R.id.viewpager2;
      ViewPager2 viewpager2 = rootView.findViewById(id);
      if (viewpager2 == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root. A root of any other type throws
      // ClassCastException.
      ViewPagerContainer viewpagerContainer = (ViewPagerContainer) rootView;

      return new EvFragmentPaperTestBinding((ViewPagerContainer) rootView, viewpager2,
          viewpagerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
