package com.zenreren.answer.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenreren.answer.R;

public class ToastHelper {

    /**
     * Holds the last toast so the next one can replace it instead of queueing.
     */
    private static Toast mToast;

    /**
     * msg is a string resource id. type 0 warns, 1 marks correct, 2 marks error, and other values
     * leave the icon without a background.
     */
    public static void showToast(Context context, int type, int msg) {
        if (mToast != null) {
            // Cancels the toast still on screen so only the newest one shows.
            mToast.cancel();
        }
        // The application context is used so the toast does not hold on to an Activity.
        mToast = new Toast(context.getApplicationContext());
        View toastView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.ev_toast_layout, null);
        if (toastView == null) {
            return;
        }

        mToast.setView(toastView);
        mToast.setDuration(Toast.LENGTH_SHORT);

        TextView tv_toast = toastView.findViewById(R.id.tv_toast);
        ImageView iv_toast_icon = toastView.findViewById(R.id.iv_toast_icon);
        switch (type) {
            case 0:
                iv_toast_icon.setBackgroundResource(R.drawable.ev_vector_toast_warning);
                break;
            case 1:
                iv_toast_icon.setBackgroundResource(R.drawable.ev_vector_toast_correct);
                break;
            case 2:
                iv_toast_icon.setBackgroundResource(R.drawable.ev_vector_toast_error);
                break;
        }

        tv_toast.setText(msg);

        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    public static void showAudioLoadErrorToast(Context context) {
        ToastHelper.showToast(context, 2, R.string.ev_audio_load_eorr);
    }

    public static void showAudioLoadingToast(Context context) {
        ToastHelper.showToast(context, 0, R.string.ev_audio_loading);
    }
}
