/*
 * Shows a confirmation prompt before answers are submitted, warning how many questions are still
 * unanswered. A Builder collects the context, unanswered count, system ID, outside-touch flag and
 * listener, and build() hands them to the constructor, which copies them into fields. When the
 * dialog is first shown, onCreate inflates the shared submit layout and initView picks the message
 * and wires both buttons. Either button dismisses the dialog and then reports to the optional
 * OnCloseListener: true for submit, false for continue answering.
 */
package com.mellevia.stu.dialoglib.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mellevia.stu.dialoglib.R;

public class LgAnswerSubmitAlertDialog extends AlertDialog implements View.OnClickListener {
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
     * Count of unanswered questions. Both 0 and -1 select the generic confirm prompt instead of
     * the count message.
     */
    private int unAnswerNum = -1;
    /**
     * Only compared with "930" to choose the noun in the count message. Null or empty keeps the
     * default noun.
     */
    private String systemID;

    /**
     * 构造函数
     * @param build
     */
    public LgAnswerSubmitAlertDialog(Builder build) {
        // Uses the no-background style and copies the builder's values. Builder changes made after
        // build() are not seen, because the values were copied here.
        super(build.context, R.style.dialog_NoBgColorStyle);
        mContext = build.context;
        resContent = build.resContent;
        isOutSideClickable = build.isOutSideClickable;
        listener = build.listener;
        unAnswerNum = build.unAnswerNum;
        systemID = build.systemID;
    }

    public LgAnswerSubmitAlertDialog(Builder build, int themeResId) {
        super(build.context, themeResId);
        mContext = build.context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, since findViewById finds the text views
        // only after this layout is inflated.
        setContentView(R.layout.dialog_fsbl_practice_submit_alert);

        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_dialog_content);
        // The layout's retrain and next-test views serve as the cancel and submit buttons, and
        // onClick matches on these same ids.
        tv_cancel = findViewById(R.id.tv_retrain);
        tv_sure = findViewById(R.id.tv_next_test);

        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        String homeWorkType = "作业";
        // TextUtils.equals accepts null, so the isEmpty test only adds a guard for the empty
        // string. An ID of "930" swaps the noun used in the count message.
        if(!TextUtils.isEmpty(systemID) && TextUtils.equals("930",systemID)){
            homeWorkType = "习题";
        }
        // Example: a count of 3 with ID "930" gives the message naming 3 unfinished 习题. A count of
        // 0 gives the plain confirm prompt, and so does the builder's default of 0 when
        // setUnAnswerNum is never called.
        if (unAnswerNum == 0 || unAnswerNum==-1) {
            tv_content.setText("提交后就不能作答了哦！确定要提交作答吗?");
        } else {
            // The int count is formatted through %s, which prints it in decimal, e.g. 3.
            tv_content.setText(String.format("该%s还有%s道题未完成，完成提交后，将不可再更改作答内容",homeWorkType,unAnswerNum));
        }
        tv_title.setText("温馨提示");
        tv_cancel.setText("继续作答");
        tv_sure.setText("提交");

        // This runs during onCreate, so the flag takes effect when the dialog is first shown. The
        // Builder default is true.
        setCanceledOnTouchOutside(isOutSideClickable);
    }

    @Override
    public void onClick(View view) {
        // Dismisses first, then notifies with this dialog and false. With a null listener the
        // click only closes the dialog.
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
     * Called only from onClick; confirm is true just for the submit button.
     */
    public interface OnCloseListener {
        void onCloseClick(AlertDialog dialog, boolean confirm);
    }
    /**
     * Every setter returns the builder, so calls can be chained before build().
     */
    public static final class Builder {
        private Context context;
        private int resContent = -1;
        private boolean isOutSideClickable = true;
        private OnCloseListener listener;
        private int resTyle = -1;
        /**
         * Defaults to 0, which the dialog treats like -1 and answers with the generic prompt.
         */
        private int unAnswerNum;
        private String systemID;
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

        public Builder setUnAnswerNum(int unAnswerNum){
            this.unAnswerNum = unAnswerNum;
            return this;
        }

        public Builder setSystemID(String systemID){
            this.systemID = systemID;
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
         * A style other than -1 selects the themed constructor; otherwise the dialog uses
         * dialog_NoBgColorStyle.
         */
        public LgAnswerSubmitAlertDialog build() {
            if (resTyle != -1) {
                return new LgAnswerSubmitAlertDialog(this, resTyle);
            }
            return new LgAnswerSubmitAlertDialog(this);
        }
    }
}
