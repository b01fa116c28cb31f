/*
 * Binds the ev_item_type_answer_sheet layout, a LinearLayout root holding a ChildFlowLayout and a
 * kind-name text view, to final fields. The inflate methods build the tree and call bind. bind
 * finds the flow layout and then the text view, stops at the first id it cannot find, and
 * otherwise passes both views to the private constructor.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.ChildFlowLayout;

public final class EvItemTypeAnswerSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ChildFlowLayout childFlowLayout;

    @NonNull
    public final TextView tvKindName;

    private EvItemTypeAnswerSheetBinding(@NonNull LinearLayout rootView,
            @NonNull ChildFlowLayout childFlowLayout, @NonNull TextView tvKindName) {
        this.rootView = rootView;
        this.childFlowLayout = childFlowLayout;
        this.tvKindName = tvKindName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvItemTypeAnswerSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root with no parent container; the caller adds getRoot to the container that
        // will show it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvItemTypeAnswerSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation; attaching happens in the
        // addView call, and attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.ev_item_type_answer_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvItemTypeAnswerSheetBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId: {
            id = R.id.child_flow_layout;
            // findViewById searches the root and its descendants; a view with this id that is not
            // a ChildFlowLayout fails the cast on assignment instead of reaching the break.
            ChildFlowLayout childFlowLayout = rootView.findViewById(id);
            if (childFlowLayout == null) {
                break missingId;
            }

            id = R.id.tv_kind_name;
            TextView tvKindName = rootView.findViewById(id);
            if (tvKindName == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after both lookups succeed.
            return new EvItemTypeAnswerSheetBinding((LinearLayout) rootView, childFlowLayout,
                    tvKindName);
        }
        // If child_flow_layout is missing, id still holds R.id.child_flow_layout and tv_kind_name
        // is never searched, so only the first gap is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
