package com.zenreren.answer.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenreren.answer.R;

public class LoadDialogHelper {

    /**
     * tips is a string resource id, and 0 hides the text line. The context must be an Activity
     * because of the cast below.
     */
    public static AlertDialog showLoadDialog(Context context, int tips, boolean Cancelable) {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.ev_dialog_loading, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ev_dialogStyle);
        builder.setView(dialogView);
        builder.setCancelable(Cancelable);
        final AlertDialog alertDialog = builder.create();
        // A finishing Activity cannot show a window, so the dialog is then only built and
        // returned.
        if (!((Activity) context).isFinishing()) {
            alertDialog.show();
        }


        if (tips == 0) {
            dialogView.findViewById(R.id.tv_load).setVisibility(View.GONE);
        } else {
        TextView tv_load = dialogView.findViewById(R.id.tv_load);
            tv_load.setText(tips);
        }


        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A very light dim keeps the screen behind the loader visible.
        lp.dimAmount = 0.1f;
        window.setAttributes(lp);

        ProgressBar pbLoad = dialogView.findViewById(R.id.img_load);

        Drawable drawable = context.getResources().getDrawable(R.drawable.ev_loading_animation);
        pbLoad.setIndeterminateDrawable(drawable);

        return alertDialog;
    }

}
