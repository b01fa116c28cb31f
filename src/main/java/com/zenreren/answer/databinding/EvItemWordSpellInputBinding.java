/*
 * Binds the ev_item_word_spell_input layout, a ConstraintLayout root holding a key background
 * image, a key label and a shadow view, to final fields. Each inflate overload builds the tree and
 * calls bind. bind resolves the three children in a fixed order and either returns a binding with
 * all of them set or throws for the first missing id.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvItemWordSpellInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imgKeyBgn;

    @NonNull
    public final TextView tvKey;

    /**
     * viewShadow is held as a plain View, so binding does not depend on which widget class the
     * layout uses for it.
     */
    @NonNull
    public final View viewShadow;

    private EvItemWordSpellInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imgKeyBgn, @NonNull TextView tvKey,
            @NonNull View viewShadow) {
        this.rootView = rootView;
        this.imgKeyBgn = imgKeyBgn;
        this.tvKey = tvKey;
        this.viewShadow = viewShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvItemWordSpellInputBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root has no parent; the caller attaches getRoot where the view should
        // appear.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvItemWordSpellInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attachToRoot is false gives the root parent-specific layout
        // params without adding it; attaching is left to the addView below.
        View root = inflater.inflate(R.layout.ev_item_word_spell_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvItemWordSpellInputBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId: {
            id = R.id.img_key_bgn;
            // The result is cast to AppCompatImageView on assignment, so a view with this id of
            // another type throws ClassCastException here.
            AppCompatImageView imgKeyBgn = rootView.findViewById(id);
            if (imgKeyBgn == null) {
                break missingId;
            }

            id = R.id.tv_key;
            TextView tvKey = rootView.findViewById(id);
            if (tvKey == null) {
                break missingId;
            }

            id = R.id.view_shadow;
            View viewShadow = rootView.findViewById(id);
            if (viewShadow == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so a wrong root type with all
            // children present fails here and not earlier.
            return new EvItemWordSpellInputBinding((ConstraintLayout) rootView, imgKeyBgn, tvKey,
                    viewShadow);
        }
        // If img_key_bgn and tv_key are found but view_shadow is not, id holds R.id.view_shadow
        // and the exception names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
