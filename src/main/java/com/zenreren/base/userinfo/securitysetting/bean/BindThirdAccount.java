/*
 * Plain holder with a getter and setter per field. Nothing here ties haveBind to the contents of
 * BTIList, so each must be set on its own.
 */
package com.zenreren.base.userinfo.securitysetting.bean;

import java.util.ArrayList;

/** One platform row of the binding screen: its icon, name and the account bound to it. */
public class BindThirdAccount {
    /**
     * Drawable resource id of the platform icon; 0 until set.
     */
    private int thirdDrawableId;
    private String thirdName;
    private boolean haveBind;
    /**
     * Accounts bound for this platform; null until setBTIList is called.
     */
    private ArrayList<BindThirdInformation> BTIList;

    public int getThirdDrawableId() {
        return thirdDrawableId;
    }

    public void setThirdDrawableId(int thirdDrawableId) {
        this.thirdDrawableId = thirdDrawableId;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public boolean isHaveBind() {
        return haveBind;
    }

    public void setHaveBind(boolean haveBind) {
        this.haveBind = haveBind;
    }

    public ArrayList<BindThirdInformation> getBTIList() {
        return BTIList;
    }

    public void setBTIList(ArrayList<BindThirdInformation> BTIList) {
        this.BTIList = BTIList;
    }
}
