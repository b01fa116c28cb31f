// Stand-in for XPopup's OnSrcViewUpdateListener (com.lxj.xpopup): only passed along as a type by its callers.
package com.lxj.xpopup.interfaces;

public interface OnSrcViewUpdateListener {
}
