/*
 * Lets the host decide whether a pull-down gesture may begin.
 */
package com.zenreren.aikfc.base.widget.pullRefreshWebView;

public interface OnPullRefrehsIsAbleListener {
	//是否允许下拉
	boolean canPullDown();
}
