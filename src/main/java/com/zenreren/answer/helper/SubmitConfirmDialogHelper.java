package com.zenreren.answer.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.entity.TaskControlBean;

/**
 * Submit confirmation built on the same layout as ConfirmDialogHelper, with fixed button texts and
 * a blue logo.
 */
public class SubmitConfirmDialogHelper {

    /**
     * Static, so the 200 ms debounce covers both buttons of every submit dialog.
     */
    private static long subTime;

    public static AlertDialog showConfirmDialog(Context context, int logoType, final SubmitConfirCallBack back) {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.ev_dialog_switch_answer_type, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ev_dialogStyle);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        Window window = alertDialog.getWindow();
        if (window == null) {
            return alertDialog;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Three quarters of the screen width, for example 1080 px gives 810 px.
        int max = screenWidth * 3 / 4;
        int width = Math.min(max, max);
        params.width = width;
        alertDialog.getWindow().setAttributes(params);

        TextView cancelTxt = dialogView.findViewById(R.id.tv_cancel);
        TextView sureTxt = dialogView.findViewById(R.id.tv_sure);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        ImageView imgLogo = dialogView.findViewById(R.id.img_logo);

        imgLogo.setImageResource(R.drawable.ev_vector_prompt_blue);

        cancelTxt.setTextColor(0xFF0099FF);

        cancelTxt.setText(R.string.ev_cancel);
        sureTxt.setText(R.string.ev_sure);

        // logoType 0 asks to confirm submission. Any other value warns that questions are still
        // unanswered.
        if (logoType == 0) {
            tv_content.setText("您确定提交作答结果吗?");
        } else {
            tv_content.setText("还有试题未作答，是否继续提交?");
        }

        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        // When isHp() is true, this message replaces either of the ones above.
        if (taskControlBean != null && taskControlBean.isHp()) {
            tv_content.setText("还有试题未互评，是否继续提交?");
        }

        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps within 200 ms of the last accepted one are ignored.
                if (System.currentTimeMillis() - subTime < 200) return;
                subTime = System.currentTimeMillis();

                alertDialog.dismiss();
                back.onCancel();
            }
        });

        dialogView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (System.currentTimeMillis() - subTime < 200) return;
            subTime = System.currentTimeMillis();

            // Dismissed first so the callback can start the next screen or dialog.
            alertDialog.dismiss();
            back.onSure();
        });

        return alertDialog;
    }


    public static abstract class SubmitConfirCallBack {
        public void onCancel() {

        }

        public void onSure() {

        }

    }

}
