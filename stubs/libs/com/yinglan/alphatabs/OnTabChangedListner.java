// Stand-in for AlphaTabs' OnTabChangedListner (com.yinglan.alphatabs; the name is the library's): told the tab selected.
package com.yinglan.alphatabs;

public interface OnTabChangedListner {
    void onTabSelected(int tabNum);
}
