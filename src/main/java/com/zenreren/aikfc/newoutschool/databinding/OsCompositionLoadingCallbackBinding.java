/*
 * Plain view binding for the os_composition_loading_callback layout: it inflates the layout and
 * resolves three required children by id, a loading ImageView and two TextViews. The inflate
 * overloads build the view and hand it to bind. bind checks the ids in a fixed order and throws on
 * the first one it cannot find, so a returned binding never holds a null view. Only bind and
 * inflate can create an instance, since the constructor is private.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.aikfc.newoutschool.R;

public final class OsCompositionLoadingCallbackBinding implements ViewBinding {
    /**
     * Private root, reachable only through getRoot as the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLoadingView;

    @NonNull
    public final TextView tvMaking;

    @NonNull
    public final TextView tvMakingPaper;

    private OsCompositionLoadingCallbackBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLoadingView, @NonNull TextView tvMaking,
            @NonNull TextView tvMakingPaper) {
        this.rootView = rootView;
        this.ivLoadingView = ivLoadingView;
        this.tvMaking = tvMaking;
        this.tvMakingPaper = tvMakingPaper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsCompositionLoadingCallbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment; the root then has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsCompositionLoadingCallbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attaching happens on the next line, and
        // only when attachToParent is true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.os_composition_loading_callback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsCompositionLoadingCallbackBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id set to the missing view, which skips
        // the constructor call entirely.
        missingId: {
            id = R.id.iv_loading_view;
            ImageView ivLoadingView = rootView.findViewById(id);
            if (ivLoadingView == null) {
                break missingId;
            }

            id = R.id.tv_making;
            TextView tvMaking = rootView.findViewById(id);
            if (tvMaking == null) {
                break missingId;
            }

            id = R.id.tv_making_paper;
            TextView tvMakingPaper = rootView.findViewById(id);
            if (tvMakingPaper == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
            return new OsCompositionLoadingCallbackBinding((ConstraintLayout) rootView,
                    ivLoadingView, tvMaking, tvMakingPaper);
        }
        // The numeric id is turned into its full resource name so the exception names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
