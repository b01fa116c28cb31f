package com.zenreren.answer.helper;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.util.DpUtils;
import com.zenreren.answer.widget.combinationView.FillContextAnswerResultView;

/**
 * Bottom sheet-style dialog that shows the fill result of one item of the current exam. Only the
 * close button dismisses it.
 */
public class PhrasalContextItemResultDialog extends DialogFragment {
    private static final String TAG = "PhrasalContextItemResul";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ev_dialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_dialog_layout_phrasal_context_result, container, false);
    }


    /**
     * The indices are passed as arguments so they survive recreation. quesNum is stored under
     * "quesIndex".
     */
    public static void launchDialog(FragmentManager fragmentManager, int typeIndex, int quesNum, int childIndex, int itemIndex) {
        PhrasalContextItemResultDialog chooseDialog = new PhrasalContextItemResultDialog();

        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesNum);
        bundle.putInt("childIndex", childIndex);
        bundle.putInt("itemIndex", itemIndex);

        chooseDialog.setArguments(bundle);
        chooseDialog.show(fragmentManager, TAG);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (dialog.getWindow() == null) {
            return;
        }

        // Uses the activity's display metrics so the width follows the real screen.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        int horizontalPadding = DpUtils.dip2px(getContext(), 12);
        int height = DpUtils.dip2px(getContext(), 320);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.05f;
        // Fills the screen width minus 12 dp on each side. For example, 1080 px at density 3 gives
        // 1080 - 2 * 36 = 1008 px wide and 960 px high.
        lp.width = dm.widthPixels - horizontalPadding * 2;
        lp.height = height;
        // Not cancelable, so back and outside touches are ignored and ll_close is the only way
        // out.
        dialog.setCancelable(false);
        window.setAttributes(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() == null) return;

        FillContextAnswerResultView fillView = view.findViewById(R.id.fill_context_answer);
        int typeIndex = getArguments().getInt("typeIndex");
        int quesIndex = getArguments().getInt("quesIndex");
        int childIndex = getArguments().getInt("childIndex");
        int itemIndex = getArguments().getInt("itemIndex");

        // Every index must be in range for the current exam data, or get() throws.
        Type type = ConstantBean.Companion.getConstantExamBean().getTypeList().get(typeIndex);
        Ques ques = type.getQuesList().get(quesIndex);
        String quesTypeNo = ques.getTypeNo();
        Child child = ques.getChildList().get(childIndex);
        Item item = child.getItemList().get(itemIndex);
        fillView.setFillResult(item);

        view.findViewById(R.id.ll_close).setOnClickListener((v) -> {

            // Allows closing after the host has saved its state without throwing.
            dismissAllowingStateLoss();
        });

        // For type number "m" only the analysis part of the result is shown.
        if (TextUtils.equals("m", quesTypeNo)) {
            fillView.onlyShowAnalysis();
        }
    }
}
