package com.zenreren.base.userinfo.userinfosetting.base;

/**
 *
 * 令牌失效监听接口
 * */
public interface TokenInvalidListener {
	/**
	 * 此方法用于通知使用者登录状态出了问题
	 * */
	public void tokenInvalid(int type);

}
