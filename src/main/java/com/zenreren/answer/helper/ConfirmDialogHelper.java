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

/**
 * Two-button confirm dialog. It cannot be dismissed by back or outside touch, so it closes only
 * through its two buttons.
 */
public class ConfirmDialogHelper {

    /**
     * Time of the last accepted button click. It is static, so one 200 ms debounce covers both
     * buttons of every dialog from this class.
     */
    private static long subTime;

    /**
     * logoType picks the icon: 1 yellow, 2 red, 3 green, and 0 or any other value blue. The dialog
     * is shown before its window is sized, and if there is no window it is returned without its
     * texts set.
     */
    public static AlertDialog showConfirmDialog(Context context, int logoType, String title, String content, String sure, String cancel, final ConfirCallBack back) {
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
        float density = context.getResources().getDisplayMetrics().density;
        // Width is three quarters of the screen, for example 1080 px gives 810 px.
        int max = screenWidth * 3 / 4;
        int width = Math.min(max, max);
        params.width = width;
        params.dimAmount = 0.3f;
        alertDialog.getWindow().setAttributes(params);

        TextView cancelTxt = dialogView.findViewById(R.id.tv_cancel);
        TextView sureTxt = dialogView.findViewById(R.id.tv_sure);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        TextView titleTV = dialogView.findViewById(R.id.tv_title);
        ImageView imgLogo = dialogView.findViewById(R.id.img_logo);

        switch (logoType) {
            case 1:
                imgLogo.setImageResource(R.drawable.ev_vector_prompt_yellow);
                break;
            case 2:
                imgLogo.setImageResource(R.drawable.ev_vector_error_red);
                break;
            case 3:
                imgLogo.setImageResource(R.drawable.ev_vector_correct_green);
                break;
            case 0:
            default:
                imgLogo.setImageResource(R.drawable.ev_vector_prompt_blue);
                break;
        }
        cancelTxt.setText(cancel);
        sureTxt.setText(sure);
        tv_content.setText(content);
        titleTV.setText(title);

        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks within 200 ms of the last accepted one are dropped, so a double tap
                // cannot fire a callback twice.
                if (System.currentTimeMillis() - subTime < 200) return;
                subTime = System.currentTimeMillis();

                // Dismissed before the callback runs, so the callback can open another dialog.
                alertDialog.dismiss();
                back.onCancel();
            }
        });

        dialogView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (System.currentTimeMillis() - subTime < 200) return;
            subTime = System.currentTimeMillis();

            alertDialog.dismiss();
            back.onSure();
        });

        return alertDialog;
    }

    public static AlertDialog showConfirmDialog(Context context, String content, String sure, String cancel, final ConfirCallBack back) {
        // Uses the default prompt title and logo type 0.
        return showConfirmDialog(context, context.getString(R.string.ev_kindly_prompt), content, sure, cancel, back);
    }

    public static AlertDialog showConfirmDialog(Context context, int type, String content, String sure, String cancel, final ConfirCallBack back) {
        return showConfirmDialog(context, type, context.getString(R.string.ev_kindly_prompt), content, sure, cancel, back);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String content, String sure, String cancel, final ConfirCallBack back) {
        return showConfirmDialog(context, 0, title, content, sure, cancel, back);
    }

    /**
     * Both methods do nothing by default, so callers override only the button they care about.
     */
    public static abstract class ConfirCallBack {
        public void onCancel() {

        }

        public void onSure() {

        }

    }

}
