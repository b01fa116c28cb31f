// Stand-in for XPopup's LoadingPopupView (com.lxj.xpopup): a centred spinner with a text, or the given layout.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {
    private final int bindLayoutId;
    private final int titleRes;

    /** bindLayoutId: a layout of its own, or 0 for the spinner; titleRes: string shown under it, or 0. */
    public LoadingPopupView(Context context, int bindLayoutId, int titleRes) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.titleRes = titleRes;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected View createContent() {
        if (bindLayoutId != 0) {
            return super.createContent();
        }
        // With no layout of its own, the content is built in code here: a plain ProgressBar, with
        // optional text, on a dark rounded box. The library inflates its own bundled loading
        // layout instead.
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        if (titleRes != 0) {
            TextView text = new TextView(context);
            text.setText(titleRes);
            text.setTextColor(Color.WHITE);
            text.setPadding(0, padding / 2, 0, 0);
            box.addView(text);
        }
        return box;
    }
}
