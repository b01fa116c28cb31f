package com.zenreren.answer.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenreren.answer.R;

/**
 * One-button dialog that cannot be cancelled, so it closes only through its confirm button.
 */
public class SingleConfirmDialogHelper {

    /**
     * Shared by every dialog from this class, giving one 200 ms debounce across all of them.
     */
    private static long subTime;

    public static AlertDialog showConfirmDialog(Context context, String title, String content, String sure, final ConfirCallBack back) {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.ev_dialog_single_confirm, null);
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
        // Scales 280/375 of the screen width, capped at 280 dp. For example, 1080 px at density 3
        // gives min(806, 840) = 806 px. The integer multiply comes before the divide.
        int max = screenWidth * 280 / 375;
        int width = Math.min(max, (int) (density * 280));
        params.width = width;
        params.dimAmount = 0.3f;
        alertDialog.getWindow().setAttributes(params);


        TextView sureTxt = dialogView.findViewById(R.id.tv_sure);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        TextView titleTV = dialogView.findViewById(R.id.tv_title);

        sureTxt.setText(sure);
        tv_content.setText(content);
        titleTV.setText(title);

        dialogView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Drops a second tap within 200 ms so onSure runs once.
            if (System.currentTimeMillis() - subTime < 200) return;
            subTime = System.currentTimeMillis();

            // Dismissed before the callback so the callback may show another dialog.
            alertDialog.dismiss();
            back.onSure();
        });

        return alertDialog;
    }

    public static AlertDialog showConfirmDialog(Context context, String content, String sure, final ConfirCallBack back) {
        return showConfirmDialog(context, "温馨提示", content, sure, back);
    }


    public static abstract class ConfirCallBack {
        public void onCancel() {

        }

        public void onSure() {

        }

    }

}
