/*
 * A no-argument callback that a pull-to-refresh web view calls to request a refresh.
 */
package com.zenreren.aikfc.base.widget.pullRefreshWebView;

/** 
 * 下拉刷新的监听
 *
 */
public interface OnRefreshWebViewListener {

	public void onRefresh();
	
}
