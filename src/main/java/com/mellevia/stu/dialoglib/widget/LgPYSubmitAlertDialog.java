/*
 * Confirms submitting review results, warning how many questions are still unreviewed. The Builder
 * collects the context, unreviewed count, outside-touch flag and listener, and build() passes them
 * to the constructor, which copies them. onCreate inflates the shared submit-alert layout, and
 * initView chooses between a generic prompt and a count message before wiring both buttons. Either
 * button dismisses the dialog, then reports to the optional listener: true for submit, false for
 * continue reviewing.
 */
package com.mellevia.stu.dialoglib.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mellevia.stu.dialoglib.R;

public class LgPYSubmitAlertDialog extends AlertDialog implements View.OnClickListener {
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
     * Count of unreviewed questions. Both 0 and -1 select the generic prompt.
     */
    private int unAnswerNum = -1;

    /**
     * 构造函数
     * @param build
     */
    public LgPYSubmitAlertDialog(Builder build) {
        // Copies the flag, listener and count under the no-background style. Builder changes after
        // build() are not seen.
        super(build.context, R.style.dialog_NoBgColorStyle);
        mContext = build.context;
        resContent = build.resContent;
        isOutSideClickable = build.isOutSideClickable;
        listener = build.listener;
        unAnswerNum = build.unAnswerNum;
    }

    public LgPYSubmitAlertDialog(Builder build, int themeResId) {
        super(build.context, themeResId);
        mContext = build.context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initView so that findViewById finds the text views.
        setContentView(R.layout.dialog_fsbl_practice_submit_alert);

        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_dialog_content);
        tv_cancel = findViewById(R.id.tv_retrain);
        // The retrain view acts as the continue-reviewing button and the next-test view as the
        // submit button.
        tv_sure = findViewById(R.id.tv_next_test);

        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        // Example: a count of 2 builds the message "还有2道题未评阅…" by string concatenation. A count of
        // 0, which is also the Builder default, gives the generic prompt.
        if (unAnswerNum == 0 || unAnswerNum==-1) {
            tv_content.setText("提交后就不能再评阅了哦！确定要提交吗?");
        } else {
            tv_content.setText("还有" + unAnswerNum + "道题未评阅，完成提交后，将不可再更改评阅内容");
        }
        tv_title.setText("温馨提示");
        tv_cancel.setText("继续评阅");
        tv_sure.setText("提交");

        // Applied at onCreate. An outside tap, when allowed, closes the dialog without calling the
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
     * confirm is true only for the submit button.
     */
    public interface OnCloseListener {
        void onCloseClick(AlertDialog dialog, boolean confirm);
    }
    public static final class Builder {
        private Context context;
        private int resContent = -1;
        private boolean isOutSideClickable = true;
        private OnCloseListener listener;
        private int resTyle = -1;
        /**
         * Defaults to 0, which initView treats like -1.
         */
        private int unAnswerNum;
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

        public Builder setContentMsg(int resContent){
            this.resContent = resContent;
            return this;
        }
        /**
         * Any value other than 0 or -1 switches initView to the count message.
         */
        public Builder setUnAnswerNum(int unAnswerNum){
            this.unAnswerNum = unAnswerNum;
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
         * A style other than -1 picks the themed constructor; otherwise dialog_NoBgColorStyle
         * applies.
         */
        public LgPYSubmitAlertDialog build() {
            if (resTyle != -1) {
                return new LgPYSubmitAlertDialog(this, resTyle);
            }
            return new LgPYSubmitAlertDialog(this);
        }
    }
}
