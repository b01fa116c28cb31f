/*
 * Shows a fixed-width dialog with a content text and a confirm view whose clicks go to a
 * Presenter; back presses and outside touches do not close it. Callers chain setTvContent and
 * setPresenter, then call show. The first show runs onCreate, which sizes the window, inflates the
 * layout and binds the views. Only after that does show copy the stored content into the text
 * view.
 */
package com.zenreren.znbkxx.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenreren.znbkk.base.dialog.Presenter;
import com.zenreren.znbkk.base.utils.DensityUtils;
import com.zenreren.znbkxx.R;

public class CommonDialog extends Dialog {

    private Activity mActivity;

    private Presenter presenter;

    private TextView tvConfirm, tvContent;
    private String content;

    public CommonDialog(Context context, Activity activity) {
        super(context);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWidthAndHeight();
        getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        setContentView(R.layout.dialog_common);

        initView();
    }

    @Override
    public void show() {
        super.show();
        // Done after super.show() because tvContent is bound in onCreate, which runs during the
        // first show; before that the view is still null.
        tvContent.setText(content);
    }

    private void setWidthAndHeight() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int width = DensityUtils.getScreenWidth(mActivity);
        //设置宽度
        params.width = width - DensityUtils.dp2px(getContext(), 30);
        getWindow().setAttributes(params);
    }

    private void initView() {
        tvConfirm = findViewById(R.id.confirm_tv);
        tvContent = findViewById(R.id.content_tv);
        // presenter must be set before the confirm view is clicked; the dialog does not dismiss
        // itself here, so closing is up to the presenter.
        tvConfirm.setOnClickListener(v -> presenter.onClick(v));
    }

    public CommonDialog setPresenter(Presenter presenter) {
        this.presenter = presenter;
        return this;
    }

    public CommonDialog setTvContent(String content){
        this.content = content;
        return this;
    }
}
