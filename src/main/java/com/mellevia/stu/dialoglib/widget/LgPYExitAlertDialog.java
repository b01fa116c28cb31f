/*
 * Asks for confirmation before leaving review while review data is unsaved. The Builder collects
 * the context, outside-touch flag and listener, and build() passes them to the constructor, which
 * copies them. onCreate inflates the shared submit-alert layout, and initView sets fixed texts and
 * wires both buttons. Either button dismisses the dialog, then reports to the optional listener:
 * true for exit, false for continue reviewing.
 */
package com.mellevia.stu.dialoglib.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mellevia.stu.dialoglib.R;

public class LgPYExitAlertDialog extends AlertDialog implements View.OnClickListener {
    protected TextView tv_title;
    protected TextView tv_content;
    protected TextView tv_cancel;
    protected TextView tv_sure;

    private Context mContext;
    private boolean isOutSideClickable;
    private OnCloseListener listener;
    private int resContent = -1;
    private int resTitle = -1;
    private int resCancel = -1;
    private int resSure = -1;

    /**
     * 构造函数
     * @param build
     */
    public LgPYExitAlertDialog(Builder build) {
        // Copies the builder's flag and listener under the no-background style. They must be set
        // before build().
        super(build.context, R.style.dialog_NoBgColorStyle);
        mContext = build.context;
        resContent = build.resContent;
        isOutSideClickable = build.isOutSideClickable;
        listener = build.listener;
    }

    public LgPYExitAlertDialog(Builder build, int themeResId) {
        super(build.context, themeResId);
        mContext = build.context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView so the text views can be found.
        setContentView(R.layout.dialog_fsbl_practice_submit_alert);

        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_dialog_content);
        tv_cancel = findViewById(R.id.tv_retrain);
        // The next-test view acts as the exit button and the retrain view as the
        // continue-reviewing button.
        tv_sure = findViewById(R.id.tv_next_test);

        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        // The texts are fixed, so no Builder setting changes the wording.
        tv_content.setText("评阅数据尚未保存，您确定要退出吗？");
        tv_title.setText("温馨提示");
        tv_cancel.setText("继续评阅");
        tv_sure.setText("退出");

        // Applied at onCreate. When true, an outside tap closes the dialog without calling the
        // listener.
        setCanceledOnTouchOutside(isOutSideClickable);
    }

    @Override
    public void onClick(View view) {
        // Continue reviewing: dismiss, then report false. A null listener only closes the dialog.
        if (view.getId() == R.id.tv_retrain) {      //取消
            dismiss();
            if (listener != null) {
                listener.onCloseClick(this, false);
            }
        } else if (view.getId() == R.id.tv_next_test) {     //确定
            dismiss();
            if (listener != null) {
                listener.onCloseClick(this, true);
            }
        }
    }

    /**
     * confirm is true only for the exit button.
     */
    public interface OnCloseListener {
        void onCloseClick(AlertDialog dialog, boolean confirm);
    }
    public static final class Builder {
        private Context context;
        private int resContent = -1;
        /**
         * Defaults to true, so outside taps close the dialog unless disabled.
         */
        private boolean isOutSideClickable = true;
        private OnCloseListener listener;
        private int resTyle = -1;
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置外部点击是否可取消
         * @param outSideClickable true: 可取消，false: 不可取消
         * @return
         */
        public Builder setOutSideClickable(boolean outSideClickable) {
            isOutSideClickable = outSideClickable;
            return this;
        }



        /**
         * 设置点击按钮监听
         * @param listener
         * @return
         */
        public Builder setOnCloseClickListener(OnCloseListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A style other than -1 selects the themed constructor; otherwise the no-background style
         * is used.
         */
        public LgPYExitAlertDialog build() {
            if (resTyle != -1) {
                return new LgPYExitAlertDialog(this, resTyle);
            }
            return new LgPYExitAlertDialog(this);
        }
    }
}
