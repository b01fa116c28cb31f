/*
 * Dialog showing an optional title, a caller-supplied content view and up to two buttons, laid out
 * from basethirdpayment_dialog_common_view. The main constructor inflates the layout and hides the
 * title or a button, together with the separator, when its text is empty. It also makes the dialog
 * the buttons' click handler and sets the window to three quarters of the screen width. The
 * shorter constructors fill in the theme and default labels and delegate to it. A click dismisses
 * the dialog, for the right button only while isAutoDismiss is true, then forwards to the stored
 * listener.
 */
package com.zenreren.base.thirdpayment.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenreren.base.thirdpayment.R;
import com.zenreren.base.thirdpayment.util.ScreenUtils;

/**
 * 通用弹窗，包含标题、内容视图以及左右两个按钮
 * 关联布局basethirdpayment_dialog_common_view.xml
 * 标题或按钮文字为空时对应控件隐藏
 *
 */

public class CommonDialog extends Dialog implements View.OnClickListener {

    private android.content.Context context;
    private DialogInterface.OnClickListener leftButtonClickListener;
    private DialogInterface.OnClickListener rightButtonClickListner;
    private View contentView;
    /**
     * When false, tapping the right button leaves the dialog open. The left button dismisses
     * regardless.
     */
    private boolean isAutoDismiss = true;
    public static final int TEXT_TYPE_COMMON_VIEW = 1;
    public static final int EDIT_TYPE_COMMON_VIEW = 2;

    /**
     * @param parent                      父容器 上下文
     * @param theme                       所基于的主题资源id
     * @param title                       标题
     * @param contentView                 内容视图
     * @param leftButtonText              按钮1名称
     * @param leftButtonClickListener     按钮1监听
     * @param rightButtonText              按钮2名称
     * @param rightButtonClickListner     按钮2监听
     */
    public CommonDialog(Context parent, int theme, String title,
                        View contentView, String leftButtonText,
                        DialogInterface.OnClickListener leftButtonClickListener,
                        String rightButtonText,
                        DialogInterface.OnClickListener rightButtonClickListner) {
        super(parent, theme);

        context = parent;

        this.leftButtonClickListener = leftButtonClickListener;

        this.rightButtonClickListner = rightButtonClickListner;

        // Neither the back key nor an outside tap can close the dialog, so it ends only through a
        // button or an explicit dismiss().
        setCancelable(false);

        setCanceledOnTouchOutside(false);

        View root = LayoutInflater.from(parent)
                .inflate(R.layout.basethirdpayment_dialog_common_view, null);

        TextView titleView = ((TextView) root
                .findViewById(R.id.tv_basethirdpayment_dialog_common_view_titleview));
        if (titleView != null) {
            titleView.setText(title);
        }
        // A null or empty title hides the title row instead of leaving a blank line.
        if (titleView != null && TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        }


        ViewGroup contentLayout = ((ViewGroup) root
                .findViewById(R.id.fl_basethirdpayment_dialog_common_view_contentlayout));
        if (contentView != null) {
            // addView without params gives the child the container's default layout params, which
            // are then set to fill the width and wrap the height.
            contentLayout.addView(contentView);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView
                    .getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT; // 宽度填满父容器
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT; // 高度为包裹内容
            contentView.setLayoutParams(params);
        }

        View line = root.findViewById(R.id.v_basethirdpayment_dialog_common_view_seperator);

        Button cancelButton = ((Button) root
                .findViewById(R.id.bt_basethirdpayment_dialog_common_view_delete));
        if (cancelButton != null) {
            cancelButton.setText(leftButtonText);
            cancelButton.setOnClickListener(this);
            if (TextUtils.isEmpty(leftButtonText)) {
                cancelButton.setVisibility(View.GONE);
                // Hiding either button also hides the separator between them.
                line.setVisibility(View.GONE);
            }
        }

        Button makeSureButton = (Button) root
                .findViewById(R.id.bt_basethirdpayment_dialog_common_view_makesure);
        if (makeSureButton != null) {
            makeSureButton.setText(rightButtonText);
            makeSureButton.setOnClickListener(this);
            if (TextUtils.isEmpty(rightButtonText)) {
                makeSureButton.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        }


        setContentView(root);

        // getContentView returns this inflated root, not the contentView argument, so callers can
        // reach any child of the dialog.
        this.contentView = root;

        Window dialogWindow = getWindow();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 75% of the screen width, truncated: a 1080-pixel screen gives 810.
        params.width = (int) (ScreenUtils.getScreenWidth(parent) * 0.75);

        dialogWindow.setAttributes(params);
    }


    public CommonDialog(Context parent,
                        String title,
                        View contentView,
                        DialogInterface.OnClickListener cancelClickListner,
                        DialogInterface.OnClickListener makesureClickListener) {
        // Uses fixed cancel and confirm labels, and the next constructor supplies
        // Theme_CommonDialog.
        this(parent, title, contentView, "取消", cancelClickListner, "确定", makesureClickListener);
    }

    /**
     * @param parent 上下文
     * @param title 标题
     * @param contentView 内容视图
     * @param cancelText 取消按钮标识
     * @param cancelClickListner 取消按钮监听
     * @param makesureText 确定按钮标识
     * @param makesureClickListener 确定按钮点击监听
     */
    public CommonDialog(Context parent,
                        String title,
                        View contentView,
                        String cancelText,
                        DialogInterface.OnClickListener cancelClickListner,
                        String makesureText,
                        DialogInterface.OnClickListener makesureClickListener) {
        this(parent, R.style.Theme_CommonDialog, title, contentView,cancelText, cancelClickListner,
                makesureText, makesureClickListener);
    }

    public void setIsAutoDismiss(boolean isAutoDismiss) {
        this.isAutoDismiss = isAutoDismiss;
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_basethirdpayment_dialog_common_view_delete) {// 取消
            // The left button dismisses before notifying, whatever isAutoDismiss says. Listeners
            // receive the button's view id as the which argument, not a DialogInterface button
            // constant.
            dismiss();

            if (leftButtonClickListener != null) {
                leftButtonClickListener.onClick(this, v.getId());
            }
        } else if (v.getId() == R.id.bt_basethirdpayment_dialog_common_view_makesure) {// 确认
            if (isAutoDismiss) {
                dismiss();
            }

            if (rightButtonClickListner != null) {
                rightButtonClickListner.onClick(this, v.getId());
            }
        }
    }

}
