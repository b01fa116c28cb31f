/*
 * Binds the ev_item_word_spell_write_answer layout, a ConstraintLayout root holding a Barrier, an
 * answer text view and three plain views, to final fields. The inflate methods create the tree and
 * call bind. bind looks up the five children in order, stops at the first id it cannot find, and
 * otherwise builds the binding through the private constructor.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvItemWordSpellWriteAnswerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Barrier is a ConstraintLayout helper view: it positions itself from the views it
     * references and is not drawn, but it is still in the hierarchy, so findViewById can return
     * it.
     */
    @NonNull
    public final Barrier barrierAnswer;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvAnswer;

    /**
     * viewItemSpace and viewSpace are held as plain View, so a missing id is the only way their
     * lookups can fail.
     */
    @NonNull
    public final View viewItemSpace;

    @NonNull
    public final View viewSpace;

    private EvItemWordSpellWriteAnswerBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierAnswer, @NonNull View line, @NonNull TextView tvAnswer,
            @NonNull View viewItemSpace, @NonNull View viewSpace) {
        this.rootView = rootView;
        this.barrierAnswer = barrierAnswer;
        this.line = line;
        this.tvAnswer = tvAnswer;
        this.viewItemSpace = viewItemSpace;
        this.viewSpace = viewSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvItemWordSpellWriteAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; getRoot must be added to a container before it is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvItemWordSpellWriteAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when the caller asks to attach, so the parent only shapes the
        // layout params and addView does the attaching; a null parent with attachToParent true
        // throws there.
        View root = inflater.inflate(R.layout.ev_item_word_spell_write_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvItemWordSpellWriteAnswerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId: {
            id = R.id.barrier_answer;
            // The result is cast to Barrier on assignment, so a view with this id of another type
            // throws ClassCastException instead of breaking.
            Barrier barrierAnswer = rootView.findViewById(id);
            if (barrierAnswer == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_answer;
            TextView tvAnswer = rootView.findViewById(id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = R.id.view_item_space;
            View viewItemSpace = rootView.findViewById(id);
            if (viewItemSpace == null) {
                break missingId;
            }

            id = R.id.view_space;
            View viewSpace = rootView.findViewById(id);
            if (viewSpace == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all five lookups succeed.
            return new EvItemWordSpellWriteAnswerBinding((ConstraintLayout) rootView, barrierAnswer,
                    line, tvAnswer, viewItemSpace, viewSpace);
        }
        // With barrier_answer, line and tv_answer found but view_item_space absent, id holds
        // R.id.view_item_space, view_space is never searched, and the message names
        // view_item_space.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
