// Stand-in for XPopup (com.lxj.xpopup): the Builder that sets a popup's options and returns it to show.
package com.lxj.xpopup;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder dismissOnTouchOutside(boolean dismiss) {
            popupInfo.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            popupInfo.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        /** Dragging is not offered: the popup closes by touch outside, back or its own buttons. */
        public Builder enableDrag(boolean enableDrag) {
            return this;
        }

        /** The popup is a Dialog: the window moves up for the keyboard as the system decides. */
        public Builder moveUpToKeyboard(boolean moveUp) {
            return this;
        }

        /** Each show builds a new window and a dismiss removes it, so a popup never outlives its dismiss. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        /** Popups appear without animation. */
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
