/*
 * Reports the outcome of a login as success, failure, or a rejected user type.
 */
package com.zenreren.cpbase.authentication.base;

public interface HandleCallback
{
	public void handleSuccess();
	
	public void handleFail();
	
	public void handleUserTypeFail(int type);
}
