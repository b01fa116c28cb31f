/*
 * Builds the app's dialogs. The status and resure confirm dialogs are passed to the
 * LgCustomAlertDialog and LgResureAlertDialog builders. The loading and confirm dialogs are
 * inflated from layouts into AlertDialogs that use the dialog_NoBgColorStyle theme. The show
 * methods display the dialog before sizing its window and filling its views, then return it so the
 * caller can dismiss it later. The button handlers of both confirm dialogs share one static click
 * timestamp, so a handled tap blocks taps in either dialog for 200 ms.
 */
package com.mellevia.stu.dialoglib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mellevia.stu.dialoglib.widget.LgCustomAlertDialog;
import com.mellevia.stu.dialoglib.widget.LgResureAlertDialog;

/**
 * 工厂方法模式
 */
public class DialogFactory {
    /**
     * 状态提示dialog
     */
    public static AlertDialog newMissionStatusDialog(Context context,int content,boolean correctOrError, boolean hasCancel, LgCustomAlertDialog.OnCloseListener listener){

        // Defaults closeByOutSide to true, so this variant can be closed by touching outside it.
        return newMissionStatusDialog(context,content,correctOrError,hasCancel,true,listener);
    }
    /**
     * 状态提示dialog
     */
    public static AlertDialog newMissionStatusDialog(Context context, int content,boolean correctOrError, boolean hasCancel,boolean closeByOutSide, LgCustomAlertDialog.OnCloseListener listener){
        // Every argument is only forwarded to the builder, and the builder's build() result is
        // returned as is.
        LgCustomAlertDialog.Builder builder = new LgCustomAlertDialog.Builder(context);
        builder.setCancelBtnVisible(hasCancel);
        builder.setContentMsg(content);
        builder.setShowCorrectOrErrorImg(correctOrError);
        builder.setOutSideClickable(closeByOutSide);
        builder.setOnCloseClickListener(listener);

        return builder.build();
    }
    public static AlertDialog newMissionConfirmDialog(Context context,int titleStrResId,int msgStrResId,boolean closeByOutSide, LgResureAlertDialog.OnCloseListener listener){
        // Passes -1 for both button texts, so this factory leaves the builder's sure and cancel
        // labels untouched.
        return newMissionConfirmDialog(context,titleStrResId,msgStrResId,closeByOutSide,-1,-1,listener);
    }
    /**
     * 确认提示dialog
     */
    public static AlertDialog newMissionConfirmDialog(Context context,int titleStrResId,int msgStrResId,boolean closeByOutSide,int sureStrResId,int cancelStrResId, LgResureAlertDialog.OnCloseListener listener){
        LgResureAlertDialog.Builder builder = new LgResureAlertDialog.Builder(context);
        builder.setOutSideClickable(closeByOutSide);
        builder.setTitle(titleStrResId);
        builder.setContentMsg(msgStrResId);
        builder.setOnCloseClickListener(listener);
        // -1 is the marker for keeping the builder's label, and any other value is used as a
        // string resource id. Passing a real id for sure and -1 for cancel changes only the sure
        // button.
        if (sureStrResId!=-1){
            builder.setSure(sureStrResId);
        }
        if (cancelStrResId!=-1){
            builder.setCancel(cancelStrResId);
        }


        return builder.build();
    }
    /**
     * Time in ms of the last handled confirm-dialog button tap. It is shared by every dialog from
     * showConfirmDialog and showSingConfirmDialog, and it starts at 0, so the first tap passes.
     */
    private static long subTime;
    /**
     * 显示加载动画dialog
     */
    public static AlertDialog showLoadDialog(Context mContext, int content,boolean canceled) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading_layout, null);
        AlertDialog.Builder loadBulidr = new AlertDialog.Builder(mContext, R.style.dialog_NoBgColorStyle);
        loadBulidr.setView(layout);
        // 加载对话框显示的View
        loadBulidr.setCancelable(canceled);
        final AlertDialog loadDialog = loadBulidr.create();

        // The cast requires mContext to be an Activity. If that activity is finishing, the dialog
        // is not shown but is still configured and returned.
        if (!((Activity)mContext).isFinishing()){
            loadDialog.show();

        }

        // A content of 0 means no message: the text view is hidden and only the progress indicator
        // remains.
        if (0 != content)
            ((TextView) layout.findViewById(R.id.tv_load)).setText(content);
        else
            layout.findViewById(R.id.tv_load).setVisibility(View.GONE);
        Window dialogWindow=loadDialog.getWindow();
        WindowManager.LayoutParams lp=dialogWindow.getAttributes();
        // Dims the screen behind the loader only slightly (0.1), while the confirm dialogs use
        // 0.3.
        lp.dimAmount=0.1f;
        dialogWindow.setAttributes(lp);
        ((ProgressBar)layout.findViewById(R.id.img_load)).setIndeterminateDrawable(mContext.getResources().getDrawable(R.drawable.dialog_loading_animation));
        return loadDialog;
    }

    /**
     * 操作取消确认回调接口
     */
    public static abstract class ConfirCallBack {
        //点击确定
        public void onSure(){}

        //点击取消
        public void onCancel(){}
    }

    /**
     * 建立自定义dialog
     *
     * @param title      标题
     * @param content    内容
     * @param sureText   确定按钮显示的文字
     * @param cancelText 取消按钮显示的文字
     */
    public static AlertDialog showConfirmDialog(final Context mContext, int type, String title,
                                        String content, String sureText, String cancelText,
                                        final ConfirCallBack callBack) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_switch_answer_type, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_NoBgColorStyle);
        builder.setView(layout);
        // Unlike the loader, this dialog is shown unconditionally, and setCancelable(false) keeps
        // the back key from closing it, so the two buttons are the way out.
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // Without a window, the dialog is returned unsized and without texts, icon or click
        // handlers.
        if (null == window)
            return alertDialog;
        //根据屏幕尺寸设置显示布局的大小
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 280/375 of the screen width, capped at 280 dp. At 1080 px and density 3,
        // originWidth = 1080*280/375 = 806 and maxWidth = 840, so 806 px is used. At 2560 px and
        // density 2, the 1911 px scale loses to the 560 px cap.
        int originWidth = (mContext.getResources().getDisplayMetrics().widthPixels * 280) / 375;
        int maxWidth = (int) (mContext.getResources().getDisplayMetrics().density * 280);
        //设置单个宽度
        params.width = Math.min(originWidth, maxWidth);
        params.dimAmount = 0.3f;
        alertDialog.getWindow().setAttributes(params);
        final TextView cancelView = (TextView) layout.findViewById(R.id.tv_cancel);
        final TextView sureView = (TextView) layout.findViewById(R.id.tv_sure);
        TextView contentView = (TextView) layout.findViewById(R.id.tv_content);
        TextView titleView = (TextView) layout.findViewById(R.id.tv_title);
        final ImageView logoView = (ImageView) layout.findViewById(R.id.img_logo);
        // type 1 shows the yellow prompt icon, 2 the red error icon, 3 the green correct icon, and
        // any other value the blue prompt icon.
        switch (type) {
            case 1:
                logoView.setImageResource(R.drawable.dialog_vector_prompt_yellow);
                break;
            case 2:
                logoView.setImageResource(R.drawable.dialog_vector_error_red);
                break;
            case 3:
                logoView.setImageResource(R.drawable.dialog_vector_correct_green);
                break;
            default:
                logoView.setImageResource(R.drawable.dialog_vector_prompt_blue);
                break;
        }
        cancelView.setText(cancelText);
        sureView.setText(sureText);
        contentView.setText(content);
        titleView.setText(title);
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap less than 200 ms after the last handled tap on either button, or in
                // another confirm dialog from this class, is dropped. This stops a double tap from
                // dismissing twice or firing both callbacks.
                if (System.currentTimeMillis() - subTime < 200)
                    return;
                subTime = System.currentTimeMillis();
                // The dialog is dismissed before the callback runs, and callBack must not be null
                // or the call after dismiss throws.
                alertDialog.dismiss();
                callBack.onCancel();
            }
        });
        // Uses the same debounce and dismiss-then-callback order as the cancel button, but reports
        // onSure.
        layout.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (System.currentTimeMillis() - subTime < 200)
                return;
            subTime = System.currentTimeMillis();
            alertDialog.dismiss();
            callBack.onSure();
        });
        return alertDialog;
    }

    /**
     * 建立单个按钮自定义dialog
     *
     * @param title      标题
     * @param content    内容
     * @param sureText   确定按钮显示的文字
     */
    public static AlertDialog showSingConfirmDialog(Context mContext, String title,
                                                String content, String sureText, ConfirCallBack back) {


        // Single-button form of showConfirmDialog: same sizing, no icon, and only the sure button,
        // whose handler calls back.onSure().
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_confirm, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_NoBgColorStyle);
        builder.setView(layout);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (null == window)
            return alertDialog;
        //根据屏幕尺寸设置显示布局的大小
        WindowManager.LayoutParams params = window.getAttributes();
        int originWidth = (mContext.getResources().getDisplayMetrics().widthPixels * 280) / 375;
        int maxWidth = (int) (mContext.getResources().getDisplayMetrics().density * 280);
        //设置单个宽度
        params.width = Math.min(originWidth, maxWidth);
        params.dimAmount = 0.3f;
        alertDialog.getWindow().setAttributes(params);
        final TextView sureView = (TextView) layout.findViewById(R.id.tv_sure);
        TextView contentView = (TextView) layout.findViewById(R.id.tv_content);
        TextView titleView = (TextView) layout.findViewById(R.id.tv_title);
        sureView.setText(sureText);
        contentView.setText(content);
        titleView.setText(title);
        // Shares subTime with showConfirmDialog, so a tap here within 200 ms of a handled tap in
        // another confirm dialog is ignored.
        layout.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (System.currentTimeMillis() - subTime < 200)
                return;
            subTime = System.currentTimeMillis();
            alertDialog.dismiss();
            back.onSure();
        });
        return alertDialog;
    }
}
