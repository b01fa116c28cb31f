package com.zenreren.cpbase.authentication.bean;

/** How the server address was chosen: 1 a school from the list (with its name), 2 typed in. */
public class AddressType {
	private int type;
	private String schoolName;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
}
