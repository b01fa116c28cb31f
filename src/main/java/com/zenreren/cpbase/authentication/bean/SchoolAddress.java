/*
 * A plain holder pairing a school name with its server address. Both are null until set.
 */
package com.zenreren.cpbase.authentication.bean;

/** A school and its server address. */
public class SchoolAddress {
	private String schoolAddress;
	private String schoolName;

	public String getSchoolAddress() {
		return schoolAddress;
	}

	public void setSchoolAddress(String schoolAddress) {
		this.schoolAddress = schoolAddress;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
}
