// Stand-in for CustomPopWindow (com.example.zhouwei.library): a PopupWindow built from a view.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private final Context context;
    private final PopupWindow popupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        context = builder.context;
        popupWindow = new PopupWindow(builder.view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
    }

    /** A parent not yet in a window is replaced by the activity's window. */
    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        View anchor = parent;
        if (parent.getWindowToken() == null && context instanceof Activity) {
            anchor = ((Activity) context).getWindow().getDecorView();
        }
        popupWindow.showAtLocation(anchor, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private int animationStyle;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
