package com.zenreren.cpbase.authentication.bean;

/** The TokenCheck answer of Login.ashx: error "0" and data.result "true" while the token is valid. */
public class TokenResultBean {
	private String error;
	private DataBean data;

	public String getError() {
		return error;
	}

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private String result;

		public String isResult() {
			return result;
		}
	}
}
