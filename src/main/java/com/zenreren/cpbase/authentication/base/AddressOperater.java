package com.zenreren.cpbase.authentication.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.zenreren.cpbase.authentication.bean.AddressType;

import java.io.IOException;

/**
 * Keeps the server address the login library talks to (and how it was chosen: a school from the
 * list, or typed in), in the SharedPreferences file of its login configuration.
 */
public class AddressOperater {
	private static final String ADDRESS = "BaseAddress";
	private static final String TYPE = "AddressType";
	private static final String SCHOOL_NAME = "SchoolName";

	private final SharedPreferences sp;

	/** The file of the login configuration LoginOperate set up (the manifest's authenFlag), as LoginOperate reads it. */
	public AddressOperater(Context context) {
		this(context, FileManager.getInstence().getFileName() == null ? "" : FileManager.getInstence().getFileName());
	}

	public AddressOperater(Context context, String fileName) {
		sp = context.getSharedPreferences("authen_address" + fileName, Context.MODE_PRIVATE);
	}

	public String getBaseAddress() {
		return sp.getString(ADDRESS, "");
	}

	/** LoginSettingActivity handles a failed write. */
	public void writeAddress(String address) throws PackageManager.NameNotFoundException, IOException {
		sp.edit().putString(ADDRESS, address).apply();
	}

	/** @return null while no address type was written */
	public AddressType getAddressType() {
		if (!sp.contains(TYPE)) return null;
		AddressType type = new AddressType();
		type.setType(sp.getInt(TYPE, 0));
		type.setSchoolName(sp.getString(SCHOOL_NAME, ""));
		return type;
	}

	public void writeAddressType(AddressType type) {
		if (type == null) {
			sp.edit().remove(TYPE).remove(SCHOOL_NAME).apply();
		} else {
			sp.edit().putInt(TYPE, type.getType()).putString(SCHOOL_NAME, type.getSchoolName()).apply();
		}
	}
}
