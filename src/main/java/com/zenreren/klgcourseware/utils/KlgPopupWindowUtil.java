/*
 * Shows a PopupWindow below an anchor view. On API 24 it places the popup by hand from the
 * anchor's screen position; on every other version it uses showAsDropDown.
 */
package com.zenreren.klgcourseware.utils;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class KlgPopupWindowUtil {

    public static void showAsDropDownCompat(PopupWindow popupWindow, View anchor) {
        showAsDropDownCompat(popupWindow, anchor, 0, 0);
    }


    public static void showAsDropDownCompat(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // The position is the anchor's left edge plus xOff and its bottom edge (top plus
            // height) plus yOff.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + xOff, location[1] + anchor.getHeight() + yOff);
        } else {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }

}
