/*
 * Asks the user to confirm switching to picture answering, which deletes the typed text. The
 * Builder gathers the context, outside-touch flag and listener, and build() passes them to the
 * constructor, which copies them. onCreate inflates the same submit-alert layout the other prompts
 * use, and initView fills in fixed texts and wires both buttons. A tap on either button dismisses
 * the dialog and then tells the optional listener whether yes (true) or no (false) was chosen.
 */
package com.mellevia.stu.dialoglib.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mellevia.stu.dialoglib.R;

public class LgAnswerSwichAlertDialog extends AlertDialog implements View.OnClickListener {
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
    public LgAnswerSwichAlertDialog(Builder build) {
        // Copies the builder's flag and listener under the no-background style. These must be set
        // on the Builder before build().
        super(build.context, R.style.dialog_NoBgColorStyle);
        mContext = build.context;
        resContent = build.resContent;
        isOutSideClickable = build.isOutSideClickable;
        listener = build.listener;
    }

    public LgAnswerSwichAlertDialog(Builder build, int themeResId) {
        super(build.context, themeResId);
        mContext = build.context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation has to come before initView, or the findViewById lookups there return null.
        setContentView(R.layout.dialog_fsbl_practice_submit_alert);

        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_dialog_content);
        tv_cancel = findViewById(R.id.tv_retrain);
        // The retrain view acts as "no" and the next-test view as "yes". onClick dispatches on the
        // same two ids.
        tv_sure = findViewById(R.id.tv_next_test);

        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        // All four texts are fixed here, so nothing set on the Builder changes the wording.
        tv_content.setText("切换为图片作答会删除文本内容，是否要切换？");
        tv_title.setText("温馨提示");
        tv_cancel.setText("否");
        tv_sure.setText("是");

        // When true, an outside tap closes the dialog without reaching onCloseClick, because only
        // onClick calls the listener.
        setCanceledOnTouchOutside(isOutSideClickable);
    }

    @Override
    public void onClick(View view) {
        // Dismisses, then reports false for "no". A null listener just closes the dialog.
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
     * confirm is true only for the "yes" button.
     */
    public interface OnCloseListener {
        void onCloseClick(AlertDialog dialog, boolean confirm);
    }
    public static final class Builder {
        private Context context;
        private int resContent = -1;
        /**
         * Defaults to true, so outside taps cancel the dialog unless setOutSideClickable(false) is
         * called.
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
         * A style other than -1 picks the themed constructor; otherwise the no-background style
         * applies.
         */
        public LgAnswerSwichAlertDialog build() {
            if (resTyle != -1) {
                return new LgAnswerSwichAlertDialog(this, resTyle);
            }
            return new LgAnswerSwichAlertDialog(this);
        }
    }
}
