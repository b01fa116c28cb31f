/*
 * Shows a result dialog with a success or failure icon, an optional message and one or two
 * buttons. The Builder records the icon choice, close-button visibility, message resource,
 * optional style, outside-touch flag and listener. build() picks the themed or default-style
 * constructor, and both copy the same settings. On first show, onCreate inflates the picture
 * layout and initView applies the settings to the views. The main button reports true and the
 * close button reports false to the optional OnCloseListener, each after dismissing the dialog.
 */
package com.mellevia.stu.dialoglib.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mellevia.stu.dialoglib.R;

public class LgCustomAlertDialog extends AlertDialog implements View.OnClickListener {
    protected ImageView img_head;
    protected TextView tv_content;
    protected TextView tv_iknow;
    protected TextView tv_close;

    private Context mContext;
    private boolean isOutSideClickable;
    private OnCloseListener listener;
    private int sureBtnRes = -1;
    private int resContent = -1;
    private boolean isCorrected;
    private boolean isShowCancelBtnVisible;

    /**
     * 构造函数
     * @param build
     */
    public LgCustomAlertDialog(Builder build) {
        // Default path, used when the Builder style is -1.
        super(build.context, R.style.dialog_NoBgColorStyle);
        mContext = build.context;
        isShowCancelBtnVisible = build.isShowCancelBtnVisible;
        isCorrected = build.isCorrected;
        sureBtnRes = build.sureBtnRes;
        resContent = build.resContent;
        isOutSideClickable = build.isOutSideClickable;
        listener = build.listener;
    }

    /**
     * Used when a style other than -1 was set. It copies the same settings as the default
     * constructor, so only the theme differs.
     */
    public LgCustomAlertDialog(Builder build, int themeResId) {
        super(build.context, themeResId);
        mContext = build.context;
        isShowCancelBtnVisible = build.isShowCancelBtnVisible;
        isCorrected = build.isCorrected;
        sureBtnRes = build.sureBtnRes;
        resContent = build.resContent;
        isOutSideClickable = build.isOutSideClickable;
        listener = build.listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initView so the image and text views exist for findViewById.
        setContentView(R.layout.fsbl_public_dialog_pic);
        initView();
    }

    private void initView() {
        img_head = findViewById(R.id.img_dialog_head);
        tv_content = findViewById(R.id.tv_dialog_content);
        tv_iknow = findViewById(R.id.tv_try_again);
        tv_close = findViewById(R.id.tv_close);

        tv_iknow.setOnClickListener(this);
        tv_close.setOnClickListener(this);

        // True shows the success mipmap and false the failure mipmap. The Builder default of false
        // gives the failure icon.
        img_head.setImageResource(isCorrected ? R.mipmap.fsbl_icon_operate_success :R.mipmap.fsbl_icon_operate_failure);

        // GONE rather than INVISIBLE, so a hidden close button takes up no space in the layout.
        tv_close.setVisibility(isShowCancelBtnVisible ? View.VISIBLE :View.GONE);//主动关闭
        // The builder's resContent starts at 0, not -1, so 0 (setContentMsg never called) keeps
        // the layout text as -1 does. Pass a real string resource to replace it.
        if (resContent != -1 && resContent != 0) {
            tv_content.setText(resContent);
        }
        tv_iknow.setText(isCorrected ? R.string.fsbl_I_know : (!isShowCancelBtnVisible ? R.string.fsbl_I_know : R.string.fsbl_try_again));

        // Runs during onCreate, so the outside-touch setting takes effect at first show. The
        // Builder default is true.
        setCanceledOnTouchOutside(isOutSideClickable);
    }

    @Override
    public void onClick(View view) {
        // The close button dismisses, then reports false. With a null listener it only closes.
        if (view.getId() == R.id.tv_close) { //主动关闭
            dismiss();
            if (listener != null) {
                listener.onCloseClick(this, false);
            }
        } else if (view.getId() == R.id.tv_try_again) { //我知道了
            dismiss();
            if (listener != null) {
                listener.onCloseClick(this, true);
            }
        }
    }

    /**
     * confirm is true for the main button and false for the close button. An outside-touch cancel
     * calls neither.
     */
    public interface OnCloseListener {
        void onCloseClick(AlertDialog dialog, boolean confirm);
    }

    /**
     * Setters return the builder for chaining. Fields left unset keep Java defaults: false flags,
     * 0 for the message, and -1 only for the style.
     */
    public static final class Builder {
        private Context context;
        private int sureBtnRes;
        private int resContent;
        /**
         * Defaults to false, so the close button stays hidden unless setCancelBtnVisible(true) is
         * called.
         */
        private boolean isShowCancelBtnVisible;
        /**
         * Defaults to false, which gives the failure icon.
         */
        private boolean isCorrected;
        private boolean isOutSideClickable = true;
        private OnCloseListener listener;
        private int resTyle = -1;
        public Builder(Context context) {
            this.context = context;
        }
        /**
         * 设置是否显示关闭按钮
         * @param showVisible true 显示关闭按钮，false 不显示
         * @return
         */
        public Builder setCancelBtnVisible(boolean showVisible) {
            isShowCancelBtnVisible = showVisible;
            return this;
        }
        /**
         * 设置显示logo
         * @param isCorrected true 显示正确，false 显示错误
         * @return
         */
        public Builder setShowCorrectOrErrorImg(boolean isCorrected) {
            this.isCorrected = isCorrected;
            return this;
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
         * 保存IKnowBtn的内容资源
         * @param sureBtnRes
         * @return
         */
        public Builder setIKnowBtnContent(int sureBtnRes){
            this.sureBtnRes = sureBtnRes;
            return this;
        }
        /**
         * 设置提示内容
         * @param resContent 内容文字资源
         * @return
         */
        public Builder setContentMsg(int resContent){
            // Expects a string resource id, which initView passes to TextView.setText(int).
            this.resContent = resContent;
            return this;
        }
        /**
         * 设置风格
         * @param resTyle -1 不设置风格
         * @return
         */
        public Builder setResTyle(int resTyle){
            // -1 keeps the default style. Any other value is used by build() as the theme resource
            // id.
            this.resTyle = resTyle;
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
         * Example: setResTyle(-1) or no call leads to dialog_NoBgColorStyle; any other id leads to
         * the themed constructor.
         */
        public LgCustomAlertDialog build() {
            if (resTyle != -1) {
                return new LgCustomAlertDialog(this, resTyle);
            }
            return new LgCustomAlertDialog(this);
        }
    }
}
