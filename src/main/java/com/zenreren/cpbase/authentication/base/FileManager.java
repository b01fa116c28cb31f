/*
 * Saves the current user's login details and profile to a JSON file and loads them back. The file
 * has two sections, authenInfo and basicInfo, and is accessed through FileUtil. Loaded values go
 * into this singleton's own fields and into the static fields of CurrentUser. setFileName must
 * come first: read and write do nothing while fileUtil is null. getInstence retries read until one
 * succeeds, and the outcome is kept in read: 0 not loaded, 1 loaded, -1 file empty. writeExit
 * clears memory and then writes, so the saved file keeps the account but has blank password, token
 * and profile.
 */
package com.zenreren.cpbase.authentication.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenreren.cpbase.authentication.utils.FileUtil;

import org.json.JSONObject;

public class FileManager
{
	/**
	 * Names of the two top-level sections of the saved JSON; read and write must use the same
	 * names.
	 */
	private final String AUTHRN_INFO = "authenInfo";
	private final String BASIC_INFO = "basicInfo";
	
	public static final String ACCOUNT = "account";
	public static final String PASSWORD = "password";
	public static final String NAME_THIRD = "name";
	public static final String TOKEN = "token";
	public static final String SHORT_NAME = "ShortName";
	public static final String LOGIN_INFO = "LoginInfo";
	public static final String UPDATE_TIME = "UpdateTime";
	public static final String GENDER = "Gender";
	public static final String USER_NAME = "UserName";
	public static final String USER_TYPE = "UserType";
	public static final String USER_CLASS = "UserClass";
	public static final String PRE_LOGIN_TIME = "PreLoginTime";
	public static final String GRADE_ID = "GradeID";
	public static final String GRADE_NAME = "GradeName";
	public static final String GROUP_ID = "GroupID";
	public static final String GROUP_NAME = "GroupName";
	public static final String SUBJECT_IDS = "SubjectIDs";
	public static final String SUBJECT_NAMES = "SubjectNames";
	public static final String LOCKERSTATE = "LockerState";
	public static final String SIGN = "Sign";
	public static final String SCHOOL_ID = "SchoolID";
	public static final String USER_ID = "UserID";
	public static final String PRE_LOGIN_IP = "PreLoginIP";
	public static final String PHOTOPATH = "PhotoPath";
	public static final String SET_INFO = "setInfo";
	public static final String OPENID = "openId";
	
	/**
	 * Kept in the authenInfo section with the CurrentUser id, short name and token.
	 */
	private String account = "";
	private String password = "";
	
	private String loginThird = "";
	private String setInfo = "";
	private String openId = "";
	
	public int getReadState()
	{
		return read;
	}
	private int read = 0;// 0, 未读取；1, 读取成功；-1, 登录文件内容为空
	public static final String GlobalGrade = "GlobalGrade";
	public static final String StudyLevel = "StudyLevel";
	public static final String CITY_ID = "CityID";
	public static final String CITY_NAME = "CityName";
	public static final String COUNTRY_ID = "CountyID";
	public static final String COUNTRY_NAME = "CountyName";
	public static final String SCHOOL_NAME = "SchoolName";
	public static final String PROVINCE_ID = "ProvinceID";
	public static final String PROVINCE_NAME = "ProvinceName";
	public static final String SCHOOL_URL = "SchoolUrl";
	
	public String getAccount()
	{
		return account;
	}
	
	public void setAccount(String account)
	{
		this.account = account;
	}
	
	public void setPassword(String password)
	{
		this.password = password;
	}
	
	public String getPassword()
	{
		return password;
	}
	
	/**
	 * Held only in memory; read, write and clearMemory never touch it.
	 */
	private String address;
	
	public String getAddress()
	{
		return address;
	}
	
	public void setAddress(String address)
	{
		this.address = address;
	}
	
	public String getLoginThird()
	{
		return loginThird;
	}
	
	public void setLoginThird(String loginThird)
	{
		this.loginThird = loginThird;
	}
	
	public String getSetInfo()
	{
		return setInfo;
	}
	
	public void setSetInfo(String setInfo)
	{
		this.setInfo = setInfo;
	}
	
	public String getOpenId()
	{
		return openId;
	}
	
	public void setOpenId(String openId)
	{
		this.openId = openId;
	}
	
	private static FileManager fileManager;
	
	private FileUtil fileUtil;
	
	public String getFileName()
	{
		return fileName;
	}
	
	private String fileName = "";
	
	/**
	 * Replaces the FileUtil but does not reload. If read is already 1, a later getInstence will
	 * not load the new file; call read directly to load it.
	 */
	public void setFileName(Context context, String fileName)
	{
		this.fileName = fileName;
		fileUtil = new FileUtil(context, fileName);
	}
	
	/**
	 * The field initialisers run first, so fileUtil is still null here and read() returns 0 at
	 * once; loading only happens after setFileName.
	 */
	private FileManager()
	{
		read = read();
	}
	
	/**
	 * Every call re-runs read unless an earlier read succeeded, so the first call after
	 * setFileName loads the file.
	 */
	public static FileManager getInstence()
	{
		if (fileManager == null)
		{
			fileManager = new FileManager();
		}
		fileManager.judjeReadState();
		return fileManager;
	}
	
	/**
	 * Ignores the return value because read() updates the read field itself, except in the
	 * null-fileUtil case, where the field keeps its old value.
	 */
	private void judjeReadState()
	{
		if (read != 1)
		{
			read();
		}
	}
	
	/**
	 * Returns 0 when fileUtil is null or the file yields no object, -1 for an empty object, and 1
	 * once every field is parsed. Missing sections or required keys throw and go to the catch
	 * block.
	 */
	public int read()
	{
		int out = 0;
		if (fileUtil == null)
		{
			return out;
		}
		try
		{
			JSONObject json = fileUtil.readAuthenFile();
			if (json == null)
			{
				out = 0;
				read = out;
				return out;
			}
			
			if (json.length() == 0)
			{
				out = -1;
				read = out;
				return out;
			}
			// getJSONObject and getString throw when the key is absent. Every key read this way,
			// down to LoginInfo, is required.
			JSONObject j = json.getJSONObject(AUTHRN_INFO);
			account = j.getString(ACCOUNT);
			password = j.getString(PASSWORD);
			loginThird = j.getString(NAME_THIRD);
			setInfo = j.getString(SET_INFO);
			openId = j.getString(OPENID);
			CurrentUser.UserID = j.getString(USER_ID);
			CurrentUser.ShortName = j.getString(SHORT_NAME);
			CurrentUser.Token = j.getString(TOKEN);
			
			j = json.getJSONObject(BASIC_INFO);
			CurrentUser.UserName = j.getString(USER_NAME);
			CurrentUser.Gender = j.getString(GENDER);
			
			CurrentUser.GradeID = j.getString(GRADE_ID);
			CurrentUser.GradeName = j.getString(GRADE_NAME);
			
			CurrentUser.GroupID = j.getString(GROUP_ID);
			CurrentUser.GroupName = j.getString(GROUP_NAME);
			
			CurrentUser.SubjectIDs = j.getString(SUBJECT_IDS);
			CurrentUser.SubjectNames = j.getString(SUBJECT_NAMES);
			
			// getInt throws when the value cannot be turned into an int.
			CurrentUser.UserType = j.getInt(USER_TYPE);
			CurrentUser.UserClass = j.getInt(USER_CLASS);
			
			CurrentUser.PhotoPath = j.getString(PHOTOPATH);
			
			CurrentUser.PreLoginTime = j.getString(PRE_LOGIN_TIME);
			CurrentUser.PreLoginIP = j.getString(PRE_LOGIN_IP);
			CurrentUser.Sign = j.getString(SIGN);
			
			CurrentUser.SchoolID = j.getString(SCHOOL_ID);
			CurrentUser.UpdateTime = j.getString(UPDATE_TIME);
			CurrentUser.LoginInfo = j.getString(LOGIN_INFO);
			
			// isNull is true for an absent key or a JSON null, so these later keys are optional
			// and default to "".
			if (!j.isNull(CITY_ID))
			{
				CurrentUser.CityID = j.getString(CITY_ID);
			}
			else
			{
				CurrentUser.CityID = "";
			}
			if (!j.isNull(CITY_NAME))
			{
				CurrentUser.CityName = j.getString(CITY_NAME);
			}
			else
			{
				CurrentUser.CityName = "";
			}
			if (!j.isNull(COUNTRY_ID))
			{
				CurrentUser.CountyID = j.getString(COUNTRY_ID);
			}
			else
			{
				CurrentUser.CountyID = "";
			}
			if (!j.isNull(COUNTRY_NAME))
			{
				CurrentUser.CountyName = j.getString(COUNTRY_NAME);
			}
			else
			{
				CurrentUser.CountyName = "";
			}
			if (!j.isNull(PROVINCE_ID))
			{
				CurrentUser.ProvinceID = j.getString(PROVINCE_ID);
			}
			else
			{
				CurrentUser.ProvinceID = "";
			}
			if (!j.isNull(PROVINCE_NAME))
			{
				CurrentUser.ProvinceName = j.getString(PROVINCE_NAME);
			}
			else
			{
				CurrentUser.ProvinceName = "";
			}
			if (!j.isNull(SCHOOL_URL))
			{
				CurrentUser.SchoolUrl = j.getString(SCHOOL_URL);
				// Adds a trailing slash to a non-empty URL, so "a/b" becomes "a/b/" while "" stays
				// "".
				if(!TextUtils.isEmpty(CurrentUser.SchoolUrl)){
					if(!CurrentUser.SchoolUrl.endsWith("/")){
						CurrentUser.SchoolUrl += "/";
					}
				}
			}
			else
			{
				CurrentUser.SchoolUrl = "";
			}
			if (!j.isNull(StudyLevel))
			{
				CurrentUser.StudyLevel = j.getString(StudyLevel);
			}
			else
			{
				Log.e("FileManager","cause by:");
				CurrentUser.StudyLevel = "";
			}
			if (!j.isNull(SCHOOL_NAME))
			{
				CurrentUser.SchoolName = j.getString(SCHOOL_NAME);
			}
			else
			{
				CurrentUser.SchoolName = "";
			}
			
			if (!j.isNull(GlobalGrade))
			{
				CurrentUser.GlobalGrade = j.getString(GlobalGrade);
			}
			else
			{
				CurrentUser.GlobalGrade = "";
			}
			
			out = 1;
			read = out;
		}
		catch (Exception e)
		{
			System.out.println("-------read--Exception-------");
			e.printStackTrace();
			// If the reset succeeds the state becomes 0. If it fails, execution falls through to
			// return the previous state, and any CurrentUser fields assigned before the exception
			// keep their new values.
			if (fileUtil.resetFile())
			{
				out = 0;
				read = out;
				return out;
			}
		}
		// Is 1 on success, or the earlier state when the reset failed.
		return read;
	}
	
	/**
	 * Builds the same two sections that read expects. JSONObject.put drops a key whose value is
	 * null, so every required field must be non-null or the next read will fail. Returns false on
	 * any exception or when no file name is set.
	 */
	public boolean write()
	{
		boolean out = false;
		JSONObject json = new JSONObject();
		try
		{
			JSONObject j = new JSONObject();
			j.put(ACCOUNT, account);
			j.put(PASSWORD, password);
			j.put(USER_ID, CurrentUser.UserID);
			j.put(SHORT_NAME, CurrentUser.ShortName);
			j.put(TOKEN, CurrentUser.Token);
			j.put(NAME_THIRD, loginThird);
			j.put(SET_INFO, setInfo);
			j.put(OPENID, openId);
			
			JSONObject jsonOut = new JSONObject();
			jsonOut.put(USER_NAME, CurrentUser.UserName);
			jsonOut.put(GENDER, CurrentUser.Gender);
			jsonOut.put(GRADE_ID, CurrentUser.GradeID);
			jsonOut.put(GRADE_NAME, CurrentUser.GradeName);
			jsonOut.put(GlobalGrade, CurrentUser.GlobalGrade);
			jsonOut.put(GROUP_ID, CurrentUser.GroupID);
			jsonOut.put(GROUP_NAME, CurrentUser.GroupName);
			jsonOut.put(SUBJECT_IDS, CurrentUser.SubjectIDs);
			jsonOut.put(SUBJECT_NAMES, CurrentUser.SubjectNames);
			jsonOut.put(USER_TYPE, CurrentUser.UserType);
			jsonOut.put(USER_CLASS, CurrentUser.UserClass);
			jsonOut.put(PHOTOPATH, CurrentUser.PhotoPath);
			jsonOut.put(PRE_LOGIN_TIME, CurrentUser.PreLoginTime);
			jsonOut.put(PRE_LOGIN_IP, CurrentUser.PreLoginIP);
			jsonOut.put(SIGN, CurrentUser.Sign);
			jsonOut.put(SCHOOL_ID, CurrentUser.SchoolID);
			jsonOut.put(SCHOOL_NAME, CurrentUser.SchoolName);
			jsonOut.put(UPDATE_TIME, CurrentUser.UpdateTime);
			jsonOut.put(LOGIN_INFO, CurrentUser.LoginInfo);
			jsonOut.put(StudyLevel, CurrentUser.StudyLevel);
			jsonOut.put(CITY_ID, CurrentUser.CityID);
			jsonOut.put(CITY_NAME, CurrentUser.CityName);
			jsonOut.put(COUNTRY_ID, CurrentUser.CountyID);
			jsonOut.put(COUNTRY_NAME, CurrentUser.CountyName);
			jsonOut.put(PROVINCE_ID, CurrentUser.ProvinceID);
			jsonOut.put(PROVINCE_NAME, CurrentUser.ProvinceName);
			jsonOut.put(SCHOOL_URL, CurrentUser.SchoolUrl);
			
			json.put(AUTHRN_INFO, j);
			json.put(BASIC_INFO, jsonOut);
			
			// The JSON is built before this check, so with no fileUtil the work is discarded and
			// false is returned.
			if (fileUtil == null)
			{
				return out;
			}
			out = fileUtil.writeAuthenFile(json.toString());
		}
		catch (Exception e)
		{
			System.out.println("-------write--Exception-------");
			e.printStackTrace();
			out = false;
		}
		return out;
	}
	
	/**
	 * Because clearMemory keeps account, a later read succeeds with that account and empty other
	 * values.
	 */
	public boolean writeExit()
	{
		clearMemory();
		return write();
	}
	
	/**
	 * Returns false when setFileName has not been called.
	 */
	public boolean resetFile()
	{
		boolean out = false;
		if (fileUtil != null)
		{
			out = fileUtil.resetFile();
		}
		return out;
	}
	
	/**
	 * Blanks everything except account and address. The two int fields are set to -1 rather than
	 * 0.
	 */
	public void clearMemory()
	{
		password = "";
		loginThird = "";
		setInfo = "";
		openId = "";
		
		CurrentUser.Token = "";
		CurrentUser.UserID = "";
		CurrentUser.UserName = "";
		CurrentUser.Gender = "";
		
		CurrentUser.GradeID = "";
		CurrentUser.GradeName = "";
		
		CurrentUser.GroupID = "";
		CurrentUser.GroupName = "";
		
		CurrentUser.SubjectIDs = "";
		CurrentUser.SubjectNames = "";
		
		CurrentUser.UserType = -1;
		CurrentUser.UserClass = -1;
		
		CurrentUser.PhotoPath = "";
		
		CurrentUser.PreLoginTime = "";
		CurrentUser.PreLoginIP = "";
		CurrentUser.ShortName = "";
		CurrentUser.Sign = "";
		
		CurrentUser.SchoolID = "";
		CurrentUser.SchoolName = "";
		CurrentUser.UpdateTime = "";
		CurrentUser.LoginInfo = "";
		CurrentUser.GlobalGrade = "";
		CurrentUser.StudyLevel = "";
		CurrentUser.CityID = "";
		CurrentUser.CityName = "";
		CurrentUser.CountyID = "";
		CurrentUser.CountyName = "";
		
		CurrentUser.SchoolUrl = "";
		CurrentUser.ProvinceID = "";
		CurrentUser.ProvinceName = "";
	}
}
