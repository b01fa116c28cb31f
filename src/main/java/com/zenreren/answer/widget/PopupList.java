/*
 * Builds and shows, on each call, a fresh PopupWindow that holds one white text item per string of
 * popupItemList, set in a dark round-cornered row above a touch point. The listener can stop the
 * menu before anything is built, gets the index of the chosen item, and hears when the window
 * closes. A click reports the choice first and then dismisses, so for that click onPopupListClick
 * always comes before dismissPopupList.
 */
package com.zenreren.answer.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A row of menu words over a tapped token (e.g. 删除, 修改, 前增 ...). The listener decides whether
 * to show it, hears which word was chosen and when the menu goes away.
 */
public class PopupList {
    private final Context context;

    public interface PopupListListener {
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        void onPopupListClick(View contextView, int contextPosition, int position);

        void dismissPopupList();
    }

    public PopupList(Context context) {
        this.context = context;
    }

    /**
     * Shows the menu centred above the screen point (rawX, rawY).
     */
    public void showPopupListWindow(View anchorView, int contextPosition, int rawX, int rawY,
                                    List<String> popupItemList, PopupListListener listener) {
        // With a null listener the menu is always shown; otherwise, if showPopupList returns
        // false, the method returns here before any view is made. The anchor is passed as both
        // view arguments.
        if (listener != null && !listener.showPopupList(anchorView, anchorView, contextPosition)) return;
        LinearLayout row = new LinearLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(dp(6));
        row.setBackground(bg);
        // The window is focusable (last argument true), so it takes touches, and a tap outside or
        // back closes it, which also fires the dismiss listener set below.
        PopupWindow window = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < popupItemList.size(); i++) {
            TextView item = new TextView(context);
            item.setText(popupItemList.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setPadding(dp(12), dp(8), dp(12), dp(8));
            // Copied into a final local so each click lambda keeps its own index.
            final int position = i;
            item.setOnClickListener(v -> {
                if (listener != null) listener.onPopupListClick(anchorView, contextPosition, position);
                window.dismiss();
            });
            row.addView(item);
        }
        window.setOnDismissListener(() -> {
            if (listener != null) listener.dismissPopupList();
        });
        // The row is measured before showing so its size is known for centring: with rawX 500 and
        // a row 200 px wide, the left edge lands at 400, and the bottom sits 4 dp above rawY.
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        window.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                rawX - row.getMeasuredWidth() / 2, rawY - row.getMeasuredHeight() - dp(4));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
