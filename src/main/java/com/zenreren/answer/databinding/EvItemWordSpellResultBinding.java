/*
 * Binds the ev_item_word_spell_result layout: two text views, one for the answer and one for the
 * word, under a ConstraintLayout root. The inflate methods build the tree and call bind, which
 * finds both views by id once and passes them with the root to the private constructor. A missing
 * child ends binding with a NullPointerException.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvItemWordSpellResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAnswer;

    @NonNull
    public final TextView tvWord;

    private EvItemWordSpellResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvAnswer, @NonNull TextView tvWord) {
        this.rootView = rootView;
        this.tvAnswer = tvAnswer;
        this.tvWord = tvWord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvItemWordSpellResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not built from a container; the caller must
        // attach getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvItemWordSpellResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation; the addView below attaches it once, and it
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ev_item_word_spell_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvItemWordSpellResultBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId: {
            id = R.id.tv_answer;
            // A view with this id that is not a TextView fails the cast on assignment and does not
            // reach the null check.
            TextView tvAnswer = rootView.findViewById(id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = R.id.tv_word;
            TextView tvWord = rootView.findViewById(id);
            if (tvWord == null) {
                break missingId;
            }

            // Casting the root only at the end means a non-ConstraintLayout root throws only after
            // both lookups have succeeded.
            return new EvItemWordSpellResultBinding((ConstraintLayout) rootView, tvAnswer, tvWord);
        }
        // If tv_answer is absent, id holds R.id.tv_answer and tv_word is never searched, so the
        // message names only the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
