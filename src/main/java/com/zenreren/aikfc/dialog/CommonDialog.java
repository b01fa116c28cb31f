/*
 * A dialog with a text body and one confirm button, sized to nearly the full screen width and
 * closed neither by the back key nor by outside taps. Callers chain setTvContent and setPresenter,
 * then call show. The first show runs onCreate, which builds the views, and every show copies the
 * stored text into them. A tap on confirm goes to the presenter, and nothing in the dialog itself
 * dismisses it.
 */
package com.zenreren.aikfc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenreren.aikfc.R;
import com.zenreren.aikfc.base.dialog.Presenter;
import com.zenreren.aikfc.base.utils.DensityUtils;

public class CommonDialog extends Dialog {
    private TextView tvConfirm, tvContent;
    private Presenter presenter;
    private Activity mActivity;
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

    /**
     * 设置宽度
     */
    private void setWidthAndHeight() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Width is the activity's screen width less 30dp in pixels, leaving a margin at the sides;
        // height keeps the window default.
        layoutParams.width = DensityUtils.getScreenWidth(mActivity) - DensityUtils.dp2px(getContext(), 30.0F);
        getWindow().setAttributes(layoutParams);
    }

    private void initView() {
        tvConfirm = findViewById(R.id.confirm_tv);
        tvContent = findViewById(R.id.content_tv);
        // presenter is read only when the user taps, so setPresenter must have been called before
        // that tap.
        tvConfirm.setOnClickListener(view -> presenter.onClick(view));
    }

    @Override
    public void show() {
        super.show();
        // Text is set after super.show() because the first show runs onCreate, which finds
        // tvContent; text given later through setTvContent appears only on the next show.
        tvContent.setText(content);
    }

    public CommonDialog setPresenter(Presenter presenter) {
        this.presenter = presenter;
        return this;
    }

    public CommonDialog setTvContent(String text) {
        content = text;
        return this;
    }
}
