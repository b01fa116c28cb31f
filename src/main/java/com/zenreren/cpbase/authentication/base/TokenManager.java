/*
 * Shared registry of TokenListener objects, plus one stored LoginBack. invalid passes its reason
 * code to every listener in the order they were added. The LoginBack is only stored and returned.
 */
package com.zenreren.cpbase.authentication.base;

import java.util.ArrayList;
import java.util.List;

public class TokenManager
{
	private List<TokenListener> list = new ArrayList<TokenListener>();
	
	private static TokenManager manager;
	
	private TokenManager()
	{
		
	}
	
	public static TokenManager getInstance()
	{
		if (manager == null)
		{
			manager = new TokenManager();
		}
		return manager;
	}
	
	/**
	 * Duplicates are allowed, and a listener added twice is notified twice. remove drops only the
	 * first match.
	 */
	public void addTokenListener(TokenListener listener)
	{
		if (listener != null)
		{
			list.add(listener);
		}
	}
	
	public void removeTokenListener(TokenListener listener)
	{
		if (listener != null)
		{
			list.remove(listener);
		}
	}
	
	/**
	 * A listener that adds or removes listeners during this loop makes the ArrayList iterator
	 * throw ConcurrentModificationException.
	 */
	public void invalid(int reason)
	{
		for(TokenListener l : list)
		{
			l.tokenInvalid(reason);
		}
	}
	
	private LoginBack loginBack;
	
	public void setLoginBack(LoginBack back)
	{
		loginBack = back;
	}
	
	public LoginBack getLoginBack()
	{
		return loginBack;
	}
}
