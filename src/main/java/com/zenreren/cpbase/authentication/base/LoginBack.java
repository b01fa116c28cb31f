/*
 * Single-method hook that receives a HandleCallback for reporting results.
 */
package com.zenreren.cpbase.authentication.base;

public interface LoginBack {
	public void loginSuccess(HandleCallback callback);
}
