// Stand-in for hjq Toast's IToastStyle (com.hjq.toast): builds the toast's view (a TextView, or a view holding one with id android.R.id.message) and places it.
package com.hjq.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public interface IToastStyle {
    View createView(Context context);

    default int getGravity() {
        return Gravity.CENTER;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }
}
