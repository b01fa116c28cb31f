/*
 * Finds and holds the views of the third result panel: a loading view, a linear container and a
 * list. Both inflate overloads build the view tree and end in bind. bind looks up each required
 * view by id and either builds the holder or fails on the first view that is missing. The result
 * panel binding calls bind on its included layout.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.GifMotorbikesView;

public final class EvFragmentResultCBinding implements ViewBinding {


    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final GifMotorbikesView AnswerSheetLoading;
    @NonNull
    public final LinearLayout LlAnswerSheetParent;
    @NonNull
    public final RecyclerView RvAnswerSheetParent;
    private EvFragmentResultCBinding(@NonNull ConstraintLayout rootView
            , GifMotorbikesView AnswerSheetLoading
            , LinearLayout LlAnswerSheetParent
            , RecyclerView RvAnswerSheetParent
    ) {

        this.rootView = rootView;
        this.AnswerSheetLoading = AnswerSheetLoading;
        this.LlAnswerSheetParent = LlAnswerSheetParent;
        this.RvAnswerSheetParent = RvAnswerSheetParent;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvFragmentResultCBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvFragmentResultCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root still gets layout params from parent; passing
        // attachToParent as true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.ev_fragment_result_c, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvFragmentResultCBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each id is written before its lookup, so after a break it names the missing view; for
        // example, if only the list is absent, id still holds R.id.RvAnswerSheetParent and the
        // message names it.
        missingId: {
            id = R.id.AnswerSheetLoading;
            GifMotorbikesView AnswerSheetLoading = rootView.findViewById(id);
            if (AnswerSheetLoading == null) {
                break missingId;
            }
            id = R.id.LlAnswerSheetParent;
            LinearLayout LlAnswerSheetParent = rootView.findViewById(id);
            if (LlAnswerSheetParent == null) {
                break missingId;
            }
            id = R.id.RvAnswerSheetParent;
            RecyclerView RvAnswerSheetParent = rootView.findViewById(id);
            if (RvAnswerSheetParent == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; any other root type fails this cast with a
            // ClassCastException.
            return new EvFragmentResultCBinding((ConstraintLayout) rootView, AnswerSheetLoading, LlAnswerSheetParent
            , RvAnswerSheetParent);
        }
        // Runs only after a break; getResourceName turns the numeric id into a readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
