/*
 * Binds the views of the ev_item_sentence_title layout, whose root is a ConstraintLayout, to typed
 * final fields. The inflate methods build the view tree and hand it to bind, which finds each
 * child by id once, and the private constructor stores the results. The cl field and getRoot
 * return the same root object, because bind takes cl from the root itself rather than from a
 * lookup.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvItemSentenceTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cl;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvSentence;

    @NonNull
    public final View vLine;

    private EvItemSentenceTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cl, @NonNull ImageView ivArrow,
            @NonNull TextView tvSentence, @NonNull View vLine) {
        this.rootView = rootView;
        this.cl = cl;
        this.ivArrow = ivArrow;
        this.tvSentence = tvSentence;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvItemSentenceTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root that is not attached to anything and has no parent to take layout params
        // from, so the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvItemSentenceTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params and the
        // addView call below does any attaching; passing attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.ev_item_sentence_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvItemSentenceTitleBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException instead of the missing-view error.
            ConstraintLayout cl = (ConstraintLayout) rootView;

            id = R.id.iv_arrow;
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_sentence;
            TextView tvSentence = rootView.findViewById(id);
            if (tvSentence == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            return new EvItemSentenceTitleBinding((ConstraintLayout) rootView, cl, ivArrow,
                    tvSentence, vLine);
        }
        // Reached only through a break: if iv_arrow is found but tv_sentence is absent, id still
        // holds R.id.tv_sentence, and the message ends with that entry's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
