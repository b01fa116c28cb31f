/*
 * Plain view binding for the os_composition_error_callback layout. It inflates the layout and
 * looks up three required child views by id: a restart TextView, a loading ImageView and a failure
 * TextView. Both inflate paths end in bind, which checks each lookup in turn and fails on the
 * first missing id rather than returning a partly filled object. The constructor is private, so
 * inflate and bind are the only way to get an instance.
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

public final class OsCompositionErrorCallbackBinding implements ViewBinding {
    /**
     * The root is kept private and is exposed only through getRoot, as the ViewBinding interface
     * requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnRestartMaking;

    @NonNull
    public final ImageView ivLoadingView;

    @NonNull
    public final TextView tvMakingFail;

    private OsCompositionErrorCallbackBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnRestartMaking, @NonNull ImageView ivLoadingView,
            @NonNull TextView tvMakingFail) {
        this.rootView = rootView;
        this.btnRestartMaking = btnRestartMaking;
        this.ivLoadingView = ivLoadingView;
        this.tvMakingFail = tvMakingFail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsCompositionErrorCallbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsCompositionErrorCallbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still lets the inflater build layout params from it. The view
        // is added by hand only when asked, so bind always receives the layout root and not
        // parent. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.os_composition_error_callback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsCompositionErrorCallbackBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any missing view jump straight to the error path, with id still
        // holding the id of the lookup that failed.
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

            id = R.id.tv_making_fail;
            TextView tvMakingFail = rootView.findViewById(id);
            if (tvMakingFail == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new OsCompositionErrorCallbackBinding((ConstraintLayout) rootView,
                    btnRestartMaking, ivLoadingView, tvMakingFail);
        }
        // getResourceName turns the failing numeric id into its package:type/entry form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
