package com.zenreren.cpbase.authentication.base;

/** Told by TokenManager when the token is no longer valid, with the reason. */
public interface TokenListener {
	void tokenInvalid(int reason);
}
