/*
 * Binds the ev_item_type_grade_test_answer_sheet layout: a LinearLayout root with a
 * ChildFlowLayout, two text views and a plain head view. The inflate methods create the tree and
 * pass it to bind. bind looks up the four children in order, exits at the first id it cannot find,
 * and otherwise builds the binding through the private constructor, so a returned binding never
 * holds a null view.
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

public final class EvItemTypeGradeTestAnswerSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ChildFlowLayout childFlowLayout;

    @NonNull
    public final TextView tvKindName;

    @NonNull
    public final TextView tvSection;

    /**
     * viewHead is typed only as View, so any widget with the view_head id binds without a cast
     * failure.
     */
    @NonNull
    public final View viewHead;

    private EvItemTypeGradeTestAnswerSheetBinding(@NonNull LinearLayout rootView,
            @NonNull ChildFlowLayout childFlowLayout, @NonNull TextView tvKindName,
            @NonNull TextView tvSection, @NonNull View viewHead) {
        this.rootView = rootView;
        this.childFlowLayout = childFlowLayout;
        this.tvKindName = tvKindName;
        this.tvSection = tvSection;
        this.viewHead = viewHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvItemTypeGradeTestAnswerSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached root whose layout params do not come from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvItemTypeGradeTestAnswerSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached, and the addView below is the only step that puts
        // it into the parent; a null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.ev_item_type_grade_test_answer_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvItemTypeGradeTestAnswerSheetBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId: {
            id = R.id.child_flow_layout;
            ChildFlowLayout childFlowLayout = rootView.findViewById(id);
            if (childFlowLayout == null) {
                break missingId;
            }

            id = R.id.tv_kind_name;
            TextView tvKindName = rootView.findViewById(id);
            if (tvKindName == null) {
                break missingId;
            }

            id = R.id.tv_section;
            TextView tvSection = rootView.findViewById(id);
            if (tvSection == null) {
                break missingId;
            }

            id = R.id.view_head;
            // The lookup is assigned to View, so only a missing id can stop binding at this step,
            // never a type mismatch.
            View viewHead = rootView.findViewById(id);
            if (viewHead == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all four children are found; any other
            // root type throws ClassCastException at this point.
            return new EvItemTypeGradeTestAnswerSheetBinding((LinearLayout) rootView,
                    childFlowLayout, tvKindName, tvSection, viewHead);
        }
        // With child_flow_layout and tv_kind_name found but tv_section absent, id holds
        // R.id.tv_section and view_head is never searched; the message names tv_section.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
