/*
 * Holds the signed-in user as mutable public static fields shared across the whole process. The
 * String fields start as "", so readers see "" rather than null until something assigns them. The
 * int fields start at 0. The three getters return the fields as they are. Values last only for the
 * process's lifetime.
 */
package com.zenreren.cpbase.authentication.base;

/**
 * The signed-in user of the authentication library: filled by LoginOperate from the login answer
 * and by FileManager from the saved login file, cleared by FileManager on log-out.
 */
public class CurrentUser {
	public static String UserID = "";
	public static String ShortName = "";
	public static String Token = "";
	public static String UserName = "";
	public static String Gender = "";
	public static String GradeID = "";
	public static String GradeName = "";
	public static String GroupID = "";
	public static String GroupName = "";
	public static String SubjectIDs = "";
	public static String SubjectNames = "";
	/**
	 * 0 until a login sets it.
	 */
	public static int UserType;
	public static int UserClass;
	public static String PhotoPath = "";
	public static String PreLoginTime = "";
	public static String PreLoginIP = "";
	public static String Sign = "";
	public static String SchoolID = "";
	public static String SchoolName = "";
	public static String UpdateTime = "";
	public static String LoginInfo = "";
	public static String CityID = "";
	public static String CityName = "";
	public static String CountyID = "";
	public static String CountyName = "";
	public static String ProvinceID = "";
	public static String ProvinceName = "";
	public static String SchoolUrl = "";
	public static String StudyLevel = "";
	public static String GlobalGrade = "";

	public static String getUserName() {
		return UserName;
	}

	public static int getUserType() {
		return UserType;
	}

	public static String getStudyLevel() {
		return StudyLevel;
	}
}
