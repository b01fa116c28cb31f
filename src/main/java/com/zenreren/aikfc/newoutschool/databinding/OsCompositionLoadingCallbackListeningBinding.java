/*
 * Plain view binding for the os_composition_loading_callback_listening layout: it inflates the
 * layout and resolves four required children by id, a restart TextView, a loading ImageView and
 * two further TextViews. Both inflate overloads produce the root view and pass it to bind. bind
 * looks the views up one after another and throws on the first absent id, so a returned binding
 * never holds a null view. The constructor is private, which leaves inflate and bind as the only
 * entry points.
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

public final class OsCompositionLoadingCallbackListeningBinding implements ViewBinding {
    /**
     * Private root, exposed only through getRoot as ViewBinding requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnRestartMaking;

    @NonNull
    public final ImageView ivLoadingView;

    @NonNull
    public final TextView tvMaking;

    @NonNull
    public final TextView tvMakingPaper;

    private OsCompositionLoadingCallbackListeningBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnRestartMaking, @NonNull ImageView ivLoadingView,
            @NonNull TextView tvMaking, @NonNull TextView tvMakingPaper) {
        this.rootView = rootView;
        this.btnRestartMaking = btnRestartMaking;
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
    public static OsCompositionLoadingCallbackListeningBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsCompositionLoadingCallbackListeningBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only to build layout params. Attaching is done by hand below
        // when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.os_composition_loading_callback_listening, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated layout root, never parent, so the lookups run on the right
        // view tree.
        return bind(root);
    }

    @NonNull
    public static OsCompositionLoadingCallbackListeningBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in order: restart button, loading image, then the two TextViews. The
        // first null result breaks out, and id identifies that view.
        missingId: {
            id = R.id.btn_restart_making;
            TextView btnRestartMaking = rootView.findViewById(id);
            if (btnRestartMaking == null) {
                break missingId;
            }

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
            return new OsCompositionLoadingCallbackListeningBinding((ConstraintLayout) rootView,
                    btnRestartMaking, ivLoadingView, tvMaking, tvMakingPaper);
        }
        // The failing id is turned into its full resource name so the exception message shows
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
