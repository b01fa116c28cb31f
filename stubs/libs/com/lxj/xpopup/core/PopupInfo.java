// Stand-in for XPopup's PopupInfo (com.lxj.xpopup): the options a Builder gives a popup.
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
}
