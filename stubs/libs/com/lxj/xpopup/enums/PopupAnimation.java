// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup): how a popup enters; popups here appear without animation.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
