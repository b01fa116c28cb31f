/*
 * Binds the ev_item_test_answer_sheet_head layout: a RelativeLayout root and two text views are
 * looked up once and stored in final fields. The inflate methods feed bind, and bind hands the
 * views to the private constructor. The rlHead field and getRoot return the same object, because
 * bind casts the root itself rather than searching for a child with that id.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvItemTestAnswerSheetHeadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlHead;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTestName;

    private EvItemTestAnswerSheetHeadBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlHead, @NonNull TextView tvMessage,
            @NonNull TextView tvTestName) {
        this.rootView = rootView;
        this.rlHead = rlHead;
        this.tvMessage = tvMessage;
        this.tvTestName = tvTestName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvItemTestAnswerSheetHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the new root detached; add getRoot to a container to show it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvItemTestAnswerSheetHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that addView below attaches the view exactly once; the parent
        // is still passed so the root gets layout params that suit it.
        View root = inflater.inflate(R.layout.ev_item_test_answer_sheet_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvItemTestAnswerSheetHeadBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException before tv_message is searched.
            RelativeLayout rlHead = (RelativeLayout) rootView;

            id = R.id.tv_message;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_test_name;
            TextView tvTestName = rootView.findViewById(id);
            if (tvTestName == null) {
                break missingId;
            }

            return new EvItemTestAnswerSheetHeadBinding((RelativeLayout) rootView, rlHead,
                    tvMessage, tvTestName);
        }
        // If tv_message is present but tv_test_name is absent, id holds R.id.tv_test_name when
        // control lands here, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
