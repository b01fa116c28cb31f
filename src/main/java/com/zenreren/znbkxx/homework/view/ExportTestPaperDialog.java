/*
 * Builds a full-screen dialog with no title from a fixed layout, and starts the caller's data
 * loading while the dialog is being built. The user cannot close the dialog with the back key or
 * by touching outside it. The Builder keeps the dialog it created last, which lets dissmissDialog
 * close it later. create only builds the dialog, so the caller still has to call show on the
 * returned instance.
 */
package com.zenreren.znbkxx.homework.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.zenreren.znbkxx.homework.R;

public class ExportTestPaperDialog extends Dialog {

    public ExportTestPaperDialog(Context context) {
        super(context);
    }

    /**
     * Callback whose single method create invokes once per build, after the dialog is configured
     * and before it is returned.
     */
    public interface GetDate {
        void startGetInfor();
    }

    public static class Builder {
        /**
         * Replaced on every create call, so dissmissDialog reaches only the latest dialog and an
         * earlier one stays open.
         */
        private ExportTestPaperDialog dialog = null;
        private Context context;
        private GetDate getDate;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRequestDate(GetDate getDate) {
            this.getDate = getDate;
            return this;
        }

        public ExportTestPaperDialog create() {
            dialog = new ExportTestPaperDialog(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.bk_layout_export_test_paper_dialog, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Window dialogWindow = dialog.getWindow();
            // A transparent window background means only the inflated layout draws, not the
            // default dialog frame.
            dialogWindow.setWindowAnimations(R.style.MyDialogScale);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            // Swallow the back key so the dialog cannot be dismissed by it
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            // Runs synchronously, before the caller can show the dialog. If setRequestDate was
            // never called, getDate is null and this throws NullPointerException.
            getDate.startGetInfor();
            return dialog;
        }

        /**
         * Does nothing before the first create. After that it dismisses only the most recently
         * built dialog.
         */
        public void dissmissDialog() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
