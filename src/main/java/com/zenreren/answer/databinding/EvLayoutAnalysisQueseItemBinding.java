/*
 * Binds the ev_layout_analysis_quese_item layout, a LinearLayout root with four text views and two
 * image views, to final fields. Both inflate overloads end in bind, which resolves the six
 * children in a fixed order from avgTv to unableTv. The private constructor runs only when all six
 * are found, and the first missing id stops binding with a NullPointerException that names it.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvLayoutAnalysisQueseItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Unlike the other child fields, these ids are camelCase in the layout, so each field name
     * matches its id exactly.
     */
    @NonNull
    public final TextView avgTv;

    @NonNull
    public final TextView indexTv;

    @NonNull
    public final ImageView lookIv;

    @NonNull
    public final ImageView pyIv;

    @NonNull
    public final TextView totalScoreTv;

    @NonNull
    public final TextView unableTv;

    private EvLayoutAnalysisQueseItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView avgTv, @NonNull TextView indexTv, @NonNull ImageView lookIv,
            @NonNull ImageView pyIv, @NonNull TextView totalScoreTv, @NonNull TextView unableTv) {
        this.rootView = rootView;
        this.avgTv = avgTv;
        this.indexTv = indexTv;
        this.lookIv = lookIv;
        this.pyIv = pyIv;
        this.totalScoreTv = totalScoreTv;
        this.unableTv = unableTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvLayoutAnalysisQueseItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back with no parent and layout params not built from any container; the
        // caller attaches getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvLayoutAnalysisQueseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that fit it; attachToRoot is
        // false, so the addView below adds the view once, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.ev_layout_analysis_quese_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvLayoutAnalysisQueseItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId: {
            id = R.id.avgTv;
            TextView avgTv = rootView.findViewById(id);
            if (avgTv == null) {
                break missingId;
            }

            id = R.id.indexTv;
            TextView indexTv = rootView.findViewById(id);
            if (indexTv == null) {
                break missingId;
            }

            id = R.id.lookIv;
            // The result is cast to ImageView on assignment, so a view with the lookIv id of
            // another type throws ClassCastException here.
            ImageView lookIv = rootView.findViewById(id);
            if (lookIv == null) {
                break missingId;
            }

            id = R.id.pyIv;
            ImageView pyIv = rootView.findViewById(id);
            if (pyIv == null) {
                break missingId;
            }

            id = R.id.totalScoreTv;
            TextView totalScoreTv = rootView.findViewById(id);
            if (totalScoreTv == null) {
                break missingId;
            }

            id = R.id.unableTv;
            TextView unableTv = rootView.findViewById(id);
            if (unableTv == null) {
                break missingId;
            }

            // The cast to LinearLayout comes after all six lookups, so a wrong root type is
            // reported only when every child is present.
            return new EvLayoutAnalysisQueseItemBinding((LinearLayout) rootView, avgTv, indexTv,
                    lookIv, pyIv, totalScoreTv, unableTv);
        }
        // If the first four views are found but totalScoreTv is not, id holds R.id.totalScoreTv,
        // unableTv is never searched, and the exception names totalScoreTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
