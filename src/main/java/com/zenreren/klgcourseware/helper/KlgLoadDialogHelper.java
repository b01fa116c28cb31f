/*
 * Shows a loading popup with the XPopup library and hands back the shown popup so the caller can
 * dismiss it.
 */
package com.zenreren.klgcourseware.helper;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * 加载框工具类
 */
public class KlgLoadDialogHelper {
    /*------------------------加载框--------------------------*/

    /**
     * 显示loading框
     */
    public static BasePopupView showLoadPopup(Context context, int loadingStyle, boolean cancelable) {

        // Touching outside never closes the popup, and the back key closes it only when cancelable
        // is true. No animation and no shadow background are used.
        return new XPopup.Builder()
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(cancelable)
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(false)
                .asCustom(new LoadingPopupView(context, 0, loadingStyle))
                .show();
    }

}
