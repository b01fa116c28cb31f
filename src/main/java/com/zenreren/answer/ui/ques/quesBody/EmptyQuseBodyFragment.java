/*
 * Shows a question's audio sub-leader as a plain TextView instead of a web view. onViewCreated
 * looks the question up in the shared exam bean using the type and question indices from its
 * arguments. If the sub-leader text is non-empty, addListenTextView fills the layout's frame with
 * a TextView that renders it as HTML; otherwise the frame stays as inflated.
 */
package com.zenreren.answer.ui.ques.quesBody;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.util.DpUtils;

import java.util.List;

/**
 * @Description: 不需要InteractWebView的题干
 */
public class EmptyQuseBodyFragment extends Fragment {

    private final static String TAG = "EmptyQuseBodyFragment";
    private Ques ques;

    /**
     * Only typeIndex and quesIndex are stored, so the getInt("childIndex") call in onViewCreated
     * returns Bundle's default of 0.
     */
    public static Fragment loadQueseFragment(int typeIndex, int quesIndex) {

        EmptyQuseBodyFragment queseBodyFragment = new EmptyQuseBodyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        queseBodyFragment.setArguments(bundle);
        return queseBodyFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_ques_body, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //如果不带参数或者当前页面不在有效之中则直接取消
        if (getArguments() == null || getContext() == null || getActivity() == null) {
            return;
        }

        if (ConstantBean.Companion.getConstantExamBean() == null)
            return;
        List<Type> types = ConstantBean.Companion.getConstantExamBean().getTypeList();
        if (types == null) {
            return;
        }
        int typeIndex = getArguments().getInt("typeIndex");
        int quesIndex = getArguments().getInt("quesIndex");
        int childIndex = getArguments().getInt("childIndex");
        // typeIndex and quesIndex are assumed to be in range, and List.get throws if they are not.
        if (types.get(typeIndex) == null || types.get(typeIndex).getQuesList() == null) {
            return;
        } else {
            if (types.get(typeIndex).getQuesList() == null) {
                return;
            }
            ques = types.get(typeIndex).getQuesList().get(quesIndex);
        }
        String audioSubLeader = ques.getAudioSubLeader();
        // The text view is added only when there is sub-leader text, so a question without it
        // shows an empty frame.
        if (!TextUtils.isEmpty(audioSubLeader)) {
            addListenTextView(view.findViewById(R.id.framelayout));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    private void addListenTextView(FrameLayout framelayout) {
        if (getContext() == null) {
            return;
        }
        // Clears the frame first, so the new TextView is its only child.
        framelayout.removeAllViews();
        TextView tvLead = new TextView(getContext());
        tvLead.setText(Html.fromHtml(ques.getAudioSubLeader()));
        tvLead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

        // Top padding is 16dp, while left, right and bottom all use the 12dp value, converted to
        // pixels for the current screen density.
        int horizontalPadding = DpUtils.dip2px(getContext(), 12);
        int verticalPadding = DpUtils.dip2px(getContext(), 16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tvLead.setLayoutParams(lp);
        tvLead.setTextColor(Color.parseColor("#333333"));
        tvLead.setPadding(horizontalPadding, verticalPadding, horizontalPadding, horizontalPadding);
        tvLead.setVisibility(View.VISIBLE);
        // Adds 5 pixels of extra line spacing and keeps a multiplier of 1.
        tvLead.setLineSpacing(5f, 1f);
        framelayout.addView(tvLead);
    }
}
