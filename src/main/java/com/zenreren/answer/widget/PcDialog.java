/*
 * A dialog for entering a self-given score. show fills the field and the full-score label. ensure
 * parses the field, checks that 0 ≤ score ≤ maxGrade, then passes the score to the listener and
 * closes. maxGrade is kept from the last show(float, float) call for that check.
 */
package com.zenreren.answer.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.zenreren.answer.databinding.EvDialogPcBinding;
import com.zenreren.answer.util.ToastTool;
import com.zenreren.answer.util.paperUtils.DecimalFormatUtils;

/**
 * The self-marking dialog: the student types a score between 0 and the full score; ensure hands
 * it to the listener.
 */
public class PcDialog extends Dialog {
    private final EvDialogPcBinding binding;
    private OnPcEnsureListener onPcEnsureListener;
    /**
     * This is set only by show(float, float), so the plain show() leaves it at 0 and accepts only
     * a score of 0.
     */
    private float maxGrade;

    public interface OnPcEnsureListener {
        void onPcEnsure(float score);
    }

    public PcDialog(Context context) {
        super(context);
        binding = EvDialogPcBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.cancelBtn.setOnClickListener(v -> dismiss());
        binding.ensureBtn.setOnClickListener(v -> ensure());
    }

    public void setOnPcEnsureListener(OnPcEnsureListener onPcEnsureListener) {
        this.onPcEnsureListener = onPcEnsureListener;
    }

    /**
     * A grade below 0 (not yet marked) leaves the field empty.
     */
    public void show(float grade, float maxGrade) {
        this.maxGrade = maxGrade;
        binding.et.setText(grade < 0 ? "" : DecimalFormatUtils.RoundToTheNearestDecimalPlace1(grade));
        binding.totalScoreTv.setText("分 (总分" + DecimalFormatUtils.RoundToTheNearestDecimalPlace(maxGrade) + "分)");
        show();
    }

    private void ensure() {
        float score;
        try {
            // Empty or non-numeric text throws NumberFormatException, which only shows a toast and
            // leaves the dialog open.
            score = Float.parseFloat(binding.et.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastTool.show(getContext(), "请输入分数");
            return;
        }
        // Both ends are inclusive: with maxGrade 10, the scores 0 and 10 pass and 10.5 is refused.
        if (score < 0 || score > maxGrade) {
            ToastTool.show(getContext(), "分数需在0到" + DecimalFormatUtils.RoundToTheNearestDecimalPlace(maxGrade) + "之间");
            return;
        }
        // Without a listener the score is discarded, but the dialog still closes.
        if (onPcEnsureListener != null) onPcEnsureListener.onPcEnsure(score);
        dismiss();
    }
}
