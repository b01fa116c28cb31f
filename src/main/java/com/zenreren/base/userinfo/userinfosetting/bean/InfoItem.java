/*
 * Holds one display row made of an int desc, a string modCon and an editable flag, with plain
 * getters and setters. The Parcel constructor restores only desc and modCon, in that order, so
 * isEdit stays false on that path.
 */
package com.zenreren.base.userinfo.userinfosetting.bean;

import android.os.Parcel;

public class InfoItem {
    private int desc;
    private String modCon;
    private boolean isEdit;

    public InfoItem(int desc, String modCon, boolean isEdit) {
        this.desc = desc;
        this.isEdit = isEdit;
        this.modCon = modCon;
    }

    /**
     * The reads must follow the order desc then modCon used when writing. isEdit is not read, so
     * it keeps its default false.
     */
    public InfoItem(Parcel in) {
        desc = in.readInt();
        modCon = in.readString();
    }

    public int getDesc() {
        return desc;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public String getModCon() {
        return modCon;
    }

    public void setModCon(String modCon) {
        this.modCon = modCon;
    }
}
