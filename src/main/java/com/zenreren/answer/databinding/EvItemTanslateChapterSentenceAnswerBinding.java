/*
 * Binds the five views of the ev_item_tanslate_chapter_sentence_answer layout, an EditText, a
 * microphone image, a QueseBodyView and two text views under a RelativeLayout root, to final
 * fields. Both inflate overloads end in bind, which looks the children up in a fixed order and
 * stops at the first missing one. The private constructor is reached only after all five lookups
 * succeed, so every field of a returned binding holds a view.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

public final class EvItemTanslateChapterSentenceAnswerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText edittext;

    @NonNull
    public final ImageView imgMicrophone;

    @NonNull
    public final QueseBodyView queseBodyView;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvIndex;

    private EvItemTanslateChapterSentenceAnswerBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText edittext, @NonNull ImageView imgMicrophone,
            @NonNull QueseBodyView queseBodyView, @NonNull TextView tvHint,
            @NonNull TextView tvIndex) {
        this.rootView = rootView;
        this.edittext = edittext;
        this.imgMicrophone = imgMicrophone;
        this.queseBodyView = queseBodyView;
        this.tvHint = tvHint;
        this.tvIndex = tvIndex;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvItemTanslateChapterSentenceAnswerBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout params are not built from any container and the
        // caller must attach getRoot later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvItemTanslateChapterSentenceAnswerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the view is added to the parent only once, by addView;
        // with attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.ev_item_tanslate_chapter_sentence_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvItemTanslateChapterSentenceAnswerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId: {
            id = R.id.edittext;
            // The generic findViewById result is cast to EditText on assignment, so a view with
            // this id but of another type throws ClassCastException here rather than taking the
            // break.
            EditText edittext = rootView.findViewById(id);
            if (edittext == null) {
                break missingId;
            }

            id = R.id.img_microphone;
            ImageView imgMicrophone = rootView.findViewById(id);
            if (imgMicrophone == null) {
                break missingId;
            }

            id = R.id.quese_body_view;
            // Looking up the custom QueseBodyView works the same way; only its id and type tie it
            // to the layout.
            QueseBodyView queseBodyView = rootView.findViewById(id);
            if (queseBodyView == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_index;
            TextView tvIndex = rootView.findViewById(id);
            if (tvIndex == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all five lookups, so a wrong
            // root type surfaces only when every child is present.
            return new EvItemTanslateChapterSentenceAnswerBinding((RelativeLayout) rootView, edittext,
                    imgMicrophone, queseBodyView, tvHint, tvIndex);
        }
        // For example, if edittext and img_microphone are found but quese_body_view is not, id
        // holds R.id.quese_body_view and the exception names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
